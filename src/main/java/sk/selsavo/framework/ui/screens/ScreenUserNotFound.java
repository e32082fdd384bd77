/*
 * Tells the stored user that the server rejected the name or password. It then offers the same
 * login and registration links as the welcome screen, built by ScreenWelcome's shared helpers.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Text;

/**
 * Shown when the server does not know the stored user or refuses the password.
 */
public class ScreenUserNotFound extends Screen {

    @Override
    protected void defineContent() {
        setTitle(Helper.getText("User not found", "Používateľ nenájdený"));
        // The subtitle names the stored user, so it is clear which account the server rejected.
        setSubTitle(ApplicationUniverozum.getCurrentUserName());
        setPictureId(R.drawable.icon_user);
        super.defineContent();
        Text text = new Text();
        text.setText(Helper.getText("The server does not know this user or the password. Log in again, or register.",
                "Server nepozná tohto používateľa alebo heslo. Prihlás sa znova, alebo sa zaregistruj."));
        content.addChildren(text);
        content.addChildren(ScreenWelcome.getLoginLink());
        content.addChildren(ScreenWelcome.getRegistrationLink());
    }
}
