/*
 * Collects a user name and a password typed twice, using ScreenFormLogin's field builders. When
 * the two passwords are equal, it sends the trimmed user name and the password to the server's
 * "/register" account call, whose outcome arrives as ACTION_USER_REGISTERED. A mismatch shows an
 * error dialog and sends nothing.
 */
package sk.selsavo.framework.ui.screenforms;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.requester.ReplicatorNew;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkBlue;

/**
 * Registers a new user with the server; the password is typed twice.
 */
public class ScreenFormRegistration extends ScreenForm {

    /**
     * Starts empty, unlike the login screen, whose user name is prefilled from the stored user.
     */
    private final PropertyText userName = new PropertyText("userName", "");
    private final PropertyText password = new PropertyText("password", "");
    private final PropertyText passwordAgain = new PropertyText("passwordAgain", "");

    public ScreenFormRegistration() {
        super(new Form(new Document()));
        form.setEditable(true);
    }

    @Override
    protected void defineContent() {
        setTitle(Helper.getText("Registration", "Registrácia"));
        setSubTitle(Helper.getText("a new account", "nový účet"));
        setPictureId(R.drawable.icon_user);
        super.defineContent();
        content.addChildren(ScreenFormLogin.getUserNameField(form, userName));
        content.addChildren(ScreenFormLogin.getPasswordField(form, password, Helper.getText("Password :", "Heslo :")));
        content.addChildren(ScreenFormLogin.getPasswordField(form, passwordAgain, Helper.getText("Password again :", "Heslo znova :")));

        LinkBlue link = new LinkBlue();
        link.setTitle(Helper.getText("Register", "Registrovať sa"));
        link.setImageId(R.drawable.icon_accept);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // Only equality is compared: "abc" and "abc" pass, while "abc" and "abc " fail,
                // because values are not trimmed. The error dialog returns before any server call.
                if (!password.getValue().equals(passwordAgain.getValue())) {
                    Dialog.showMessage(Helper.getText("Error", "Chyba"), Helper.getText("The passwords differ.", "Heslá sa líšia."));
                    return;
                }
                // Trimmed user name, untrimmed password, and null for the new-password argument,
                // which only the password change uses.
                ReplicatorNew.callAccount("/register", userName.getValue().trim(), password.getValue(), null, ActivityUniverozum.ACTION_USER_REGISTERED);
            }
        });
        content.addChildren(link);
    }
}
