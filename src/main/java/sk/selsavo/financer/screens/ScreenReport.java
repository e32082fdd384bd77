/*
 * Builds a monthly financial summary screen from six document folders: accounts and plans
 * unfiltered, incomes and expenses filtered to the shown year and month, budget history filtered
 * inside its callback, and wages filtered to the month before. Each folder feeds a hidden View
 * whose onRowDisplay callback adds the delivered row to running totals held in fields and writes
 * the new figures into Link rows placed under section titles. Cross figures such as budget minus
 * expenses or clean wage against budget are rewritten by the callbacks of the views that feed
 * them, so they reflect whatever totals have arrived so far. The year and month fields persist
 * between builds, and the two action links step them and call show().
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
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Period;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * The totals are fields rather than locals because the anonymous View subclasses inside
 * defineContent must change them, and Java lets inner classes capture only effectively final
 * locals.
 */
public class ScreenReport extends Screen {

	// Main values
	private double sumAccounts = 0, countAccounts = 0;

	/**
	 * Shown period with month counted 1 to 12; both zero means no period has been chosen yet, and
	 * defineContent then fills in the current date.
	 */
	private int year, month;

	private double sumPlans = 0, countPlans = 0;

	/**
	 * The budget totals are recomputed from the whole budget map on each budget row rather than
	 * accumulated, since a later record can replace an earlier one for the same group.
	 */
	private double sumBudget = 0, countBudget = 0;

	private double sumIncomes = 0, countIncomes = 0;

	private double sumExpenses = 0, countExpenses = 0;

	private double sumGrossWage = 0;

	private double sumSuperGrossWage = 0;

	/**
	 * Sum of the wages' cleanIncomeWithoutVoucher, which the wage callback compares with the
	 * budget and expense totals.
	 */
	private double sumCleanWage = 0;

	/**
	 * Sum of the wages' cleanIncome, which the expenses callback uses for its wage comparison.
	 */
	private double sumCleanIncome = 0;

