/*
 * Shows one year's expenses, starting at the current year, with a heading, a graph, a pie chart
 * and a list heading placed above the list, plus buttons that step one year back or forward. These
 * four components start hidden and are switched on from the view's onRowDisplay, so they appear
 * only once a row is displayed. The year field is the only state: defineContent reads it for the
 * title and ViewExpenses, and each button changes it before show().
 */
package sk.selsavo.financer.screens.screenviews;

import android.view.View;

import java.util.Calendar;

import sk.selsavo.financer.views.ViewExpenses;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.GraphPie;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkButton;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenViewExpenses extends ScreenView {
    private int year;

    public ScreenViewExpenses() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
    }

    @Override
    protected void defineContent() {
        setTitle("Výdavky za rok " + year);
        setSubTitle("náklady na život...");
        setPictureId(R.drawable.icon_minus);

        final Graph graph = new Graph();
        graph.setVisible(false);
        // Two series on one graph: red is passed to the view as the chart and blue as the budget.
        Graph.GraphChart chart = graph.addChart("#FF0000");

        final Graph.GraphChart chartBudget = graph.addChart("#0000FF");
        
        final GraphPie graphPie = new GraphPie();

        graphPie.setVisible(false);

        final Title title = new Title();
        title.setVisible(false);
        title.setText("Prehľad výdavkov");
        
        final Title titleExpenses = new Title();
        titleExpenses.setVisible(false);
        titleExpenses.setText("Zoznam výdavkov");
        
        
        // The anonymous subclass ties the hidden graph, pie chart and both headings to row
        // display, and passes the base onRowDisplay result through unchanged.
        view = new ViewExpenses(year, chart, chartBudget, graphPie) {

            @Override
            protected boolean onRowDisplay(Link row, Document document) {
                graph.setVisible(true);
                graphPie.setVisible(true);
                titleExpenses.setVisible(true);
                title.setVisible(true);

                return super.onRowDisplay(row, document);
            }

        };



        super.defineContent();
        
        // Each insert goes to index 0, so the final order at the top is title, graph, pie chart,
        // expense-list heading, then the base content.
        content.getChildren().add(0, titleExpenses);
        content.getChildren().add(0, graphPie);
        content.getChildren().add(0, graph);
        content.getChildren().add(0, title);
        

        addNewDocumentAction("Výdavok", "vytvoriť nov výdavok");

        LinkButton actionPrevious = new LinkButton();
        actionPrevious.setImageId(R.drawable.icon_vacation);
        actionPrevious.setTitle("Predchádzajúci");
        actionPrevious.setDescription("dozadu");
        actionPrevious.setAction(new Action() {
            @Override
            public void onExecute(View linkView) {
                // Only the year changes here; with no month field there is no wrap to handle.
                year--;

                show();
                super.onExecute(linkView);
            }
        });
        addActionToBottomToolbar(actionPrevious);

        LinkButton actionNext = new LinkButton();
        actionNext.setImageId(R.drawable.icon_vacation);
        actionNext.setTitle("Ďalší");
        actionNext.setDescription("dopredu");
        actionNext.setAction(new Action() {
            @Override
            public void onExecute(View linkView) {
                year++;

                show();
                super.onExecute(linkView);
            }
        });
        addActionToBottomToolbar(actionNext);

    }

}
