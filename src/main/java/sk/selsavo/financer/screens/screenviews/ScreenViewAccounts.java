/*
 * Sets up the accounts screen's title, subtitle and icon, installs a ViewAccounts list, runs the
 * base content setup, then adds a create-account action.
 */
package sk.selsavo.financer.screens.screenviews;

import sk.selsavo.financer.views.ViewAccounts;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewAccounts extends ScreenView {

    @Override
    protected void defineContent() {
        setTitle("Kontá");
        setSubTitle("stav financií v kontách");
        setPictureId(R.drawable.icon_moneybox);

        view = new ViewAccounts();

        super.defineContent();

        addNewDocumentAction("Konto", "vytvoriť nové konto");
    }

}
