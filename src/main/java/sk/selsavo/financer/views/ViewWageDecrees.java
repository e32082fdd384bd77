/*
 * Lists wage decrees from their folder, and adds a help text once loading has finished if there
 * are none.
 */
package sk.selsavo.financer.views;

import sk.selsavo.financer.screens.screenforms.ScreenFormWageDecree;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewWageDecrees extends View
{

    public ViewWageDecrees()
    {
        super();
        
        setFolder(ApplicationUniverozumApp.FOLDER_WAGE_DECREES.getFolder());
        getFolder().getFolderQuery().setSortingDirection(1);
        
        setFormClass(ScreenFormWageDecree.class);
    }

    @Override
    public void loadingFinished()
    {
        super.loadingFinished();

        // With no decrees, a text explains that a decree is entered once for the period in which
        // the wage changed.
        if (getFolder().getDocuments().size() == 0)
        {
            Text text = new Text();
            text.setText("Mzdový dekrét je potrebné zadať jednorázovo pre obdobie v ktorom nastala jeho zmena.");
            addChildrenAndView(text);
        }
    }
  
}
