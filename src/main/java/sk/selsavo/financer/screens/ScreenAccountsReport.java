/*
 * Builds the account-history report: a current total, a per-year average figure, a line chart and
 * one link per year. A single View walks the account-history folder to feed all of them. Its
 * onRowDisplay keeps each account's latest balance in balances, and whenever the year changes it
 * closes the previous year by summing that map. loadingFinished closes the final year the same
 * way, then hides sections that have too little data. Instance fields carry state from row to row,
 * so the per-year logic depends on all rows of one year arriving consecutively.
 */
package sk.selsavo.financer.screens;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.documents.AccountHistory;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Screen - prehľad stavu kont
 *
 */
public class ScreenAccountsReport extends Screen {
	
	/**
	 * -1000 means that no year has been seen yet; firstYear uses the same sentinel.
	 */
	private int lastYear = -1000;
	
	/**
	 * Month of the first row read for lastYear; the chart receives this month together with that
	 * year's total.
	 */
	private int lastMonth = 1;
	
	private int firstYear = -1000;
	
	/**
	 * Total of the previously closed year. The value -1 means there is none yet, and both -1 and 0
	 * skip the percentage step, so the division never uses them.
	 */
	private double lastBalance = -1;
	
	/**
	 * Maps each account id to the most recent balance seen so far. It is seeded with 0 for every
	 * account, so an account without history counts as zero in each sum.
	 */
	private HashMap<String, Double> balances = new HashMap<String, Double>(); 
	
	/**
	 * One link per closed year, newest first; only its size is read later, to decide what to hide.
	 */
	private ArrayList<Link> links = new ArrayList<Link>();
	
