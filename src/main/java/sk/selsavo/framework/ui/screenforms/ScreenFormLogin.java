/*
 * Builds a login screen over two properties owned by the screen: a user name prefilled with the
 * stored user and an empty password. Tapping the blue link sends them to the server's "/login"
 * account call, and the outcome comes back later as ACTION_USER_LOGGED_IN. The two static field
 * builders are also used by the registration and password screens, so user name and password
 * inputs look the same on all three.
 */
package sk.selsavo.framework.ui.screenforms;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.requester.ReplicatorNew;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkBlue;

/**
 * Logs a user in with the server.
 */
public class ScreenFormLogin extends ScreenForm {

    /**
     * Prefilled with the stored user, so a returning user only types the password.
     */
    private final PropertyText userName = new PropertyText("userName", ApplicationUniverozum.getCurrentUserName());
    private final PropertyText password = new PropertyText("password", "");

    public ScreenFormLogin() {
        // A plain Document backs the form, while the fields bind to the screen's own properties;
        // the form is made editable at once because login has no view mode.
        super(new Form(new Document()));
        form.setEditable(true);
    }

    @Override
    protected void defineContent() {
        setTitle(Helper.getText("Log in", "Prihlásenie"));
        setSubTitle(Helper.getText("with your account", "tvojím účtom"));
        setPictureId(R.drawable.icon_user);
        super.defineContent();
        content.addChildren(getUserNameField(form, userName));
        content.addChildren(getPasswordField(form, password, Helper.getText("Password :", "Heslo :")));

        LinkBlue link = new LinkBlue();
        link.setTitle(Helper.getText("Log in", "Prihlásiť sa"));
        link.setImageId(R.drawable.icon_accept);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // The user name is trimmed, for example " user1 " becomes "user1", but the
                // password is sent exactly as typed. The null fourth argument is the new-password
                // slot that only the password change fills.
                ReplicatorNew.callAccount("/login", userName.getValue().trim(), password.getValue(), null, ActivityUniverozum.ACTION_USER_LOGGED_IN);
            }
        });
        content.addChildren(link);
    }

    /**
     * Uses the e-mail input type with lower case, and is shared by the login and registration
     * screens.
     */
    static Field getUserNameField(Form form, PropertyText userName) {
        Field field = new Field(form, userName, Helper.getText("User name (e-mail) :", "Používateľské meno (e-mail) :"), "meno@mail.example");
        field.setType(Field.TYPE_EMAIL);
        field.setLowerCase(true);
        return field;
    }

    /**
     * Builds a masked input whose label comes from the caller, so one builder serves the password,
     * repeated password and new password fields.
     */
    static Field getPasswordField(Form form, PropertyText password, String label) {
        Field field = new Field(form, password, label, "");
        field.setType(Field.TYPE_PASSWORD);
        return field;
    }
}
