package sk.selsavo.framework.ui.components;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Component;
import sk.selsavo.framework.ui.ScreenForm;

/**
 * A list of the documents of a folder. Building its view starts loading on a worker thread, which
 * posts each document and then the end through the activity's handler; on the UI thread each
 * document becomes a row, which onRowDisplay may change or hide, and loadingFinished closes the
 * list.
 */
public class View extends Component {

    private static final HashMap<Integer, View> views = new HashMap<Integer, View>();
    private static int lastViewId = 0;

    protected Folder folder;
    private Class<?> formClass;
    private int pictureId = -1;
    private String searchText = "";
    private int viewId;

    public static View getViewById(int viewId) {
        return views.get(viewId);
    }

    /**
     * Forgets the views of the screen being left, so their late messages are ignored.
     */
    public static void discardViews() {
        views.clear();
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFormClass(Class<?> formClass) {
        this.formClass = formClass;
    }

    public Class<?> getFormClass() {
        return formClass;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText == null ? "" : searchText.trim().toLowerCase(Locale.ROOT);
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        load();
        return layout;
    }

    private void load() {
        viewId = ++lastViewId;
        views.put(viewId, this);
        final int id = viewId;
        final Folder loaded = folder;
        new Thread(() -> {
            loaded.loadDocuments(-1);
            for (Document document : new ArrayList<Document>(loaded.getDocuments())) {
                ActivityUniverozum.sendHandlerMessage(ActivityUniverozum.ACTION_DOCUMENT_LOADED_TO_FOLDER, id, document.id.getValue());
            }
            ActivityUniverozum.sendHandlerMessage(ActivityUniverozum.ACTION_DOCUMENT_LOADING_FINISHED, id, null);
        }).start();
    }

    /**
     * Makes the row of a loaded document that matches the search, and adds it unless onRowDisplay
     * refuses it. A row opens the form class set at the time it was made.
     */
    public void addDocumentToContent(String documentId) {
        for (Document document : folder.getDocuments()) {
            if (document.id.getValue().equals(documentId) && matches(document)) {
                Link row = new Link();
                row.setTitle(document.title.getValue());
                row.setDescription(document.description.getValue());
                row.setValue(document.value.getValue());
                row.setImageId(pictureId);
                boolean display = onRowDisplay(row, document);
                if (row.getAction() == null && formClass != null) {
                    final Class<?> rowFormClass = formClass;
                    final Document rowDocument = document;
                    row.setAction(new Action() {
                        @Override
                        public void onExecute(android.view.View view) {
                            openForm(rowFormClass, rowDocument);
                        }
                    });
                }
                if (display) {
                    addChildrenAndView(row);
                }
                return;
            }
        }
    }

    private boolean matches(Document document) {
        if (searchText.equals("")) {
            return true;
        }
        String text = document.title.getValue() + " " + document.description.getValue() + " " + document.value.getValue();
        return text.toLowerCase(Locale.ROOT).contains(searchText);
    }

    /**
     * Opens the form of the class on the document, read only, and remembers it.
     */
    static void openForm(Class<?> formClass, Document document) {
        try {
            ScreenForm screenForm = (ScreenForm) formClass.newInstance();
            screenForm.getForm().setDocument(document);
            screenForm.showAndRemember();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    protected boolean onRowDisplay(Link row, Document document) {
        return true;
    }

    public void loadingFinished() {
    }

    /**
     * Loads the list again, for the search text.
     */
    public void newSearch() {
        if (getContentView() == null) {
            return;
        }
        views.remove(viewId);
        getChildren().clear();
        getContentView().removeAllViews();
        load();
    }
}
