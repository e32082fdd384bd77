/*
 * Shows each budgeted transaction with its amount for a given year and month, then compares those
 * amounts with that month's recorded expenses. The constructor loads the current instance's
 * transaction history rows into the static transactionHistories map, which getBudget reads to find
 * the amount in force for a period. onRowDisplay records each transaction's budget, link and
 * zero-valued pie slice by id. loadingFinished then runs a hidden view over the month's expenses
 * that fills those slices and recolours the links, so the per-row maps must be complete before it
 * starts.
 */
package sk.selsavo.financer.views;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import sk.selsavo.financer.documents.Expense;
import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.screens.screenforms.ScreenFormTransaction;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.GraphPie;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewBudget extends View {

    private double sum = 0;
    private int year;
    private int month;
    private GraphPie graph = new GraphPie();
    /**
     * Static and shared by all instances: maps transaction id to period title to balance. Each
     * constructor empties it and fills it again in the load order of the history folder. A
     * repeated title overwrites the value but keeps its original position.
     */
    public static LinkedHashMap<String, LinkedHashMap<String, Double>> transactionHistories = new LinkedHashMap<>();
    /**
     * These maps are keyed by transaction id. onRowDisplay fills them, and the expense view reads
     * them to update the matching slice, amount and link.
     */
    private LinkedHashMap<String, GraphPie.GraphValue> graphValues = new LinkedHashMap<>();
    private LinkedHashMap<String, Transaction> transactionDocuments = new LinkedHashMap<>();
    private LinkedHashMap<String, Double> transactions = new LinkedHashMap<>();
    private LinkedHashMap<String, Link> transactionLinks = new LinkedHashMap<>();
    /**
     * Created in loadingFinished and rewritten by the expense view for each expense.
     */
    LinkGreen linkAll;
    /**
     * Expenses summed per transaction id for the chosen month, recreated on each loadingFinished.
     */
    private LinkedHashMap<String, Double> expenses;
    /**
     * Running total of all expenses read by the expense view, including expenses whose parent
     * isn't a listed transaction.
     */
    private double expensesAll;

    public ViewBudget(int _year, int _month) {


        setFolder(ApplicationUniverozumApp.FOLDER_TRANSACTIONS.getFolder());

        setFormClass(ScreenFormTransaction.class);

        year = _year;
        month = _month;

        Folder folderHistories = ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolder();
        folderHistories.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());

        folderHistories.getFolderQuery().setSortingDirection(0);
        folderHistories.getFolderQuery().setSortingType(0);

        folderHistories.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        folderHistories.loadDocuments(-1);

        // The double cast through the raw ArrayList gets past the generic check. Any element that
        // isn't a TransactionHistory fails with a ClassCastException inside the loop.
        ArrayList<TransactionHistory> histories = (ArrayList<TransactionHistory>) (ArrayList) folderHistories.getDocuments();

        // The map is cleared before refilling, so its content always comes from the most recently
        // constructed ViewBudget.
        transactionHistories.clear();
        for (TransactionHistory history : histories) {

            if (transactionHistories.get(history.parent.getValue()) == null) {
                transactionHistories.put(history.parent.getValue(), new LinkedHashMap<String, Double>());
            }

            transactionHistories.get(history.parent.getValue()).put(history.title.getValue(), history.balance.getValue());
        }
    }

    @Override
    protected boolean onRowDisplay(Link _view, Document _document) {

        // The result is 0 when the transaction has no history entry on or before the period.
        double transaction = ViewBudget.getBudget(year, month, _document.id.getValue());

        _view.setValue(Formatter.getValueAsMoney(transaction));

        transactions.put(_document.id.getValue(), transaction);
        transactionLinks.put(_document.id.getValue(), _view);

        sum += transaction;

        transactionDocuments.put(_document.id.getValue(), (Transaction) _document);

        // The slice starts at 0 and gets a value only when an expense for this transaction is
        // read.
        GraphPie.GraphValue graphValue = graph.addValue(_document.title.getValue(), 0.0, ((Transaction) _document).color.getValue());

        graphValues.put(_document.id.getValue(), graphValue);

        return true;
    }

    @Override
    public void loadingFinished() {
        super.loadingFinished();

        if (getFolder().getDocuments().size() == 0) {

            Text text = new Text();
            text.setText("Zadefinujte si svoje mesačné výdavky.");

            addChildrenAndView(text);
        }

        linkAll = new LinkGreen();
        linkAll.setTitle("Spolu");
        linkAll.setValue(Formatter.getValueAsMoney(sum));

        addChildrenAndView(linkAll);


        addChildrenAndView(graph);


        Folder folderExpenses = ApplicationUniverozumApp.FOLDER_EXPENSES.getFolder();
        folderExpenses.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        // Only expenses from the same year and month as the budget are loaded.
        folderExpenses.getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        folderExpenses.getFolderQuery().addPropertyFilter(new PropertyInt("month", month));

        expenses = new LinkedHashMap<>();

        // hidden view that only loads this month's expenses and updates the budget totals
        View viewExpenses = new View() {
            @Override
            protected boolean onRowDisplay(Link _view, Document _document) {

                Expense expense = (Expense) _document;

                expensesAll += expense.balance.getValue();

                linkAll.setValue(Formatter.getValueAsMoney(expensesAll) + " / " + Formatter.getValueAsMoney(sum));
                linkAll.setDescription("Rozdiel : " + Formatter.getValueAsMoney(sum - expensesAll));

                // For example, a budget of 500 and expenses of 520 show 520 / 500 as money with a
                // difference of -20 and the red bubble. Rounding before the comparison lets tiny
                // floating-point differences count as equal.
                if (Helper.round(expensesAll) == Helper.round(sum)) {
                    linkAll.setBackgroundImageId(R.drawable.bubble_blue_dark);
                } else if (expensesAll < sum) {
                    linkAll.setBackgroundImageId(R.drawable.bubble_green_dark);
                } else if (expensesAll > sum) {
                    linkAll.setBackgroundImageId(R.drawable.bubble_red_dark);
                }

                double expenseParent = expense.balance.getValue();

                // Expenses are summed per parent transaction, so the slice and link show the total
                // so far rather than just the latest expense.
                if (expenses.containsKey(expense.parent.getValue())) {
                    expenseParent += expenses.get(expense.parent.getValue());
                }

                expenses.put(expense.parent.getValue(), expenseParent);

                // The pie total follows all expenses, so amounts whose parent has no slice still
                // count in the total.
                graph.setTotal(expensesAll);

                if (graphValues.containsKey(expense.parent.getValue())) {

                    GraphPie.GraphValue graphValue = graphValues.get(expense.parent.getValue());
                    graphValue.setValue(expenseParent);
                }

                // Expenses whose parent isn't among the displayed transactions affect only the
                // overall link and the pie total.
                if (transactionLinks.containsKey(expense.parent.getValue())) {

                    Link transactionLink = transactionLinks.get(expense.parent.getValue());

                    String expenseParentDescription = Formatter.getValueAsMoney(0.0);
                    if (expenses.containsKey(expense.parent.getValue())) {
                        expenseParentDescription = Formatter.getValueAsMoney(expenses.get(expense.parent.getValue()));
                    }

                    // Shows what has been spent so far against the transaction's budget, coloured
                    // by the same rule as the overall link.
                    transactionLink.setValue(expenseParentDescription + " / " + Formatter.getValueAsMoney(transactions.get(expense.parent.getValue())));

                    if (Helper.round(expenses.get(expense.parent.getValue())) == Helper.round(transactions.get(expense.parent.getValue()))) {
                        transactionLink.setBackgroundImageId(R.drawable.bubble_blue_dark);
                    } else if (expenses.get(expense.parent.getValue()) < transactions.get(expense.parent.getValue())) {
                        transactionLink.setBackgroundImageId(R.drawable.bubble_green_dark);
                    } else if (expenses.get(expense.parent.getValue()) > transactions.get(expense.parent.getValue())) {
                        transactionLink.setBackgroundImageId(R.drawable.bubble_red_dark);
                    }

                }

                return false;
            }
        };
        viewExpenses.setFolder(folderExpenses);

        // The view is hidden, so only its effects on linkAll, the slices and the transaction links
        // can be seen.
        viewExpenses.setVisible(false);

        viewExpenses.getView(Screen.getCurrentScreen().content.getContentView());
    }

    public static double getBudget(int _year, int _month, String _transactionId) {

        // The month is zero-padded so that period strings compare correctly as text. Without
        // padding, "... / 10" would sort before "... / 3".
        String monthDescription = _month < 10 ? "0" + _month : "" + _month;

        String currentPeriod = "" + _year + " / " + monthDescription;

        double transactionBalance = 0;

        LinkedHashMap<String, Double> transactionDistributions = transactionHistories.get(_transactionId);

        if (transactionDistributions != null) {

            // the last entry not after the requested period wins
            for (Map.Entry<String, Double> entry : transactionDistributions.entrySet()) {
                // The result is the matching entry that comes last in the map's insertion order.
                // That is the latest period only when the history rows were loaded in ascending
                // title order.
                if (entry.getKey().compareTo(currentPeriod) <= 0) {
                    transactionBalance = entry.getValue();
                }
            }

        }

        return transactionBalance;
    }
}
