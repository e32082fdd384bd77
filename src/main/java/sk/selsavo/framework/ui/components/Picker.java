/*
 * Shows the stored choice as a single link whose click opens a dialog listing the folder's
 * documents. The document id, folder and image must be set before the view is built. Picking a row
 * hides the dialog, writes the id (or an empty text for none) into the id property, and refreshes
 * the shown title. It then runs the recalculation of the current screen's form, so that screen
 * must be a ScreenForm.
 */
package sk.selsavo.framework.ui.components;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Component;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.ScreenForm;

/**
 * Chooses a document of a folder and stores its id. It shows the chosen document; a click lists
 * the folder's documents, with a first row that clears the choice. A choice runs the form's
 * recalculation, as typing into a field does.
 */
public class Picker extends Component {

    private PropertyText documentId;
    private PropertyText ignoreDocumentId;
    private Folder folder;
    private int imageId = -1;
    private final Link link = new Link();

    public Picker() {
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                showChoices();
            }
        });
    }

    public void setDocumentId(PropertyText documentId) {
        this.documentId = documentId;
    }

    public void setIgnoreDocumentId(PropertyText ignoreDocumentId) {
        this.ignoreDocumentId = ignoreDocumentId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        // The image is set on the link before its view is built, so the built row carries it.
        link.setImageId(imageId);
        showChosen();
        return link.getView(parent);
    }

    private void showChosen() {
        // The stored id is looked up in the folder's document class. An empty id, or one that
        // loads nothing, shows the not-chosen title.
        Document chosen = Document.load(documentId.getValue(), folder.getDocumentClass(), true);
        link.setTitle(chosen == null ? Helper.getText("- not chosen -", "- nevybraté -") : chosen.title.getValue());
        link.setDescription(Helper.getText("click to choose", "klikni pre výber"));
    }

    private void showChoices() {
        // Documents are loaded on each click, so the list reflects the folder's current contents.
        folder.loadDocuments(-1);
        LinearLayout list = new LinearLayout(ActivityUniverozum.getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        // The none row stores an empty id, which showChosen later shows as not chosen.
        addChoice(list, Helper.getText("- none -", "- žiadny -"), "");
        for (Document document : folder.getDocuments()) {
            // A document whose id equals the ignore property's value is left out of the list. With
            // no ignore property, every document is listed.
            if (ignoreDocumentId == null || !document.id.getValue().equals(ignoreDocumentId.getValue())) {
                addChoice(list, document.title.getValue(), document.id.getValue());
            }
        }
        Dialog dialog = new Dialog() {
            {
                // The instance initializer builds the alert dialog around the list before show is
                // called.
                alertDialog = new AlertDialog.Builder(ActivityUniverozum.getActivity()).setView(list).create();
            }
        };
        dialog.show();
    }

    private void addChoice(LinearLayout list, String title, final String id) {
        Link choice = new Link();
        choice.setTitle(title);
        choice.setImageId(imageId);
        choice.setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // The dialog is hidden before the value changes. Because only the link's title is
                // refreshed and no rebuild happens, the recalculation is what updates the form's
                // computed fields.
                Dialog.hide();
                documentId.setValue(id);
                showChosen();
                ((ScreenForm) Screen.getCurrentScreen()).getForm().recalculation();
            }
        });
        list.addView(choice.getView(list));
    }

}
