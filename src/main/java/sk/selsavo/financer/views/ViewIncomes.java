/*
 * Lists one year's incomes and opens a green month link whenever a row's month differs from the
 * previous row's month. Each row adds its balance to a month total and a year total. The month
 * total is shown on the month link and on that month's chart point. The year total and an average
 * of year divided by 12 are shown on the caller's summary link. That summary link and the graph
 * are made visible when the first row is displayed.
 */
package sk.selsavo.financer.views;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.financer.documents.Income;
import sk.selsavo.financer.screens.screenforms.ScreenFormIncome;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewIncomes extends View
{

    private int year;
    
    private Graph graph;

    private Graph.GraphChart chart;
    
    private Graph.GraphHistory history;
    
    /**
     * Sentinel outside Calendar's 0 to 11 range, so the first row always opens a month link.
     */
    private int lastIncomesMonth = -1000;

    private double sumMonth = 0;
	
    /**
     * Year total, used for the summary value and the average.
     */
    private double sum;
    
    private LinkGreen linkMonth = null;

    /**
     * Summary link owned by the caller; this view only sets its value, its description and its
     * visibility.
     */
    private Link linkSpolu;
    
    public ViewIncomes(int year, Graph graph, Graph.GraphChart chart, Link linkSpolu)
    {
        super();
        this.graph = graph;
        this.chart = chart;
        this.year = year;
        this.linkSpolu = linkSpolu;
        this.sum = 0;
        
        setFolder(ApplicationUniverozumApp.FOLDER_INCOMES.getFolder());
        getFolder().getFolderQuery().setSortingDirection(1);        
        getFolder().getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
        
        setFormClass(ScreenFormIncome.class);
    }

    @Override
    protected boolean onRowDisplay(Link link, Document document)
	{
    	SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());        		
		try
		{
			Date date = dateFormat.parse(((Income)document).date.getValue());
	        Calendar calendarFrom = Calendar.getInstance(Locale.getDefault());            
            calendarFrom.setTime(date);
            
	    	if (lastIncomesMonth != calendarFrom.get(Calendar.MONTH))
	        {
	        	lastIncomesMonth = calendarFrom.get(Calendar.MONTH);
                sumMonth = 0;
                linkMonth = new LinkGreen();
                linkMonth.setImageId(R.drawable.icon_folder);
                linkMonth.setTitle(Helper.getMonthDescription(lastIncomesMonth + 1));
                addChildrenAndView(linkMonth);
                
                // The chart point uses the year field and the 1-based month, starts at 0 and is
                // updated by every row of that month.
                history = chart.addHistory(year, lastIncomesMonth + 1, sumMonth);
	        }
		}
		catch (Exception e)
		{
			// ak nie je datum
		}	
		
		// Runs even when the date did not parse, so such a row still counts toward the year and
		// toward the month link opened by an earlier row.
		sum += ((Income)document).balance.getValue();		
		sumMonth += ((Income)document).balance.getValue();
		
		link.setTitle(document.description.getValue());        			
        link.setDescription(((Income)document).date.getValue());        		
		
        linkMonth.setValue(Formatter.getValueAsMoney(sumMonth));
        // The average always divides by 12, whatever number of months have incomes; for example, a
        // year total of 6000 shows an average of 500.
        linkSpolu.setDescription("Priemer: " + Formatter.getValueAsMoney(sum / 12));
        linkSpolu.setValue(Formatter.getValueAsMoney(sum));
        linkSpolu.setVisible(true);
        
		history.setBalance(sumMonth);
        graph.setVisible(true);

        return true;
	}

}
