/*
 * Lists one year's incomes and expenses together, grouped under a header link for each month, with
 * running month and year balances. The query merges the expenses folder into the incomes folder
 * and filters both by year. onRowDisplay runs per row: it starts a new month header and chart
 * point when the month changes, then adds incomes and subtracts expenses. The month link, the
 * shared total link and the chart point are updated on every row, so they hold their final values
 * once the last row is shown.
 */
package sk.selsavo.financer.views;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.financer.documents.Expense;
import sk.selsavo.financer.documents.Income;
import sk.selsavo.financer.screens.screenforms.ScreenFormExpense;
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

public class ViewDiary extends View {

    private Graph graph;
    private Graph.GraphChart chart;
    private Graph.GraphHistory history;
    private int year;
    private double sum;
    private double sumMonth = 0;
    private Link linkSpolu;
    /**
     * This value lies outside Calendar.MONTH's range of 0 to 11, so the first row always starts a
     * month group.
     */
    private int lastMonth=-1000;
    private LinkGreen linkMonth=null;

    public ViewDiary(int _year, Graph _graph, Graph.GraphChart _chart, Link _linkSpolu) {

        graph=_graph;
        chart=_chart;
        year = _year;
        linkSpolu = _linkSpolu;

        sum = 0;

        setFolder(ApplicationUniverozumApp.FOLDER_INCOMES.getFolder());

        getFolder().getFolderQuery().setSortingDirection(1);

        getFolder().getFolderQuery().addOtherFolder(ApplicationUniverozumApp.FOLDER_EXPENSES.getName());

        getFolder().getFolderQuery().addPropertyFilter(new PropertyInt("year", year));
    }

    @Override
    protected boolean onRowDisplay(Link _view, Document _document) {

        // Dates are stored as text in the dd.MM.yyyy form.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        try {

            Date date;

            if (_document.folder.getValue().equals(ApplicationUniverozumApp.FOLDER_INCOMES.getName())) {

                date = sdf.parse(((Income) _document).date.getValue());

                // The form class is set on the whole view for each row and follows the folder of
                // that row.
                setFormClass(ScreenFormIncome.class);

            } else {

                date = sdf.parse(((Expense) _document).date.getValue());

                setFormClass(ScreenFormExpense.class);

            }

            Calendar calendar = Calendar.getInstance(Locale.getDefault());

            calendar.setTime(date);

            // start a new month group when the month changes
            if (lastMonth != calendar.get(Calendar.MONTH)) {

                // Grouping compares only consecutive rows, so it relies on the rows arriving
                // ordered by date, and a month that reappears after another month starts a second
                // header. Calendar months are zero-based, hence the +1 for the month name and the
                // chart point.
                lastMonth = calendar.get(Calendar.MONTH);

                sumMonth = 0;

                linkMonth = new LinkGreen();
                linkMonth.setImageId(R.drawable.icon_folder);
                linkMonth.setTitle(Helper.getMonthDescription(lastMonth + 1));

                addChildrenAndView(linkMonth);

                // The chart point starts at 0, and each later row in the month overwrites it with
                // the month's net balance.
                history = chart.addHistory(year, lastMonth + 1, sumMonth);

            }


        } catch (Exception e) {
        }


        // A row whose date fails to parse skips the month check and is counted in the current
        // month group.
        if (_document.folder.getValue().equals(ApplicationUniverozumApp.FOLDER_INCOMES.getName())) {

            sum += ((Income) _document).balance.getValue();

            sumMonth += ((Income) _document).balance.getValue();

            _view.setTitle(_document.description.getValue());

            _view.setDescription(((Income) _document).date.getValue());

            _view.setImageId(sk.selsavo.univerozum.R.drawable.icon_add);

        } else {

            sum -= ((Expense) _document).balance.getValue();

            sumMonth -= ((Expense) _document).balance.getValue();

            // For example, the category Food with an empty description and the shop Market gives
            // "Food (Market)".
            String title = ((Expense) _document).category.getValue() +
                    ((_document.description.getValue().equals("")) ? "" : " - " + _document.description.getValue()) +
                    ((((Expense) _document).shopName.getValue().equals("")) ? "" : " (" + ((Expense) _document).shopName.getValue() + ")");

            _view.setTitle(title);

            _view.setDescription(((Expense) _document).date.getValue());

            _view.setImageId(sk.selsavo.univerozum.R.drawable.icon_minus);
        }

        linkMonth.setValue(Formatter.getValueAsMoney(sumMonth));

        linkSpolu.setValue(Formatter.getValueAsMoney(sum));
        // The total link stays hidden until the first row is shown.
        linkSpolu.setVisible(true);

        history.setBalance(sumMonth);

        graph.setVisible(true);

        return true;
    }


}
