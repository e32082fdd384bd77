/*
 * Builds the home menu, where each section is a LinkScreen that opens a detail screen. Most links
 * are followed by a hidden View over a folder, whose onRowDisplay adds every row into one of the
 * sum fields and writes the running total as that link's value. Each total is reset to 0 just
 * before its View is created, so the link shows the full total once all rows have been read.
 * Income, expense and diary views are limited to the current year and month, and wages to the
 * current year. The budget keeps only the latest history row per item up to this month.
 */
package sk.selsavo.financer.screens;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.documents.Expense;
import sk.selsavo.financer.documents.Income;
import sk.selsavo.financer.documents.Plan;
import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.documents.Wage;
import sk.selsavo.financer.screens.screenviews.ScreenViewAccounts;
import sk.selsavo.financer.screens.screenviews.ScreenViewBudget;
import sk.selsavo.financer.screens.screenviews.ScreenViewDiary;
import sk.selsavo.financer.screens.screenviews.ScreenViewExpenses;
import sk.selsavo.financer.screens.screenviews.ScreenViewIncomes;
import sk.selsavo.financer.screens.screenviews.ScreenViewPlans;
import sk.selsavo.financer.screens.screenviews.ScreenViewWages;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Period;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Domovská obrazovka
 *
 */
public class ScreenHome extends Screen {
	
	/**
	 * konečný zostatok na účtoch
	 */
	private double sumAccounts = 0;
	
	/**
	 * plánovaný konečný zostatok
	 */
	private double sumPlans = 0;
	
	/**
	 * príjmy za mesiac
	 */
	private double sumIncomes = 0;
	
	/**
	 * plánované výdavky
	 */
	private double sumBudget = 0;
	
	/**
	 * výdavky za mesiac
	 */
	private double sumExpenses = 0;
	
	/**
	 * zostatok denníka
	 */
	private double sumDiary = 0;
	
	/**
	 * zostatok mzdy
	 */
	private double sumWages = 0;
		
