/*
 * Edits one share of a workspace: the user's e-mail, a role picked from six share types, and one
 * checkbox per privilege, grouped under a title for each module. Each checkbox is bound to a
 * boolean property created for it, whose setValue also writes the tick into the share, so the
 * share document is updated as boxes change. Whether the selector and checkboxes accept input
 * follows form.isEditable(), which callers such as ScreenFormInstance set before showing the
 * screen.
 */
package sk.selsavo.framework.ui.screenforms;

import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Module;
import sk.selsavo.framework.basics.Privilege;
import sk.selsavo.framework.basics.documents.Share;
import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.CheckBox;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Selector;
import sk.selsavo.framework.ui.components.Title;

/**
 * A user's share of a workspace: the user, the role and the privileges of each module.
 */
public class ScreenFormShare extends ScreenForm {

    public ScreenFormShare() {
        super(new Form(new Share()));
    }

    @Override
    protected void defineContent() {
        // Final so that the anonymous property classes below can write privileges into this same
        // share.
        final Share share = (Share) form.getDocument();
        setTitle(Helper.getText("Share", "Zdieľanie"));
        setSubTitle(share.user.getValue());
        setPictureId(R.drawable.icon_user);
        super.defineContent();
        Field user = new Field(form, share.user, Helper.getText("User name (e-mail) :", "Používateľské meno (e-mail) :"), "");
        user.setType(Field.TYPE_EMAIL);
        user.setLowerCase(true);
        form.addChildren(user);

        // The selector is bound to share.type, so a picked option stores its type constant there;
        // it is read-only when the form is not editable.
        Selector type = new Selector(share.type, form.isEditable());
        type.addOption(Share.TYPE_OWNER, Helper.getText("owner", "vlastník"), Helper.getText("everything", "všetko"), R.drawable.icon_star);
        type.addOption(Share.TYPE_EDITOR, Helper.getText("editor", "editor"), Helper.getText("reads and changes", "číta a mení"), R.drawable.icon_new);
        type.addOption(Share.TYPE_AUTHOR, Helper.getText("author", "autor"), Helper.getText("reads and creates", "číta a vytvára"), R.drawable.icon_add);
        type.addOption(Share.TYPE_DEPOSITOR, Helper.getText("depositor", "vkladateľ"), Helper.getText("creates", "vytvára"), R.drawable.icon_add);
        type.addOption(Share.TYPE_READER, Helper.getText("reader", "čitateľ"), Helper.getText("only reads", "iba číta"), R.drawable.icon_book);
        type.addOption(Share.TYPE_NO_ACCESS, Helper.getText("no access", "bez prístupu"), Helper.getText("sees nothing", "nevidí nič"), R.drawable.icon_cancel);
        form.addChildren(type);

        // Titles and checkboxes appear in the order Module.getModules and getPrivileges return
        // them.
        for (Module module : Module.getModules()) {
            Title title = new Title();
            title.setText(module.getName());
            form.addChildren(title);
            for (Privilege privilege : module.getPrivileges()) {
                // The property is named by the privilege id and seeded from the share, so
                // getName() inside setValue gives back that id; ticking the box for id X therefore
                // calls share.setPrivilege(X, true).
                PropertyBoolean granted = new PropertyBoolean(privilege.getId(), share.hasPrivilege(privilege.getId())) {
                    @Override
                    public void setValue(boolean value) {
                        // The property's own value is set first and the share second, so the
                        // checkbox and the share document hold the same value.
                        super.setValue(value);
                        share.setPrivilege(getName(), value);
                    }
                };
                CheckBox box = new CheckBox(granted, form.isEditable());
                box.title = privilege.getName();
                form.addChildren(box);
            }
        }
    }
}
