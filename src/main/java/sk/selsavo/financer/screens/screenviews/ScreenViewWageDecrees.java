/*
 * Sets up the wage-decree screen's title, subtitle and icon, installs a ViewWageDecrees list, runs
 * the base content setup, then adds an action for creating a new wage decree.
 */
package sk.selsavo.financer.screens.screenviews;

import sk.selsavo.financer.views.ViewWageDecrees;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewWageDecrees extends ScreenView {

    @Override
    protected void defineContent() {
        setTitle("Mzdové dekréty");
        setSubTitle("nastavenia pre výpočet mzdy");
        setPictureId(R.drawable.icon_cog);

        view = new ViewWageDecrees();

        super.defineContent();

        addNewDocumentAction("Mzdový dekrét", "vytvoriť nový mzdový dekrét...");
    }

}
