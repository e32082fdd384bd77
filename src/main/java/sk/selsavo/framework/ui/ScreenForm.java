package sk.selsavo.framework.ui;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.components.Form;

/**
 * A screen that shows one document in its form: read only until the edit action, then with save;
 * a stored document can be deleted. Users who only read the document's instance get neither, and
 * neither do forms of values that are not documents of a folder.
 */
public class ScreenForm extends Screen {

    protected Form form;

    public ScreenForm(Form form) {
        this.form = form;
    }

    public Form getForm() {
        return form;
    }

    @Override
    protected void defineContent() {
        super.defineContent();
        form.getChildren().clear();
        content.addChildren(form);

        if (Folder.getFolders().containsKey(form.getDocument().folder.getValue()) && canWrite(form.getDocument())) {
            if (form.isEditable()) {
                addAction(getLinkAction("Save", "Uložiť", "store the changes", "uložiť zmeny", R.drawable.icon_accept, new Action() {
                    @Override
                    public void onExecute(android.view.View view) {
                        form.save();
                        ScreenForm.this.show();
                    }
                }));
            } else {
                addAction(getLinkAction("Edit", "Upraviť", "change the values", "zmeniť hodnoty", R.drawable.icon_new, new Action() {
                    @Override
                    public void onExecute(android.view.View view) {
                        form.setEditable(true);
                        ScreenForm.this.show();
                    }
                }));
            }
            if (!form.isNewDocument()) {
                addAction(getLinkAction("Delete", "Zmazať", "remove the record", "odstrániť záznam", R.drawable.icon_cancel, new Action() {
                    @Override
                    public void onExecute(android.view.View view) {
                        form.getDocument().delete(true);
                        Screen.goBack(true);
                    }
                }));
            }
        }
    }

    @Override
    public void show() {
        // A stored document shown read only is read again, so what other screens saved meanwhile
        // (an account's balance from its states, for example) shows on going back to it.
        if (!form.isEditable() && !form.isNewDocument()) {
            Document stored = Document.load(form.getDocument().id.getValue(), form.getDocument().getClass(), true);
            if (stored != null) {
                form.setDocument(stored);
            }
        }
        super.show();
        form.recalculation();
    }

    /**
     * Whether the user may change documents of the document's instance, or of the current one
     * for a new document; a new workspace anybody may make.
     */
    public static boolean canWrite(Document document) {
        if (document instanceof Instance && document.id.getValue() == null) {
            return true;
        }
        String instanceId = document.instance.getValue() == null || document.instance.getValue().equals("") ? Instance.getCurrentInstanceId() : document.instance.getValue();
        Instance instance = (Instance) Document.load(instanceId, Instance.class, true);
        String user = ApplicationUniverozum.getCurrentUserName();
        return instance != null && !instance.isReader(user) && !instance.hasNoAccess(user);
    }
}
