/*
 * Builds the start screen. If a user name is stored, a blue link continues as that user by posting
 * ACTION_USER_LOGGED_IN to the activity's handler. The login and registration links always follow.
 * Last, the activity's defineWelcome receives this screen to add the application's own welcome
 * content. The two link helpers are also used by ScreenUserNotFound.
 */
package sk.selsavo.framework.ui.screens;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.LinkBlue;
import sk.selsavo.framework.ui.components.LinkScreen;
import sk.selsavo.framework.ui.screenforms.ScreenFormLogin;
import sk.selsavo.framework.ui.screenforms.ScreenFormRegistration;

/**
 * The start: a stored user continues, others log in or register; then the application's welcome.
 */
public class ScreenWelcome extends Screen {

    @Override
    protected void defineContent() {
        setTitle("Univerozum");
        setSubTitle(Helper.getText("welcome", "vitaj"));
        setPictureId(R.drawable.icon_informer);
        super.defineContent();

        final String user = ApplicationUniverozum.getCurrentUserName();
        // A null or empty name means there is no stored user, so the continue link is left out.
        if (user != null && !user.equals("")) {
            LinkBlue link = new LinkBlue();
            link.setTitle(Helper.getText("Continue as ", "Pokračovať ako ") + user);
            link.setImageId(R.drawable.icon_accept);
            link.setAction(new Action() {
                @Override
                public void onExecute(android.view.View view) {
                    // The user was captured in a final local when the screen was built, and it
                    // travels with the message as its object, with 0 as the second argument.
                    ActivityUniverozum.sendHandlerMessage(ActivityUniverozum.ACTION_USER_LOGGED_IN, 0, user);
                }
            });
            content.addChildren(link);
        }
        content.addChildren(getLoginLink());
        content.addChildren(getRegistrationLink());

        // Runs after the account links are added, handing this screen to the activity for its
        // welcome content.
        ActivityUniverozum.getActivity().defineWelcome(this);
    }

    /**
     * Both helpers go through getLinkScreen with English and Slovak title and description, an icon
     * and the screen class the link opens.
     */
    static LinkScreen getLoginLink() {
        return getLinkScreen("Log in", "Prihlásiť sa", "with an existing account", "existujúcim účtom", R.drawable.icon_user, ScreenFormLogin.class);
    }

    static LinkScreen getRegistrationLink() {
        return getLinkScreen("Register", "Registrovať sa", "a new account", "nový účet", R.drawable.icon_add, ScreenFormRegistration.class);
    }
}
