/*
 * Fills in report links supplied by the caller, for either a whole year (month 0) or a single
 * month (1 to 12). Each row's balance is added to the year or month total and to its category's
 * sum. Both totals are compared with budgets held by ScreenViewExpensesReport: the static
 * sumBudget and each CategoryLink's max, and both are multiplied by 12 for the yearly report. The
 * view only updates the values and descriptions of the links it was given. onRowDisplay returns
 * false for every row, and loadingFinished does nothing.
 */
package sk.selsavo.financer.views;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import sk.selsavo.financer.documents.Expense;
import sk.selsavo.financer.screens.screenforms.ScreenFormExpense;
import sk.selsavo.financer.screens.screenviews.ScreenViewExpensesReport;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewExpensesReport extends View
{

    private int year;

    /**
     * 0 selects the yearly report; 1 to 12 selects a single month and adds a month filter to the
     * query.
     */
    private int month;
    
    private double sumMonth = 0;
	
    private double sumYear = 0;
	
    private LinkBlue linkYear = null;
	
    private LinkGreen linkMonth = null;
    
    /**
     * Replaced in the constructor by the caller's map, which is keyed by each expense's parent id.
     */
    private LinkedHashMap <String, ScreenViewExpensesReport.CategoryLink> categories = new LinkedHashMap <String, ScreenViewExpensesReport.CategoryLink> ();
    
    public ViewExpensesReport(int year, int month, LinkBlue linkYear, LinkGreen linkMonth, LinkedHashMap <String, ScreenViewExpensesReport.CategoryLink> categoryLinks)
    {
        super();
        
        this.year = year;
        this.month = month;
        this.linkYear = linkYear;
        this.linkMonth = linkMonth;
        this.categories = categoryLinks;
        
        setFolder(ApplicationUniverozumApp.FOLDER_EXPENSES.getFolder());        
        getFolder().getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        if (month != 0)
        {
            getFolder().getFolderQuery().addPropertyFilter(new PropertyInt("month", month));
        }
         
        getFolder().getFolderQuery().setSortingDirection(1);
        setFormClass(ScreenFormExpense.class);
    }

    @Override
    protected boolean onRowDisplay(Link link, Document document)
	{                
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());                
        Calendar calendarFrom = null;
        
        try
        {
            Date date = dateFormat.parse(((Expense)document).date.getValue());
            calendarFrom = Calendar.getInstance(Locale.getDefault());                        
            calendarFrom.setTime(date);                        
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
            
        if (month == 0)
        {
            // The year is checked again from the parsed date, so only rows dated in the requested
            // year are counted.
            if (calendarFrom.get(Calendar.YEAR) == year)
            {
                sumYear += ((Expense)document).balance.getValue();
                // The yearly budget is the monthly sumBudget times 12; for example, a monthly
                // budget of 500 gives 6000, so 1500 spent shows "1500 / 6000" and 25%.
                linkYear.setValue(Helper.round(sumYear) + " / " + Helper.round(ScreenViewExpensesReport.sumBudget * 12));
                linkYear.setDescription(Helper.round((sumYear * 100) / (ScreenViewExpensesReport.sumBudget * 12)) + "%");
            
                // The lookup requires every expense's parent id to be present in the caller's
                // category map.
                ScreenViewExpensesReport.CategoryLink category = categories.get(document.parent.getValue());
                category.sum += ((Expense)document).balance.getValue();
                category.link.setValue(Helper.round(category.sum) + " / " + Helper.round(category.max * 12));
                category.link.setDescription(Helper.round((category.sum * 100) / (category.max * 12)) + "%");                              
			}
        }
        else
        {
            // Calendar months are 0-based, so 1 is added before comparing with the 1 to 12 month
            // field.
            if ((calendarFrom.get(Calendar.MONTH) + 1) == month)
    		{
    	        sumMonth += ((Expense)document).balance.getValue();
                linkMonth.setValue(Helper.round(sumMonth) + " / " + Helper.round(ScreenViewExpensesReport.sumBudget));
                linkMonth.setDescription(Helper.round((sumMonth * 100) / ScreenViewExpensesReport.sumBudget) + "%");
                
                ScreenViewExpensesReport.CategoryLink category = categories.get(document.parent.getValue());
                category.sum += ((Expense)document).balance.getValue();
                category.link.setValue(Helper.round(category.sum) + " / " + Helper.round(category.max)); 
                // The divisor is the rounded max; for example, 50 spent against a max of 200 shows
                // 25%.
                category.link.setDescription(Helper.round((category.sum / Helper.round(category.max)) * 100) + "%");              
    		}    
        }
                        
		// Returns false for every row, whatever was counted.
		return false;
	}

	/**
	 * Left empty and does not call super.loadingFinished.
	 */
	@Override
	public void loadingFinished()
	{
		
	}
  
}
