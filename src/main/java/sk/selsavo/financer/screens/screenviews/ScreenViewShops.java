/*
 * Sets up the shops screen's title, subtitle and icon, installs a ViewShops list, runs the base
 * content setup, then adds a create-shop action.
 */
package sk.selsavo.financer.screens.screenviews;

import sk.selsavo.financer.views.ViewShops;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewShops extends ScreenView {

    @Override
    protected void defineContent() {
        setTitle("Obchody");
        setSubTitle("zoznam obchodov");
        setPictureId(R.drawable.icon_basket);

        view = new ViewShops();

        super.defineContent();

        addNewDocumentAction("Obchod", "vytvoriť nový obchod...");
    }

}
