/*
 * Lists the accounts with their balances and pie-chart shares, then adds total links and the chart
 * once the rows are loaded. onRowDisplay runs per account and adds to instance-level sums that
 * loadingFinished reads later, so the totals are complete only after every row has passed through
 * it. Signed balances feed the totals, while absolute balances size the pie so that negative
 * accounts still get a slice.
 */
package sk.selsavo.financer.views;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.screens.ScreenAccountsReport;
import sk.selsavo.financer.screens.screenforms.ScreenFormAccount;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.GraphPie;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.LinkRed;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewAccounts extends View {

    private double sum = 0;
    private double sumDisponible = 0;
    private double sumNotDisponible = 0;
    private double sumForGraph = 0;
    private GraphPie graph = new GraphPie();

    public ViewAccounts() {

        setFolder(ApplicationUniverozumApp.FOLDER_ACCOUNTS.getFolder());

        setFormClass(ScreenFormAccount.class);

    }

    @Override
    protected boolean onRowDisplay(Link _view, Document _document) {

        // Signed sum of all balances, shown later on the overall total link.
        sum += ((Account) _document).balance.getValue();

        // For example, balances of 500 and -200 give a sum of 300 but a pie total of 700, with
        // slices of 500 and 200.
        sumForGraph += Math.abs(((Account) _document).balance.getValue());

        graph.addValue(_document.title.getValue(), Math.abs(((Account) _document).balance.getValue()), ((Account) _document).color.getValue());

        String description = _document.description.getValue();

        // The IBAN goes on its own line under the description, and only when it isn't empty.
        if (!((Account) _document).iban.getValue().equals("")) {

            description = description + "\n" + ((Account) _document).iban.getValue();
        }

        _view.setDescription(description);

        // Each account is added to exactly one of the two partial sums, so sumDisponible plus
        // sumNotDisponible equals sum, and the bubble colour shows which one.
        if (((Account) _document).disponibility.getValue()) {

            sumDisponible += ((Account) _document).balance.getValue();

            _view.setBackgroundImageId(Screen.getBubbleGreenResourceId());

        } else {

            sumNotDisponible += ((Account) _document).balance.getValue();

            _view.setBackgroundImageId(Screen.getBubbleRedResourceId());
        }


        return true;
    }

    @Override
    public void loadingFinished() {
        super.loadingFinished();

        // With no accounts, two explanatory texts are added before the totals, and the totals are
        // still shown as zero.
        if (getFolder().getDocuments().size() == 0) {

            Text text = new Text();
            text.setText("Kontá predstavujú umiestnenia financií ako je napríklad účet, životná poistka, doplnkové dôchodkové sporenie atď.");

            addChildrenAndView(text);

            Text text2 = new Text();
            text2.setText("Ku kontám je možné zapísať stavy konta k danému obdobiu, z ktorých sa následne generuje prehľad stavov kont.");
            addChildrenAndView(text2);
        }

        LinkBlue linkAll = new LinkBlue();
        linkAll.setTitle("Spolu");
        linkAll.setDescription("zobraziť prehľad stavu kont");
        linkAll.setValue(Formatter.getValueAsMoney(sum));
        // Only the overall total has an action, and it opens the accounts report screen.
        linkAll.setAction(new Action() {
            @Override
            public void onExecute(android.view.View _view) {

                new ScreenAccountsReport().showAndRemember();

            }
        });

        addChildrenAndView(linkAll);

        LinkGreen linkAllDisponible = new LinkGreen();
        linkAllDisponible.setTitle("Spolu disponibilné");
        linkAllDisponible.setValue(Formatter.getValueAsMoney(sumDisponible));

        addChildrenAndView(linkAllDisponible);

        LinkRed linkAllNotDisponible = new LinkRed();
        linkAllNotDisponible.setTitle("Spolu nedisponibilné");
        linkAllNotDisponible.setValue(Formatter.getValueAsMoney(sumNotDisponible));

        addChildrenAndView(linkAllNotDisponible);

        // The pie's total is the absolute sum, so the slices add up to it.
        graph.setTotal(sumForGraph);

        addChildrenAndView(graph);
    }
}
