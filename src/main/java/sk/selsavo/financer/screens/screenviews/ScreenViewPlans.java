/*
 * Sets up the account-plans screen's title, subtitle and icon, installs a ViewPlans list, runs the
 * base content setup, then adds a create-plan action.
 */
package sk.selsavo.financer.screens.screenviews;

import sk.selsavo.financer.views.ViewPlans;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewPlans extends ScreenView {

    @Override
    protected void defineContent() {
        setTitle("Plány kont");
        setSubTitle("plánovanie budúcnosti kont");
        setPictureId(R.drawable.icon_report);

        view = new ViewPlans();

        super.defineContent();

        addNewDocumentAction("Plán", "vytvoriť nový plán...");
    }

}
