/*
 * Lists the balance snapshots of one account and, as each row is displayed, feeds them into a
 * chart, a yearly-change field and the descriptions of neighbouring rows. The constructor limits
 * the shared history folder to the given account. onRowDisplay runs once per loaded row and
 * carries state between calls through the year bounds, the previous balance and the previous link.
 * loadingFinished shows the history title and graph once the folder holds at least two rows.
 */
package sk.selsavo.financer.views;

import sk.selsavo.financer.documents.AccountHistory;
import sk.selsavo.financer.screens.screenforms.ScreenFormAccountHistory;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewAccountHistory extends View {

    private Graph graph;
    private Graph.GraphChart chart;
    /**
     * These start outside any real year, so the first row sets both yearStart and yearEnd.
     */
    private int yearStart = 9999;
    private int yearEnd = -9999;
    private double balanceStart = 0;
    private double balanceEnd = 0;
    private Link lastLink;
    /**
     * -1 means no row has been seen yet, and a real previous balance of exactly -1 is handled the
     * same way.
     */
    private double lastBalance = -1;
    private Title titleHistory;
    private Field yearIncome;

    public ViewAccountHistory(String _account, Title _titleHistory, sk.selsavo.framework.ui.components.Graph _graph, sk.selsavo.framework.ui.components.Graph.GraphChart _chart, Field _yearIncome) {

        graph = _graph;
        chart = _chart;
        titleHistory = _titleHistory;
        yearIncome=_yearIncome;

        setFolder(ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolder());

        getFolder().getFolderQuery().setParentId(_account);

        getFolder().getFolderQuery().setSortingDirection(1);

        setFormClass(ScreenFormAccountHistory.class);

        setPictureId(R.drawable.icon_chart_up);
    }

    @Override
    protected boolean onRowDisplay(Link _view, Document _document) {

        AccountHistory history = (AccountHistory) _document;

        chart.addHistory(history.year.getValue(), history.month.getValue(), history.balance.getValue());

        // The comparison is strict, so the balance kept is from the first row found for a new
        // extreme year, not from a later row of that year.
        if (history.year.getValue() < yearStart) {

            yearStart = history.year.getValue();
            balanceStart = history.balance.getValue();
        }

        if (history.year.getValue() > yearEnd) {

            yearEnd = history.year.getValue();
            balanceEnd = history.balance.getValue();
        }

        // average yearly change between the first and the last recorded year
        if ((yearEnd - yearStart) != 0) {

            ((PropertyDouble) yearIncome.getProperty()).setValue(Helper.round((balanceEnd - balanceStart) / (yearEnd - yearStart)));

        } else {

            ((PropertyDouble) yearIncome.getProperty()).setValue(Helper.round((balanceEnd)));
        }

        // The field is recomputed on every row and ends with the value for the full range. For
        // example, 1000 in the first year and 4000 three years later gives (4000 - 1000) / 3 =
        // 1000, while a single seen year shows that year's balance.
        yearIncome.loadValueFromProperty();

        Expression expressionAccountState = new Expression();
        expressionAccountState.setEnglish("account state");
        expressionAccountState.setSlovak("stav konta");

        // Every row first gets the localized account-state label, which is replaced when the next
        // row arrives, so only the final row keeps it.
        _view.setDescription(expressionAccountState.getValue());

        // describe the change between the previous row and this one on the previous row's link
        if ((lastBalance != -1) && (history.balance.getValue() != 0)) {

            // The zero check prevents a division by the current balance, but such a row still
            // becomes the previous row below.
            if (history.balance.getValue() > lastBalance) {

                // For example, a previous balance of 900 and a current one of 1000 give (1 - 0.9)
                // * 100 = 10.
                lastLink.setDescription("pokles o " + Helper.round((1.0 - (lastBalance / history.balance.getValue())) * 100) + "%");

            } else {

                // This branch is also taken when the balances are equal, which gives 0. A previous
                // balance of 1200 and a current one of 1000 give 20.
                lastLink.setDescription("nárast o " + Helper.round(((lastBalance / history.balance.getValue()) - 1) * 100) + "%");

            }
        }

        lastBalance = history.balance.getValue();
        lastLink = _view;

        return true;
    }

    @Override
    public void loadingFinished() {
        super.loadingFinished();

        // With fewer than two rows the title and graph stay hidden.
        if (getFolder().getDocuments().size() >= 2) {

            titleHistory.setVisible(true);
            graph.setVisible(true);

        }
    }
}
