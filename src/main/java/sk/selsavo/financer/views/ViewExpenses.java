/*
 * Lists one year's expenses and groups them under a blue year link and green month links, which
 * are opened whenever a row's date falls in a different year or month than the previous row, so
 * the grouping relies on rows arriving in date order. The constructor loads the current instance's
 * transactions and creates a zero-valued pie slice for each one. Each row then adds its balance to
 * the running year and month sums, to its parent's slice and to the current month's point on
 * chartReal. On the first month change, all transaction histories are loaded into the static
 * transactionHistories map. Each month's budget is then derived through getBudget, added to
 * chartBudget and used for the percentages shown on the links.
 */
package sk.selsavo.financer.views;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import sk.selsavo.financer.documents.Expense;
import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.screens.screenforms.ScreenFormExpense;
import sk.selsavo.financer.screens.screenviews.ScreenViewExpensesReport;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.GraphPie;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewExpenses extends View
{

	/**
	 * Static, so it is shared by every instance, and emptied before each load fills it. It maps a
	 * budget item id to its history titles ("yyyy / MM") and their balances, and getBudget reads it.
	 */
	public static LinkedHashMap <String, LinkedHashMap <String, Double>> transactionHistories = new LinkedHashMap <String, LinkedHashMap <String, Double>> ();

    /**
     * Sentinel that no real year equals, so the first row always opens a year link.
     */
    private int lastExpensesYear = -1000;

    /**
     * Sentinel outside Calendar's 0 to 11 month range, so the first row always opens a month link.
     */
    private int lastExpensesMonth = -1000;
	
    /**
     * Running total of the current month group, reset whenever a new month link is created.
     */
    private double sumMonth = 0;
	
    /**
     * Running total of the current year group, reset whenever a new year link is created.
     */
    private double sumYear = 0;
	
    /**
     * Year link that is receiving totals; it is null until the first row has been displayed.
     */
    private LinkBlue linkYear = null;
	
    private LinkGreen linkMonth = null;

    /**
     * Pie slice for each transaction id, created with value 0 in the constructor and increased by
     * each expense whose parent is that id.
     */
    private LinkedHashMap <String, GraphPie.GraphValue>graphValues = new LinkedHashMap <String, GraphPie.GraphValue> ();    

    private LinkedHashMap <String, Transaction>transactionDocuments = new LinkedHashMap <String, Transaction>();    
    
    /**
     * Parent ids found in the history documents, each stored as both key and value; these are the
     * budget items summed for every month.
     */
    private LinkedHashMap <String, String> budgetItems;

    /**
     * Budget per item, keyed by 0-based month only, so each month's budget is computed at most
     * once per view.
     */
    private LinkedHashMap <Integer, LinkedHashMap <String, Double>> budgets;
    
    /**
     * Sum of every monthly budget computed so far; it is never reset and serves as the denominator
     * of the year percentage.
     */
    private double allBudgetsPerYear = 0;
    
    /**
     * Budget total of the month currently being shown; it is reset on every month change and
     * refilled only when that month's budget is computed for the first time.
     */
    private double allBudgetsPerMonth = 0;
    
    private Graph.GraphChart chartReal;

    private Graph.GraphChart chartBudget;
    
    private GraphPie graphPie;

    /**
     * Chart point of the current month, kept so that every later row in the same month can update
     * its balance.
     */
    private Graph.GraphHistory history;
    
    public ViewExpenses(int year, Graph.GraphChart chartReal, Graph.GraphChart chartBudget, GraphPie graphPie)
    {
        super();
        this.chartReal = chartReal;
        this.chartBudget = chartBudget;
        this.graphPie = graphPie;
        this.lastExpensesYear = -1000;
        this.lastExpensesMonth = -1000;
        
        setFolder(ApplicationUniverozumApp.FOLDER_EXPENSES.getFolder());
        getFolder().getFolderQuery().setSortingDirection(1);        
        getFolder().getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        setFormClass(ScreenFormExpense.class);
        
        // The transaction folder is restricted to the current instance before loading, so only
        // that instance's budget items get pie slices.
        Folder transactions = ApplicationUniverozumApp.FOLDER_TRANSACTIONS.getFolder();
        transactions.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        transactions.loadDocuments(-1);
        // The double cast turns the raw document list into a typed list without any check; each
        // element is cast to Transaction when it is used.
        for (Transaction transaction : (ArrayList <Transaction>) (ArrayList) transactions.getDocuments())
        {
            transactionDocuments.put(transaction.id.getValue(), transaction);
            graphValues.put(transaction.id.getValue(), graphPie.addValue(transaction.title.getValue(), 0, transaction.color.getValue()));
        }        
    }
    
    @Override
    protected boolean onRowDisplay(Link link, Document document)
    {
        // Filled only after the try block, so the row title is still set when the date parsing or
        // the grouping throws.
        String category = "";
    	SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());                
        try
        {
        	Date date = dateFormat.parse(((Expense)document).date.getValue());
            // Final because the year and month link actions capture it; each action opens the
            // report for the date of the row that created the link.
            final Calendar calendarFrom = Calendar.getInstance(Locale.getDefault());                        
            calendarFrom.setTime(date);                        

            // A year change resets the year total and adds a new year link whose action opens the
            // report with month 0, which ViewExpensesReport treats as the whole year.
            if (lastExpensesYear != calendarFrom.get(Calendar.YEAR))
            {
                lastExpensesYear = calendarFrom.get(Calendar.YEAR);
                sumYear = 0;
                linkYear = new LinkBlue();
                linkYear.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
                linkYear.setTitle(String.valueOf(lastExpensesYear));
                linkYear.setAction(new Action()
				{
					@Override
					public void onExecute(android.view.View v)
					{
						new ScreenViewExpensesReport(calendarFrom.get(Calendar.YEAR), 0).show();
					}
				});                
                addChildrenAndView(linkYear);
            }
            
            // Only the month field is compared, because the folder filter limits the rows to one
            // year.
            if (lastExpensesMonth != calendarFrom.get(Calendar.MONTH))
            {
                lastExpensesMonth = calendarFrom.get(Calendar.MONTH);
                allBudgetsPerMonth = 0;
                
                // The histories are loaded once per view, on the first month change, and shared
                // through the static map.
                if (budgets == null)
                {
                    budgets = new LinkedHashMap <Integer, LinkedHashMap <String, Double>> ();
                    budgetItems = new LinkedHashMap <String, String> ();
                    
                    Folder folderHistories = ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolder();
                    folderHistories.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
                    folderHistories.getFolderQuery().setSortingType(0);
                    folderHistories.getFolderQuery().setSortingDirection(0);
                    folderHistories.loadDocuments(-1);
                    // The static map may still hold entries from a previous load, so it is emptied
                    // before it is refilled.
                    transactionHistories.clear();
                    for (TransactionHistory transactionHistory : (ArrayList <TransactionHistory>) (ArrayList) folderHistories.getDocuments())
                    {
                        // Repeated parent ids collapse into a single entry, so each budget item is
                        // summed only once per month.
                        budgetItems.put(transactionHistory.parent.getValue(), transactionHistory.parent.getValue());
                        if (transactionHistories.get(transactionHistory.parent.getValue()) == null)
                        {
                        	transactionHistories.put(transactionHistory.parent.getValue(), new LinkedHashMap <String, Double>());
                        }
                        // Titles are inserted in load order, and a repeated title for the same
                        // item replaces the earlier balance.
                        transactionHistories.get(transactionHistory.parent.getValue()).put(transactionHistory.title.getValue(), transactionHistory.balance.getValue());                                
                    }
                }                

                // The budget is computed only the first time a month index is seen; a repeated
                // month keeps allBudgetsPerMonth at 0.
                if (budgets.get(lastExpensesMonth) == null)
                {
                    budgets.put(lastExpensesMonth, new LinkedHashMap <String, Double>());
                    
                    LinkedHashMap <String, Double> budget = budgets.get(lastExpensesMonth);
                    
                    for (Map.Entry <String, String> item : budgetItems.entrySet())
                    {
                        String key = item.getValue();
                        // Calendar months are 0-based, so adding 1 gives the 1 to 12 month that
                        // getBudget formats into its key.
                        double value = getBudget(lastExpensesYear, lastExpensesMonth + 1, key);
                        budget.put(key, value);
                        allBudgetsPerMonth += value;
                        allBudgetsPerYear += value;
                    }
                    
                    chartBudget.addHistory(lastExpensesYear, lastExpensesMonth + 1, allBudgetsPerMonth);
                }
                
                // The month total restarts at 0, and the chart point added below starts at 0 and
                // grows as the month's rows arrive.
                sumMonth = 0;
                linkMonth = new LinkGreen();
                linkMonth.setImageId(sk.selsavo.framework.R.drawable.icon_folder);
                linkMonth.setTitle(Helper.getMonthDescription(lastExpensesMonth + 1));
                linkMonth.setAction(new Action()
				{					
					@Override
					public void onExecute(android.view.View v)
					{
						// Passes the 1-based month, so the report filters the rows to that single
						// month.
						new ScreenViewExpensesReport(calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH) + 1).show();						
					}
				});                
                addChildrenAndView(linkMonth);
                
                history = chartReal.addHistory(lastExpensesYear, lastExpensesMonth + 1, sumMonth);                
            }
            
            sumYear += ((Expense)document).balance.getValue();
            sumMonth += ((Expense)document).balance.getValue();
            // The pie total follows the year sum, so each slice shows its share of the year spent
            // so far.
            graphPie.setTotal(sumYear);
            
            // Only expenses whose parent matches a loaded transaction update a slice, but every
            // expense still counts toward the year and month totals.
            if (graphValues.containsKey(document.parent.getValue()))
            {
                graphValues.get(document.parent.getValue()).setValue(graphValues.get(document.parent.getValue()).getValue() + ((Expense)document).balance.getValue());
            }
            
            history.setBalance(sumMonth);
            
            linkYear.setValue(""+Formatter.getValueAsMoney(sumYear));
            linkMonth.setValue(""+Formatter.getValueAsMoney(sumMonth));
            
            // The percentage is skipped while no budget is known for the month, which also avoids
            // dividing by zero; for example, 150 spent against a budget of 600 shows 25 %.
            if (allBudgetsPerMonth != 0)
            {
                linkMonth.setDescription(Helper.round((sumMonth / allBudgetsPerMonth) * 100) + " %");
            }
            // The denominator covers only the months seen so far; for example, two months with a
            // budget of 600 each give 1200, so 300 spent shows 25 %.
            if (allBudgetsPerYear != 0)
            {
                linkYear.setDescription(Helper.round((sumYear / allBudgetsPerYear) * 100) + " %");
            }
        }
        catch (Exception e)
        {
        	// A parsing or update failure is only printed, and the row is still titled below.
        	e.printStackTrace();
        }
        
        // The title is built as category, then " - description", then " (shop)", and each optional
        // part is left out when it is empty.
        category += ((Expense)document).category.getValue() + (document.description.getValue().equals("") ? "" : " - " + document.description.getValue()) + (((Expense)document).shopName.getValue().equals("") ? "" : " ("+((Expense)document).shopName.getValue()+")" );
        link.setTitle(category);
        link.setDescription(((Expense)document).date.getValue());
        return true;
    }
      
	// Returns the last budget value of the item whose "yyyy / MM" key is not after the given month.
	public static double getBudget(int year, int month, String budgetItem)
	{
		// Stays 0 when the item has no history or none of its titles falls on or before the
		// requested month.
		double budget = 0;
		
		// The month is zero-padded, so for example month 3 becomes "03" and the "yyyy / MM" keys
		// compare correctly as strings, with "/ 09" sorting before "/ 10".
		String key = year + " / " + (month < 10 ? ("0" + month) : month);
		
		LinkedHashMap <String, Double> transactions = transactionHistories.get(budgetItem);
		
		if (transactions != null)
		{
			for (Map.Entry <String, Double> transaction : transactions.entrySet())
			{
				// Every matching entry overwrites the previous one, so the result is the last
				// match in insertion order; this is the latest one only when the histories were
				// loaded in ascending title order.
				if (transaction.getKey().compareTo(key) <= 0)
				{
					budget = transaction.getValue();
				}								
			}
		}
		
		return budget;
	}
  
}
