/*
 * Lists all plans, summing each plan's balanceFinish and adding one pie slice per plan in the
 * plan's color. Once loading has finished, help texts are added if the folder is empty, followed
 * by a green total link that opens ScreenPlansReport and then the pie with the sum as its total.
 */
package sk.selsavo.financer.views;

import sk.selsavo.financer.documents.Plan;
import sk.selsavo.financer.screens.ScreenPlansReport;
import sk.selsavo.financer.screens.screenforms.ScreenFormPlan;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.components.GraphPie;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkGreen;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewPlans extends View
{

    /**
     * Total of balanceFinish across displayed rows, read by loadingFinished for the total link and
     * the pie total.
     */
    private double sum = 0;

    /**
     * The pie is created here and is added to the view only in loadingFinished, after all rows
     * have added their slices.
     */
    private GraphPie graph =  new GraphPie();

    public ViewPlans ()
    {
        super();
        setFolder(ApplicationUniverozumApp.FOLDER_PLANS.getFolder());        
        setFormClass(ScreenFormPlan.class);        
        
    }

    @Override
    protected boolean onRowDisplay(Link link, Document document)
    {          
        sum += ((Plan)document).balanceFinish.getValue();
        graph.addValue(document.title.getValue(), ((Plan)document).balanceFinish.getValue(), ((Plan)document).color.getValue());        
        return true;
    }

    @Override
    public void loadingFinished()
    {
        super.loadingFinished();
        
        // With no plans, two help texts explain that a plan needs an existing account and at least
        // one account state.
        if (getFolder().getDocuments().size() == 0)
        {
            Text text = new Text();
            text.setText("Naplánujte si budúcnosť kont, zadefinovaním ročného prírastku konta a prípadného úroku.");
            addChildrenAndView(text);
            
            Text text2 = new Text();
            text2.setText("Pred zadefinovaním plánu je potrebné zadať konto a aspoň jeden jeho stav (najlepšie aktuálny).");
            addChildrenAndView(text2);            
        }

        // The total link is added even when there are no plans, and it then shows a sum of 0.
        LinkGreen linkTotal = new LinkGreen();
        linkTotal.setTitle("Spolu");
        linkTotal.setDescription("zobraziť prehľad plánov kont");
        linkTotal.setValue(Formatter.getValueAsMoney(sum));
        linkTotal.setAction(new Action()
		{
			@Override
			public void onExecute(android.view.View v)
			{
				new ScreenPlansReport().showAndRemember();
			}
		});        
        addChildrenAndView(linkTotal);
        
        // Setting the total to the sum makes each slice show its share of all planned final
        // balances.
        graph.setTotal(sum);
        addChildrenAndView(graph);
    }
    
}
