/*
 * Lists incomes for one year, either passed in or the current year, with a create-income action
 * and toolbar buttons that move one year back or forward and then call show(). A hidden graph with
 * one red chart and a hidden total link are created here, handed to ViewIncomes together with the
 * year, and placed above the base content. The year field is the only state the buttons change.
 */
package sk.selsavo.financer.screens.screenviews;

import android.view.View;

import java.util.Calendar;

import sk.selsavo.financer.views.ViewIncomes;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.LinkButton;
import sk.selsavo.framework.ui.components.LinkRed;
import sk.selsavo.univerozum.R;

public class ScreenViewIncomes extends ScreenView {
    private int year;

    public ScreenViewIncomes(int year) {
        this.year = year;
    }

    public ScreenViewIncomes() {
        Calendar calendar = Calendar.getInstance();

        this.year = calendar.get(Calendar.YEAR);
    }

    @Override
    protected void defineContent() {

        setTitle("Príjmy za rok " + year);
        setSubTitle("zoznam príjmov");
        setPictureId(R.drawable.icon_add);

        Graph graph = new Graph();
        graph.setVisible(false);
        Graph.GraphChart chart = graph.addChart("#FF0000");

        LinkRed linkTotal = new LinkRed();
        linkTotal.setVisible(false);
        linkTotal.setTitle("Spolu");

        view = new ViewIncomes(year, graph, chart, linkTotal);

        super.defineContent();

        // Both inserts use index 0, so the later one ends up first: the graph sits above the total
        // link, and both sit above whatever the base call put into content.
        content.getChildren().add(0, linkTotal);
        content.getChildren().add(0, graph);

        addNewDocumentAction("Príjem", "vytvoriť nový príjem");

        // Each label is built as an Expression holding both an English and a Slovak text, and the
        // button receives its getValue() result.
        Expression previousExpression = new Expression();
        previousExpression.setEnglish("Previous");
        previousExpression.setSlovak("Predchádzajúci");

        Expression description = new Expression();
        description.setEnglish("back...");
        description.setSlovak("dozadu...");

        LinkButton actionPreviousYear = new LinkButton();
        actionPreviousYear.setImageId(R.drawable.icon_vacation);
        actionPreviousYear.setTitle(previousExpression.getValue());
        actionPreviousYear.setDescription(description.getValue());
        actionPreviousYear.setAction(new Action() {
            @Override
            public void onExecute(View linkView) {
                Calendar.getInstance();
                // Only the year field changes before show(); defineContent reads it for the title
                // and for the ViewIncomes it creates.
                year--;

                show();
            }
        });
        addActionToBottomToolbar(actionPreviousYear);

        Expression nextExpression = new Expression();
        nextExpression.setEnglish("Next");
        nextExpression.setSlovak("Ďalší");

        Expression description1 = new Expression();
        description1.setEnglish("forward...");
        description1.setSlovak("dopredu...");

        LinkButton actionNextYear = new LinkButton();
        actionNextYear.setImageId(R.drawable.icon_vacation);
        actionNextYear.setTitle(nextExpression.getValue());
        actionNextYear.setDescription(description1.getValue());
        actionNextYear.setAction(new Action() {
            @Override
            public void onExecute(View linkView) {
                // Moving forward has no upper bound; the year simply grows by one on each press.
                year++;

                show();
            }
        });
        addActionToBottomToolbar(actionNextYear);

    }

}
