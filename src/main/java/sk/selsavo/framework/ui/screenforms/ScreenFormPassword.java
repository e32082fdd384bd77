/*
 * Asks for a new password twice and sends a request only when the two values match and are not
 * empty. The request goes to the server's "/password" account call with the current user name, the
 * password stored in the application settings as the old one, and the new password; the result
 * arrives as ACTION_PASSWORD_CHANGED. Both inputs are properties owned by the screen and are built
 * with ScreenFormLogin's password field helper.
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
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkBlue;

/**
 * Changes the logged-in user's password on the server.
 */
public class ScreenFormPassword extends ScreenForm {

    private final PropertyText password = new PropertyText("password", "");
    private final PropertyText passwordAgain = new PropertyText("passwordAgain", "");

    public ScreenFormPassword() {
        super(new Form(new Document()));
        form.setEditable(true);
    }

    @Override
    protected void defineContent() {
        setTitle(Helper.getText("Change password", "Zmena hesla"));
        setSubTitle(ApplicationUniverozum.getCurrentUserName());
        setPictureId(R.drawable.icon_lock);
        super.defineContent();
        content.addChildren(ScreenFormLogin.getPasswordField(form, password, Helper.getText("New password :", "Nové heslo :")));
        content.addChildren(ScreenFormLogin.getPasswordField(form, passwordAgain, Helper.getText("New password again :", "Nové heslo znova :")));

        LinkBlue link = new LinkBlue();
        link.setTitle(Helper.getText("Change", "Zmeniť"));
        link.setImageId(R.drawable.icon_accept);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // The first test catches two empty fields, which would otherwise pass as equal;
                // "abc" and "abd" fail the second test. Values are not trimmed, so " " counts as a
                // password.
                if (password.getValue().equals("") || !password.getValue().equals(passwordAgain.getValue())) {
                    Dialog.showMessage(Helper.getText("Error", "Chyba"), Helper.getText("The passwords differ or are empty.", "Heslá sa líšia alebo sú prázdne."));
                    return;
                }
                // The old password is not typed here; it is read from the stored application
                // setting and sent with the new one.
                ReplicatorNew.callAccount("/password", ApplicationUniverozum.getCurrentUserName(),
                        ApplicationUniverozum.getSettingApplication().password.getValue(), password.getValue(), ActivityUniverozum.ACTION_PASSWORD_CHANGED);
            }
        });
        content.addChildren(link);
    }
}