	@Override
	protected void defineContent() {
		setTitle("Prehľad stavu kont");
		setSubTitle("história stavu kont");
		setPictureId(R.drawable.icon_chart_up);
		
		super.defineContent();
		
		// Aktuálny stav kont
		Title titleState = new Title();
		titleState.setText("Aktuálny stav kont");
		content.addChildren(titleState);
		
		// stav kont
		final Link stateLink = new Link();
		stateLink.setValue(Formatter.getValueAsMoney(0));
		content.addChildren(stateLink);				
		
		// Priemerný ročný prírastok kont
		Title titleAverage = new Title();
		titleAverage.setText("Priemerný ročný prírastok kont");
		content.addChildren(titleAverage);
		
		// priemerný ročný prírastok
		final Link averageLink = new Link();
		averageLink.setValue(Formatter.getValueAsMoney(0));
		content.addChildren(averageLink);
		
		// história stavu kont (graf)
		final Title titleGraph = new Title();
		titleGraph.setText("História stavu kont");
		content.addChildren(titleGraph);
		
		// Graf
		final Graph graph = new Graph();
		final Graph.GraphChart chart = graph.addChart("#FF0000");
		content.addChildren(graph);		
		
		// Stavy kont
		final Title titleStates = new Title();
		titleStates.setText("Stavy kont");
		content.addChildren(titleStates);
		
		// Folder účtov
		Folder accounts = ApplicationUniverozumApp.FOLDER_ACCOUNTS.getFolder();
		accounts.loadDocuments(-1);
		
		// Folder histórie úctov
		Folder history = ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolder();
		// The history query is fully configured here, before the View receives the folder at the
		// end of this method.
		history.getFolderQuery().setInstanceId( Instance.getCurrentInstanceId() );
		history.getFolderQuery().setParentId( null );		
		history.getFolderQuery().setSortingDirection( 0 );	
		
		// Seeds balances before the View starts reading rows, so every sum covers all accounts
		// from the first year on.
		for(Account account: (ArrayList<Account>) (ArrayList) accounts.getDocuments()) {
			balances.put(account.id.getValue(), (double) 0);
		}					
		
		// prehľad stavu kont
		View viewAccounts = new View() {
					
			@Override
			protected boolean onRowDisplay(Link link, Document document) {				
				AccountHistory acchistory = (AccountHistory) document;
				
				// The first row's year becomes the base year for the average below.
				if(firstYear == -1000) {					
					firstYear = acchistory.year.getValue();
				}

				// A change of year means the previous year is complete. Its balances are summed
				// and published before this row's balance is recorded further down.
				if( acchistory.year.getValue() != lastYear) {
					
					if( lastYear != -1000) {
							
						double sum = 0;
							
						for(Map.Entry<String, Double> entry: balances.entrySet()) {							
							sum += entry.getValue();
						}
							
						chart.addHistory(lastYear, lastMonth, sum);
				
						Link linkYear = new Link();
						linkYear.setImageId( R.drawable.icon_chart_up );
						linkYear.setTitle(lastYear + "");
						linkYear.setDescription("história stavu kont");
						linkYear.setValue( Formatter.getValueAsMoney(sum) );
						links.add(0, linkYear);
						linkYear.getView(0, (LinearLayout)getView());
						stateLink.setValue(Formatter.getValueAsMoney(sum));
						
						// Percentage change against the previous year's total. From 1000 to 1100
						// gives (1100/1000 − 1)·100 = 10, shown as "nárast o 10%"; from 1000 to
						// 900 gives (1 − 0.9)·100 = 10, shown as "pokles o 10%". An unchanged
						// total lands in the pokles branch with 0%.
						if(lastBalance != -1 && lastBalance != 0) {
							if(sum > lastBalance) {
								linkYear.setDescription("nárast o " + Helper.round(((sum / lastBalance) - 1) * 100) + "%");
							}
							else {
								linkYear.setDescription("pokles o " + Helper.round(((1 - (sum / lastBalance))) * 100) + "%");
							}
						}
						
						lastBalance = sum;
						
						// The total is divided by the whole years elapsed since the first year.
						// With first year Y, closed year Y+3 and sum 1200, the result is 400; for
						// the first year itself years is 0, and the total is shown unchanged.
						int years = lastYear - firstYear;
						
						if( years > 0) {
							sum = sum / years;
						}
						
						averageLink.setValue(Formatter.getValueAsMoney(sum));
					}
					
					lastYear = acchistory.year.getValue();
					lastMonth = acchistory.month.getValue();					
				}

				// Recorded after the year check, so this row counts toward its own year, not the
				// one just closed; parent holds the account id that keys balances.
				balances.put(acchistory.parent.getValue(), acchistory.balance.getValue());					
				return false;
			}

			@Override
			public void loadingFinished() {
				
				// Closes the last year, which never sees a following change of year; lastBalance
				// is not updated here because no later year follows.
				if(lastYear != -1000) {
					
					double sum = 0;
					
					for(Map.Entry<String, Double> entry: balances.entrySet()) {							
						sum += entry.getValue();
					}
					
					chart.addHistory(lastYear, lastMonth, sum);
					
					Link linkYear = new Link();
					linkYear.setImageId( R.drawable.icon_chart_up );
					linkYear.setTitle(lastYear + "");
					linkYear.setDescription("história stavu kont");
					linkYear.setValue( Formatter.getValueAsMoney(sum) );
					links.add(0, linkYear);
					linkYear.getView(0, (LinearLayout)getView());
					stateLink.setValue(Formatter.getValueAsMoney(sum));
					
					if(lastBalance != -1 && lastBalance != 0) {
						if(sum > lastBalance) {
							linkYear.setDescription("nárast o " + Helper.round(((sum / lastBalance) - 1) * 100) + "%");
						}
						else {
							linkYear.setDescription("pokles o " + Helper.round(((1 - (sum / lastBalance))) * 100) + "%");
						}
					}
					
					int years = lastYear - firstYear;
					
					if( years > 0) {
						sum = sum / years;
					}
					
					averageLink.setValue(Formatter.getValueAsMoney(sum));
				}
				
				// An empty links list means no history rows were read at all.
				if(links.size() == 0) {
					titleStates.setVisible(false);
				}
				
				// The chart needs at least two yearly points, so with a single year both the chart
				// and its title are hidden.
				if(links.size() <= 1) {
					titleGraph.setVisible(false);
					graph.setVisible(false);
				}
				
			}
		};
		
		viewAccounts.setFolder(history);
		content.addChildren(viewAccounts);					
	}
}