	@Override
	protected void defineContent() {
		setTitle("Financer");
		setSubTitle("osobné financie");
		setPictureId(R.drawable.icon_financer);
		
		super.defineContent();
			
		// link na report
		LinkScreen linkReport = new LinkScreen();
		linkReport.setTitle("Prehľad");
		linkReport.setDescription("report financera...");
        linkReport.setImageId(R.drawable.icon_financer);
		linkReport.setScreenClass(ScreenReport.class);
		// The report and "Ďalšie" links have no View behind them, so they show no value.
		content.addChildren(linkReport);
		
		// link na kontá
		final LinkScreen linkAccounts = new LinkScreen();
		linkAccounts.setTitle("Kontá");
		linkAccounts.setDescription("stav financií v kontách...");
        linkAccounts.setImageId(R.drawable.icon_moneybox);
		linkAccounts.setScreenClass(ScreenViewAccounts.class);
		content.addChildren(linkAccounts);
		
		// zoznam kont		
		sumAccounts = 0;		
		View viewAccounts = new View() {
			
			@Override
			protected boolean onRowDisplay(Link link, Document document) {
				// The link value is overwritten on every row, so it shows a running sum that ends
				// as the total over all rows.
				sumAccounts += ((Account) document).balance.getValue();
				linkAccounts.setValue(Formatter.getValueAsMoney(sumAccounts));				
				return false;
			}

		};
		viewAccounts.setFolder( ApplicationUniverozumApp.FOLDER_ACCOUNTS.getFolder() );
		// Hidden because this View only drives the summing; the list itself is reached through the
		// link above.
		viewAccounts.setVisible(false);
		content.addChildren(viewAccounts);
		
		// link na plány
		final LinkScreen linkPlans = new LinkScreen();
		linkPlans.setTitle("Plány");
		linkPlans.setDescription("plánovanie budúcnosti kont...");
        linkPlans.setImageId(R.drawable.icon_report);
		linkPlans.setScreenClass(ScreenViewPlans.class);
		content.addChildren(linkPlans);
		
		// plánované stavy konečných zostatkov		
		sumPlans = 0;		
		View viewPlans = new View() {
			
			@Override
			protected boolean onRowDisplay(Link link, Document document) {
				// Sums the planned final balances (balanceFinish), not current balances.
				sumPlans += ((Plan) document).balanceFinish.getValue();
				linkPlans.setValue(Formatter.getValueAsMoney(sumPlans));				
				return false;
			}

		};
		viewPlans.setFolder( ApplicationUniverozumApp.FOLDER_PLANS.getFolder() );
		viewPlans.setVisible(false);
		content.addChildren(viewPlans);
		
		// obdobie v mesiaci
		Calendar calendar = Calendar.getInstance();	
		// Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month that Period and the
		// year/month filters use.
		final Period periodMonth = new Period( calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1 );
		
		// link na Príjmy
		final LinkScreen linkIncomes = new LinkScreen();
		linkIncomes.setTitle("Príjmy " + periodMonth.getText());
		linkIncomes.setDescription("evidencia príjmov...");
        linkIncomes.setImageId(R.drawable.icon_add);
		linkIncomes.setScreenClass(ScreenViewIncomes.class);
		content.addChildren(linkIncomes);		
		
		// zoznam Príjmov		
		sumIncomes = 0;		
		View viewIncomes = new View() {
			
			@Override
			protected boolean onRowDisplay(Link link, Document document) {
				sumIncomes += ((Income) document).balance.getValue();
				linkIncomes.setValue(Formatter.getValueAsMoney(sumIncomes));				
				return false;
			}

		};
		viewIncomes.setFolder( ApplicationUniverozumApp.FOLDER_INCOMES.getFolder() );		
		// The year and month filters limit incomes to the current calendar month, matching the
		// period shown in the link title.
		viewIncomes.getFolder().getFolderQuery().addPropertyFilter( new PropertyInt("year", calendar.get(Calendar.YEAR) ) );
		viewIncomes.getFolder().getFolderQuery().addPropertyFilter( new PropertyInt("month", calendar.get(Calendar.MONTH) + 1) );
		viewIncomes.setVisible(false);
		content.addChildren(viewIncomes);
		
		// link na Rozpočet
		final LinkScreen linkBudget = new LinkScreen();
		linkBudget.setTitle("Rozpočet " + periodMonth.getText());
		linkBudget.setDescription("mesačné výdavky...");
        linkBudget.setImageId(R.drawable.icon_transaction);
		linkBudget.setScreenClass(ScreenViewBudget.class);
		content.addChildren(linkBudget);
		
		// zoznam Rozpočtov		
		sumBudget = 0;		
		View viewBudget = new View() {
			
			// Maps each item (parent id) to its newest history row valid for the current month;
			// insertion order is kept.
			private LinkedHashMap<String, TransactionHistory> histories = new LinkedHashMap<String, TransactionHistory>();
			
			@Override
			protected boolean onRowDisplay(Link link, Document document) {
				TransactionHistory history = (TransactionHistory) document;
				Period period = new Period( history.year.getValue(), history.month.getValue() );
				
				// zistim či je platný podľa obdobia (mesiaca)
				if(period.compareTo(periodMonth) <= 0) {
					
					if( histories.containsKey( document.parent.getValue() ) ) {
						
						TransactionHistory historyCurrent = histories.get( document.parent.getValue() );
						
						// ak je novší
						if( new Period( historyCurrent.year.getValue(), historyCurrent.month.getValue() ).compareTo(period) <= 0 ) {
							histories.put( document.parent.getValue(), history );
						}																							
					}
					else if(period.compareTo(periodMonth) <= 0){
						histories.put( document.parent.getValue(), history );
					}
				}
				
				// Recomputed from scratch on each row, because a newer row replaces an item's
				// earlier value rather than adding to it.
				sumBudget = 0;
				
				for(Map.Entry<String, TransactionHistory> entry: histories.entrySet()) {
					TransactionHistory hist = entry.getValue();					
					sumBudget += hist.balance.getValue();
				}
				
				linkBudget.setValue(Formatter.getValueAsMoney(sumBudget));				
				return false;
			}

		};
		viewBudget.setFolder( ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolder() );		
		viewBudget.setVisible(false);
		content.addChildren(viewBudget);
				
		// link na Výdavky
		final LinkScreen linkExpenses = new LinkScreen();
		linkExpenses.setTitle("Výdavky " + periodMonth.getText());
		linkExpenses.setDescription("evidencia nákladov...");
        linkExpenses.setImageId(R.drawable.icon_minus);
		linkExpenses.setScreenClass(ScreenViewExpenses.class);
		content.addChildren(linkExpenses);
		
		// zoznam Výdavkov		
		sumExpenses = 0;		
		View viewExpenses = new View() {
			
			@Override
			protected boolean onRowDisplay(Link link, Document document) {
				sumExpenses += ((Expense) document).balance.getValue();
				linkExpenses.setValue(Formatter.getValueAsMoney(sumExpenses));				
				return false;
			}

		};
		viewExpenses.setFolder( ApplicationUniverozumApp.FOLDER_EXPENSES.getFolder() );
		viewExpenses.getFolder().getFolderQuery().addPropertyFilter( new PropertyInt("year", calendar.get(Calendar.YEAR) ) );
		viewExpenses.getFolder().getFolderQuery().addPropertyFilter( new PropertyInt("month", calendar.get(Calendar.MONTH) + 1) );
		viewExpenses.setVisible(false);
		content.addChildren(viewExpenses);
		
		// link na Denník
		final LinkScreen linkDiary = new LinkScreen();
		linkDiary.setTitle("Financie " + periodMonth.getText());
		linkDiary.setDescription("evidencia príjmov a výdavkov...");
        linkDiary.setImageId(R.drawable.icon_book);
		linkDiary.setScreenClass(ScreenViewDiary.class);
		content.addChildren(linkDiary);		
		
		// zoznam Denníka		
		sumDiary = 0;		
		View viewDiary = new View() {
			
			@Override
			protected boolean onRowDisplay(Link link, Document document) {
				
				// The query covers expenses plus the incomes folder, and the folder name decides
				// the sign. Incomes add, and every other row is cast to Expense and subtracted:
				// income 1000 and expense 300 give 700.
				if( document.folder.getValue().equals( ApplicationUniverozumApp.FOLDER_INCOMES.getName() ) ) {
					sumDiary += ((Income) document).balance.getValue();
				}
				else {
					sumDiary -= ((Expense) document).balance.getValue();
				}
								
				linkDiary.setValue(Formatter.getValueAsMoney(sumDiary));				
				return false;
			}

		};
		viewDiary.setFolder( ApplicationUniverozumApp.FOLDER_EXPENSES.getFolder() );
		// Adds the incomes folder so that one query returns both kinds of rows for the diary
		// balance.
		viewDiary.getFolder().getFolderQuery().addOtherFolder( ApplicationUniverozumApp.FOLDER_INCOMES.getName() );
		viewDiary.getFolder().getFolderQuery().addPropertyFilter( new PropertyInt("year", calendar.get(Calendar.YEAR) ) );
		viewDiary.getFolder().getFolderQuery().addPropertyFilter( new PropertyInt("month", calendar.get(Calendar.MONTH) + 1) );
		viewDiary.setVisible(false);
		content.addChildren(viewDiary);
		
		// link na mzdy
		final LinkScreen linkWages = new LinkScreen();
		linkWages.setTitle("Mzdy " + calendar.get(Calendar.YEAR));
		linkWages.setDescription("evidencia výplatných pások...");
        linkWages.setImageId(R.drawable.icon_money);
		linkWages.setScreenClass(ScreenViewWages.class);
		content.addChildren(linkWages);		
		
		// zoznam ročnej mzdy		
		sumWages = 0;		
		View viewWages = new View() {
			
			@Override
			protected boolean onRowDisplay(Link link, Document document) {
				
				// Wages are summed by cleanIncome over the whole current year, with no month
				// filter, matching the year in the link title.
				sumWages += ((Wage) document).cleanIncome.getValue();
								
				linkWages.setValue(Formatter.getValueAsMoney(sumWages));				
				return false;
			}

		};
		viewWages.setFolder( ApplicationUniverozumApp.FOLDER_WAGES.getFolder() );		
		viewWages.getFolder().getFolderQuery().addPropertyFilter( new PropertyInt("year", calendar.get(Calendar.YEAR) ) );		
		viewWages.setVisible(false);
		content.addChildren(viewWages);

		// link na iné
		final LinkScreen linkOther = new LinkScreen();
		linkOther.setTitle("Ďalšie");
		linkOther.setDescription("mzdové dekréty, všeobecné nastavenia...");
        linkOther.setImageId(R.drawable.icon_cog);
		linkOther.setScreenClass(ScreenOther.class);
		content.addChildren(linkOther);
	}
}
