/*
 * Lists shops from the shops folder sorted with direction 0, and uses ScreenFormShop as the form
 * class.
 */
package sk.selsavo.financer.views;

import sk.selsavo.financer.screens.screenforms.ScreenFormShop;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ViewShops extends View
{
    public ViewShops()
    {
        setFolder(ApplicationUniverozumApp.FOLDER_SHOPS.getFolder());
        getFolder().getFolderQuery().setSortingDirection(0);
        setFormClass(ScreenFormShop.class);
    }
}