	@Override
	protected void defineContent() {

		// Only true on the first build; once the action links have changed year and month, the
		// chosen period survives later builds.
		if (year == 0 && month == 0) {

			Calendar c = Calendar.getInstance();

			year = c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so adding one gives the 1 to 12 range that the month
			// wrap in the action links relies on.
			month = c.get(Calendar.MONTH) + 1;
		}

		// The shown month, also used as the upper bound for budget records.
		final Period periodMax = new Period(year, month);

		setTitle("Report " + periodMax.getText());
		setSubTitle("prehľad financera");

		super.defineContent();

		Title titleAccounts = new Title();
		titleAccounts.setText("Kontá");
		content.addChildren(titleAccounts);

		final Link linkAccountsCount = new Link();
		linkAccountsCount.setTitle("Počet kont");
		linkAccountsCount.setImageId(R.drawable.icon_moneybox);
		content.addChildren(linkAccountsCount);

		final Link linkAccountsBalance = new Link();
		linkAccountsBalance.setTitle("Stav kont");
		linkAccountsBalance.setImageId(R.drawable.icon_moneybox);
		content.addChildren(linkAccountsBalance);

		// Reset before the view is attached, so a build for another month starts from zero instead
		// of adding to the previous totals.
		sumAccounts = 0;
		countAccounts = 0;

		// Hidden view used as a row source: each delivered account adds its balance and rewrites
		// both links, so they end up showing the totals after the last row.
		View viewAccounts = new View() {
			@Override
			protected boolean onRowDisplay(Link ln, Document doc) {
				countAccounts++;
				sumAccounts += ((Account) doc).balance.getValue();
				linkAccountsCount.setValue("" + countAccounts);
				linkAccountsBalance.setValue(Formatter
						.getValueAsMoney(sumAccounts));
				return false;
			}
		};

		viewAccounts.setFolder(ApplicationUniverozumApp.FOLDER_ACCOUNTS);
		viewAccounts.setVisible(false);
		content.addChildren(viewAccounts);

		Title titlePlans = new Title();
		titlePlans.setText("Budúcnosť");
		content.addChildren(titlePlans);

		final Link linkPlansCount = new Link();
		linkPlansCount.setTitle("Počet plánov");
		linkPlansCount.setImageId(R.drawable.icon_report);
		content.addChildren(linkPlansCount);

		final Link linkPlansBalance = new Link();
		linkPlansBalance.setTitle("Stav plánov");
		linkPlansBalance.setImageId(R.drawable.icon_report);
		content.addChildren(linkPlansBalance);

		sumPlans = 0;
		countPlans = 0;

		// Works like the accounts view with no period filter, summing each plan's balanceFinish.
		View viewPlans = new View() {
			@Override
			protected boolean onRowDisplay(Link ln, Document doc) {

				countPlans++;
				sumPlans += ((Plan) doc).balanceFinish.getValue();

				linkPlansBalance.setValue(Formatter.getValueAsMoney(sumPlans));
				linkPlansCount.setValue("" + countPlans);
				return false;
			}
		};

		viewPlans.setFolder(ApplicationUniverozumApp.FOLDER_PLANS);
		viewPlans.setVisible(false);
		content.addChildren(viewPlans);

		// Created here but added to content later under the expenses title, because the income
		// callback below must already capture it.
		final Link linkExpensesDifferenceIncome = new Link();
		linkExpensesDifferenceIncome.setTitle("Rozdiel oproti príjmom");
		linkExpensesDifferenceIncome.setImageId(R.drawable.icon_minus);

		Title titleIncomes = new Title();
		titleIncomes.setText("Príjmy");
		content.addChildren(titleIncomes);

		final Link linkIncomesPeriod = new Link();
		linkIncomesPeriod.setTitle("Obdobie");
		linkIncomesPeriod.setImageId(R.drawable.icon_add);
		linkIncomesPeriod.setValue(periodMax.getText());
		content.addChildren(linkIncomesPeriod);

		final Link linkIncomesCount = new Link();
		linkIncomesCount.setTitle("Počet príjmov");
		// Preset to zero so the income section shows values even when the month has no incomes and
		// the callback never runs.
		linkIncomesCount.setValue("0");
		linkIncomesCount.setImageId(R.drawable.icon_add);
		content.addChildren(linkIncomesCount);

		final Link linkIncomesBalance = new Link();
		linkIncomesBalance.setTitle("Suma príjmov");
		linkIncomesBalance.setValue(Formatter.getValueAsMoney(0));
		linkIncomesBalance.setImageId(R.drawable.icon_add);
		content.addChildren(linkIncomesBalance);

		countIncomes = 0;
		sumIncomes = 0;

		View viewIncomes = new View() {
			@Override
			protected boolean onRowDisplay(Link ln, Document doc) {
				countIncomes++;
				sumIncomes += ((Income) doc).balance.getValue();
				linkIncomesBalance.setValue(Formatter
						.getValueAsMoney(sumIncomes));
				linkIncomesCount.setValue("" + countIncomes);

				// Uses whatever expense total has been gathered so far; the expenses callback
				// writes the same link, so the last of the two views to deliver a row sets the
				// final value.
				linkExpensesDifferenceIncome
						.setValue(Formatter.getValueAsMoney(sumIncomes
								- sumExpenses));
				return false;
			}
		};

		viewIncomes
				.setFolder(ApplicationUniverozumApp.FOLDER_INCOMES.getFolder());

		// The year and month filters limit incomes to the shown month only.
		viewIncomes.getFolder().getFolderQuery()
				.addPropertyFilter(new PropertyInt("year", year));
		viewIncomes.getFolder().getFolderQuery()
				.addPropertyFilter(new PropertyInt("month", month));

		viewIncomes.setVisible(false);
		content.addChildren(viewIncomes);

		Title titleBudget = new Title();
		titleBudget.setText("Rozpočet");
		content.addChildren(titleBudget);

		final Link linkBudgetPeriod = new Link();
		linkBudgetPeriod.setTitle("Obdobie");
		linkBudgetPeriod.setImageId(R.drawable.icon_transaction);
		linkBudgetPeriod.setValue(periodMax.getText());
		content.addChildren(linkBudgetPeriod);

		final Link linkBudgetCount = new Link();
		linkBudgetCount.setTitle("Počet položiek");
		linkBudgetCount.setImageId(R.drawable.icon_transaction);
		content.addChildren(linkBudgetCount);

		final Link linkBudgetBalance = new Link();
		linkBudgetBalance.setTitle("Suma rozpočtu");
		linkBudgetBalance.setImageId(R.drawable.icon_transaction);
		content.addChildren(linkBudgetBalance);

		// These six links are declared before the budget view because the budget, expenses and
		// wage callbacks write them, yet they are added to content later under the expenses and
		// wage titles.
		final Link linkExpensesDifference = new Link();
		linkExpensesDifference.setTitle("Rozdiel oproti rozpočtu");
		linkExpensesDifference.setImageId(R.drawable.icon_minus);

		final Link linkExpensesPercent = new Link();
		linkExpensesPercent.setTitle("Naplnenie rozpočtu");
		linkExpensesPercent.setImageId(R.drawable.icon_minus);

		final Link linkWageBudgetDifference = new Link();
		linkWageBudgetDifference.setTitle("Rozdiel oproti rozpočtu");
		linkWageBudgetDifference.setImageId(R.drawable.icon_money);

		final Link linkWageBudgetPercent = new Link();
		linkWageBudgetPercent.setTitle("Naplnenie rozpočtu");
		linkWageBudgetPercent.setImageId(R.drawable.icon_money);

		final Link linkWageExpensesDifference = new Link();
		linkWageExpensesDifference.setTitle("Rozdiel oproti výdavkom");
		linkWageExpensesDifference.setImageId(R.drawable.icon_money);

		final Link linkWageExpensesPercent = new Link();
		linkWageExpensesPercent.setTitle("Naplnenie výdavkov");
		linkWageExpensesPercent.setImageId(R.drawable.icon_money);

		// najnovsi budget z kazdej skupiny
		final LinkedHashMap<String, TransactionHistory> budgetDocuments = new LinkedHashMap<String, TransactionHistory>();

		// Keyed by doc.parent value, the map holds at most one record per group. For example, with
		// shown month M, a group's records for M-2 (balance 100), M-1 (150) and M+1 (200) leave
		// 100, then 150, while M+1 is skipped as after periodMax, so the budget sum is 150, not
		// 450; the result does not depend on delivery order.
		View viewBudget = new View() {
			@Override
			protected boolean onRowDisplay(Link ln, Document doc) {

				TransactionHistory bb = (TransactionHistory) doc;

				Period p = new Period(bb.year.getValue(), bb.month.getValue());

				// A record is stored only if it does not lie after the shown month, and a group
				// already seen is replaced only if the new record is not older than the stored one.
				if (budgetDocuments.containsKey(doc.parent.getValue())) {
					TransactionHistory b = budgetDocuments.get(doc.parent
							.getValue());

					// novy dokument nie je starsi a nepresahuje zobrazene obdobie
					if (new Period(b.year.getValue(), b.month.getValue())
							.compareTo(p) <= 0
							&& p.compareTo(periodMax) <= 0)
						budgetDocuments.put(doc.parent.getValue(), bb);
				} else if (p.compareTo(periodMax) <= 0) {
					budgetDocuments.put(doc.parent.getValue(), bb);
				}

				// reset for sum
				countBudget = 0;
				sumBudget = 0;

				// iterate records
				for (Map.Entry<String, TransactionHistory> entry : budgetDocuments
						.entrySet()) {

					TransactionHistory b = entry.getValue();

					countBudget++;
					sumBudget += b.balance.getValue();
				}

				linkBudgetCount.setValue("" + countBudget);
				linkBudgetBalance.setValue(Formatter.getValueAsMoney(sumBudget));

				linkExpensesDifference.setValue(Formatter
						.getValueAsMoney(sumBudget - sumExpenses));

				// Expenses as a share of budget, for example 300 spent of a 400 budget gives 75
				// before Helper.round and the percent sign.
				linkExpensesPercent.setValue(Helper.round(sumExpenses
						/ sumBudget * 100)
						+ "%");

				// Budget and wage callbacks each recompute these cross figures from the clean wage
				// and budget totals at that moment, so the value left shown is the same whichever
				// view delivers its rows last.
				linkWageBudgetDifference.setValue(Formatter
						.getValueAsMoney(sumCleanWage - sumBudget));

				linkWageBudgetPercent.setValue(Helper.round(sumCleanWage
						/ sumBudget * 100)
						+ "%");

				return false;
			}
		};

		// No year or month filter is set here, so records of every month are delivered and the
		// callback itself drops those after periodMax.
		viewBudget.setFolder(ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolder());
		
		viewBudget.getFolder().getFolderQuery()
				.setSortingDirection(0);

		viewBudget.setVisible(false);
		content.addChildren(viewBudget);

		Title titleExpenses = new Title();
		titleExpenses.setText("Výdavky");
		content.addChildren(titleExpenses);

		final Link linkExpensesPeriod = new Link();
		linkExpensesPeriod.setTitle("Obdobie");
		linkExpensesPeriod.setImageId(R.drawable.icon_minus);
		linkExpensesPeriod.setValue(periodMax.getText());
		content.addChildren(linkExpensesPeriod);

		final Link linkExpensesCount = new Link();
		linkExpensesCount.setTitle("Počet výdavkov");
		linkExpensesCount.setImageId(R.drawable.icon_minus);
		content.addChildren(linkExpensesCount);

		final Link linkExpensesBalance = new Link();
		linkExpensesBalance.setTitle("Suma výdavkov");
		linkExpensesBalance.setImageId(R.drawable.icon_minus);
		content.addChildren(linkExpensesBalance);

		content.addChildren(linkExpensesDifference);

		content.addChildren(linkExpensesPercent);

		content.addChildren(linkExpensesDifferenceIncome);

		countExpenses = 0;
		sumExpenses = 0;

		// Each expense updates its own totals and every comparison that uses the expense total,
		// against budget, incomes and wage.
		View viewExpenses = new View() {
			@Override
			protected boolean onRowDisplay(Link ln, Document doc) {

				countExpenses++;
				sumExpenses += ((Expense) doc).balance.getValue();

				linkExpensesBalance
						.setValue(Formatter.getValueAsMoney(sumExpenses));
				linkExpensesCount.setValue("" + countExpenses);

				linkExpensesDifference.setValue(Formatter
						.getValueAsMoney(sumBudget - sumExpenses));
				linkExpensesPercent.setValue(Helper.round(sumExpenses
						/ sumBudget * 100)
						+ "%");

				// This pair uses the cleanIncome total, while the wage callback writes the same
				// two links from the cleanIncomeWithoutVoucher total, so the shown value depends
				// on which view delivers its rows last.
				linkWageExpensesDifference.setValue(Formatter
						.getValueAsMoney(sumCleanIncome - sumExpenses));

				linkExpensesDifferenceIncome
						.setValue(Formatter.getValueAsMoney(sumIncomes
								- sumExpenses));

				linkWageExpensesPercent.setValue(Helper.round(sumCleanIncome
						/ sumExpenses * 100)
						+ "%");

				return false;
			}
		};

		viewExpenses.setFolder(ApplicationUniverozumApp.FOLDER_EXPENSES
				.getFolder());

		viewExpenses.getFolder().getFolderQuery()
				.addPropertyFilter(new PropertyInt("year", year));
		viewExpenses.getFolder().getFolderQuery()
				.addPropertyFilter(new PropertyInt("month", month));

		viewExpenses.setVisible(false);
		content.addChildren(viewExpenses);

		Title titleWages = new Title();
		titleWages.setText("Mzda");
		content.addChildren(titleWages);

		// mzda sa zobrazuje za predchadzajuci mesiac
		Period prevWagePeriod = new Period(periodMax.getYear(), periodMax
				.getMonth());
		prevWagePeriod.previousMonth();

		final Link linkWagePeriod = new Link();
		linkWagePeriod.setTitle("Obdobie");
		linkWagePeriod.setValue(prevWagePeriod.getText());
		linkWagePeriod.setImageId(R.drawable.icon_money);
		content.addChildren(linkWagePeriod);

		final Link linkWageGrossWage = new Link();
		linkWageGrossWage.setTitle("Hrubá mzda");
		linkWageGrossWage.setImageId(R.drawable.icon_money);
		content.addChildren(linkWageGrossWage);

		final Link linkWageSuperGrossWage = new Link();
		linkWageSuperGrossWage.setTitle("Super hrubá mzda");
		linkWageSuperGrossWage.setImageId(R.drawable.icon_money);
		content.addChildren(linkWageSuperGrossWage);

		final Link linkWageCleanWage = new Link();
		linkWageCleanWage.setTitle("Čistá mzda");
		linkWageCleanWage.setImageId(R.drawable.icon_money);
		content.addChildren(linkWageCleanWage);

		final Link linkWageCleanIncome = new Link();
		linkWageCleanIncome.setTitle("Čistý príjem");
		linkWageCleanIncome.setImageId(R.drawable.icon_money);
		content.addChildren(linkWageCleanIncome);

		content.addChildren(linkWageBudgetDifference);

		content.addChildren(linkWageBudgetPercent);

		content.addChildren(linkWageExpensesDifference);

		content.addChildren(linkWageExpensesPercent);

		// Reset before the wage view is attached, for the same reason as the other sums.
		sumCleanWage = 0;
		sumCleanIncome = 0;
		sumGrossWage = 0;
		sumSuperGrossWage = 0;

		// Sums four wage amounts and, with the clean wage total, rewrites the budget and expense
		// comparisons that the budget and expenses callbacks also write.
		View viewWages = new View() {
			@Override
			protected boolean onRowDisplay(Link ln, Document doc) {

				Wage w = (Wage) doc;

				sumCleanWage += w.cleanIncomeWithoutVoucher.getValue();
				sumCleanIncome += w.cleanIncome.getValue();

				sumGrossWage += w.grossWage.getValue();
				sumSuperGrossWage += w.superGrossWage.getValue();

				linkWageCleanWage.setValue(Formatter
						.getValueAsMoney(sumCleanWage));
				linkWageCleanIncome.setValue(Formatter
						.getValueAsMoney(sumCleanIncome));
				linkWageGrossWage.setValue(Formatter
						.getValueAsMoney(sumGrossWage));
				linkWageSuperGrossWage.setValue(Formatter
						.getValueAsMoney(sumSuperGrossWage));

				linkWageBudgetDifference.setValue(Formatter
						.getValueAsMoney(sumCleanWage - sumBudget));
				linkWageBudgetPercent.setValue(Helper.round(sumCleanWage
						/ sumBudget * 100)
						+ "%");
				linkWageExpensesDifference.setValue(Formatter
						.getValueAsMoney(sumCleanWage - sumExpenses));
				// ked je vysledok zaporny, je mensi ako 100%
				linkWageExpensesPercent.setValue(Helper.round(sumCleanWage
						/ sumExpenses * 100)
						+ "%");

				return false;
			}
		};

		viewWages.setFolder(ApplicationUniverozumApp.FOLDER_WAGES.getFolder());
		// Wages are filtered to the month before the shown one, unlike incomes and expenses.
		viewWages.getFolder().getFolderQuery()
				.addPropertyFilter(new PropertyInt("year", prevWagePeriod.getYear()));
		viewWages.getFolder().getFolderQuery()
				.addPropertyFilter(new PropertyInt("month", prevWagePeriod.getMonth()));

		viewWages.setVisible(false);
		content.addChildren(viewWages);

		Link link;

		link = new Link();
		link.setImageId(R.drawable.icon_vacation);
		link.setTitle("Predchádzajúci mesiac");
		link.setDescription("o mesiac dozadu");
		// Steps back one month, wrapping from month 1 to month 12 of the previous year, for
		// example year Y month 1 becomes year Y-1 month 12, then calls show() with the changed
		// fields.
		link.setAction(new Action() {
			@Override
			public void onExecute(android.view.View view) {
				month--;
				if (month == 0) {
					month = 12;
					year--;
				}
				show();
				super.onExecute(view);
			};
		});
		addAction(link);

		link = new Link();
		link.setImageId(R.drawable.icon_vacation);
		link.setTitle("Ďalší mesiac");
		link.setDescription("o mesiac dopredu");
		// Mirror of the previous action: month 12 becomes month 1 of the next year, and show() is
		// called after the fields change.
		link.setAction(new Action() {
			@Override
			public void onExecute(android.view.View view) {
				month++;
				if (month == 13) {
					month = 1;
					year++;
				}
				show();
				super.onExecute(view);
			};
		});
		addAction(link);
	}
}
