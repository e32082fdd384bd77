/*
 * Lists the history entries of one transaction, selected through the parent id filter. Each row
 * adds a point to the caller's chart from the entry's year, month and balance, and gets a
 * description taken from a two-language expression. After loading, the caller's history title and
 * graph are made visible only when there are at least two entries.
 */
package sk.selsavo.financer.views;

import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.screens.screenforms.ScreenFormTransactionHistory;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewTransactionHistory extends View
{

    private Graph graph;
    
    private Graph.GraphChart chart;
    
    private Title titleHistory;
    
    public ViewTransactionHistory(String transactionId, Title titleHistory, Graph graph, Graph.GraphChart chart)
    {
        super();
        this.graph = graph;
        this.chart = chart;
        this.titleHistory = titleHistory;
        
        setFolder(ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolder());
        // Only history documents whose parent is the given transaction id are listed.
        getFolder().getFolderQuery().setParentId(transactionId);
        getFolder().getFolderQuery().setSortingDirection(1);
        setFormClass(ScreenFormTransactionHistory.class);
        setPictureId(R.drawable.icon_chart_up);
    }

    @Override
    protected boolean onRowDisplay(Link link, Document document)
    {
        chart.addHistory(((TransactionHistory)document).year.getValue(), ((TransactionHistory)document).month.getValue(), ((TransactionHistory)document).balance.getValue());
        // The expression holds both an English and a Slovak text; getValue supplies the one used
        // as the row description.
        Expression text = new Expression();
        text.setEnglish("budget item state");
        text.setSlovak("stav položky rozpočtu");
        link.setDescription(text.getValue());
        
        return true;
    }

    @Override
    public void loadingFinished()
    {
    	super.loadingFinished();
    	
        // With fewer than two entries, the title and graph keep whatever visibility the caller
        // gave them.
        if (getFolder().getDocuments().size() >= 2)    
        {
        	titleHistory.setVisible(true);
        	
        	graph.setVisible(true);
        }
    }
    
}
