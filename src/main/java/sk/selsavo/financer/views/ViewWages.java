/*
 * Shows the current workspace's wage documents as rows, in the folder query's sort order. Whenever
 * the year changes it inserts a year header link and a two-line graph, and it fills each row with
 * the net income and how much of the following month's budget that income covers. The constructor
 * loads transaction history balances into a static map. getBudget sums balances from that map into
 * the static budget field, which onRowDisplay reads right after the call. Year grouping works only
 * if rows of the same year arrive next to each other, because a new header is added on every year
 * change.
 */
package sk.selsavo.financer.views;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.documents.Wage;
import sk.selsavo.financer.screens.ScreenWagesReport;
import sk.selsavo.financer.screens.screenforms.ScreenFormWage;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewWages extends View {

    /**
     * Year of the previous row; a row whose year differs starts a new group. The constructor
     * resets it to 0, so the first row always opens a group unless its year is 0.
     */
    private int lastWageYear = -1000;
    /**
     * Running net-income total of the current year group, shown as the value of its header link.
     */
    double sumYear = 0;

    /**
     * Result of getBudget. It is valid only right after that call and is shared by every instance,
     * because it is static.
     */
    public static double budget;
    /**
     * Balances keyed by parent, then by title, in insertion order. getBudget relies on that order
     * when it picks the last matching entry.
     */
    public static LinkedHashMap<String, LinkedHashMap<String, Double>> transactionHistories = new LinkedHashMap<String, LinkedHashMap<String, Double>>();

    /**
     * Header link of the year group being filled; later rows of the same year update its total.
     */
    private LinkGreen linkYear = null;

    /**
     * Chart pair of the current year's graph, replaced together with linkYear on each year change.
     */
    private Graph.GraphChart chartBalance;
    private Graph.GraphChart chartBudget;

    public ViewWages() {
		super();
        lastWageYear = 0;
        setFolder(ApplicationUniverozumApp.FOLDER_WAGES.getFolder());
        getFolder().getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        getFolder().getFolderQuery().setSortingDirection(1);

        setFormClass(ScreenFormWage.class);

        loadTransactionHistories();

    }
    @Override
    protected boolean onRowDisplay(Link link, Document document) {

		// On a year change, resets the total and builds a header link that opens that year's
		// report. It then adds a graph with a blue budget line and a red income line below the
		// header.
		if (lastWageYear != ((Wage) document).year.getValue()) {
			lastWageYear = ((Wage) document).year.getValue();
			sumYear = 0;
			linkYear = new LinkGreen();
			linkYear.setTitle(String.valueOf(lastWageYear));
			linkYear.setDescription("zobraziť report miezd za daný rok");
			linkYear.setTag(String.valueOf(lastWageYear));
			linkYear.setAction(new Action() {
				@Override
				public void onExecute(android.view.View view) {
					// The year is read back from the tapped view's tag, so the action does not
					// depend on lastWageYear, which keeps changing as more rows are displayed.
					int year = Integer.valueOf((String) view.getTag());
					new ScreenWagesReport(year).showAndRemember();
				}
			});
			Graph graph = new Graph();
			chartBudget = graph.addChart("#0000FF");
			chartBalance = graph.addChart("#FF0000");
			addChildrenAndView(linkYear);
			addChildrenAndView(graph);
		}

        // Adds this row's net income and refreshes the header, so the header shows the sum of all
        // rows of its year displayed so far.
        sumYear += ((Wage) document).cleanIncome.getValue();

        linkYear.setValue(Formatter.getValueAsMoney(sumYear));

        link.setValue(Formatter.getValueAsMoney(((Wage) document).cleanIncome.getValue()));

		// the budget of the following month is compared with the wage
		int year = ((Wage) document).year.getValue();
		int month = ((Wage) document).month.getValue() + 1;
		// A December wage rolls over: month 12 + 1 = 13 becomes month 1 of the next year.
		if (month == 13) {
			year++;
			month = 1;
		}

		getBudget(year, month);

		// Skipped when no history balance applies, which also avoids dividing by zero. Example:
		// net income 1500 against a budget of 2000 gives 1500 * 100 / 2000 = 75 %.
		if (budget != 0) {
			link.setDescription("rozpočet (" + Helper.round(budget) + ") naplnený na " + Helper.round(((Wage) document).cleanIncome.getValue() * 100 / budget) + " %");
		}

        // Both points are plotted at the wage's own month, even though the budget value was taken
        // for the following month.
        chartBalance.addHistory(((Wage) document).year.getValue(), ((Wage) document).month.getValue(), ((Wage) document).cleanIncome.getValue());
		chartBudget.addHistory(((Wage) document).year.getValue(), ((Wage) document).month.getValue(), budget);

		return true;
    }

	@Override
	public void loadingFinished() {
		super.loadingFinished();
		// With no wages at all, a hint text is added so the view is not left empty.
		if (getFolder().getDocuments().size() == 0) {
			Text text = new Text();
			text.setText("Pred zaevidovaním mzdy je potrebné definovať aspoň jeden mzdový dekrét v nastaveniach aplikácie.");
			addChildrenAndView(text);
		}
	}

	/**
	 * Groups balances by parent, then by title. A repeated parent and title overwrites the earlier
	 * balance. The map is emptied first, so it holds only the current workspace's stored states.
	 */
	public static void loadTransactionHistories() {
		Folder folder = ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolder();
		folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		folder.loadDocuments(-1);
		transactionHistories.clear();
		// The raw cast lets the folder's generic document list be iterated as TransactionHistory;
		// a document of another type here would throw ClassCastException.
		for (TransactionHistory transactionHistory: (ArrayList<TransactionHistory>) (ArrayList) folder.getDocuments()) {
			if (transactionHistories.get(transactionHistory.parent.getValue()) == null) {
				transactionHistories.put(transactionHistory.parent.getValue(), new LinkedHashMap<String, Double>());
			}
			transactionHistories.get(transactionHistory.parent.getValue()).put(transactionHistory.title.getValue(), transactionHistory.balance.getValue());
		}
	}

	// sums, over all histories, the last balance recorded up to the given month
	public static void getBudget(int year, int month) {
		budget = 0;
		// For month 3 this builds a key of the form "Y / 03". The zero padding makes month 3 sort
		// before month 11 in string comparison.
		String date = year + " / " + (month < 10 ? "0" + month : month);
		for (Map.Entry<String, LinkedHashMap<String, Double>> transactionHistory: transactionHistories.entrySet()) {
			double balance = 0;
			// Entries are walked in insertion order, and balance is overwritten by each one whose
			// title is not after the date. It ends as the last such entry inserted, or stays 0 for
			// a parent with none.
			for (Map.Entry<String, Double> history: transactionHistory.getValue().entrySet()) {
				if (history.getKey().compareTo(date) <= 0) {
					balance = history.getValue();
				}
			}
			budget += balance;
		}
	}

}
