/*
 * Lays out a document list screen: a hidden search field above the list view, where typing filters
 * the view. It also offers a factory for the action that opens a blank, editable form on the
 * view's folder.
 */
package sk.selsavo.framework.ui;

import sk.selsavo.framework.R;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;

/**
 * A screen with a list of documents: the search field, hidden until a subclass shows it, then the
 * view.
 */
public class ScreenView extends Screen {

    /**
     * Subclasses must set this before defineContent runs, because it is added to content and the
     * search form uses it.
     */
    protected View view;
    protected Field searchField;

    @Override
    protected void defineContent() {
        super.defineContent();
        Expression label = new Expression();
        label.setEnglish("Search :");
        label.setSlovak("Hľadať :");
        Expression hint = new Expression();
        hint.setEnglish("type a part of the text");
        hint.setSlovak("zadajte časť textu");
        final PropertyText search = new PropertyText("search", "");
        // The search form's document is never used. Its recalculation, which the field runs after
        // each edit, passes the text to the view and starts a new search.
        Form searchForm = new Form(new Document()) {
            @Override
            public void recalculation() {
                view.setSearchText(search.getValue());
                view.newSearch();
            }
        };
        // Editable, so the field builds a text box; lower case drops the capitalising keyboard
        // flag.
        searchForm.setEditable(true);
        searchField = new Field(searchForm, search, label.getValue(), hint.getValue());
        searchField.setLowerCase(true);
        searchField.setVisible(false);
        content.addChildren(searchField);
        content.addChildren(view);
    }

    /**
     * Adds the action that opens the view's form on a new document of the view's folder, editable.
     */
    protected void addNewDocumentAction(String title, String description) {
        Link link = new Link();
        link.setTitle(title);
        link.setDescription(description);
        link.setImageId(R.drawable.icon_add);
        link.setAction(new Action() {
            @Override
            public void onExecute(android.view.View anchor) {
                try {
                    // Both classes are created through their no-argument constructors, and a
                    // failure is rethrown as IllegalStateException.
                    ScreenForm screenForm = (ScreenForm) view.getFormClass().newInstance();
                    screenForm.getForm().setDocument((Document) view.getFolder().getDocumentClass().newInstance());
                    screenForm.getForm().setEditable(true);
                    screenForm.showAndRemember();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // Write rights are checked once, with a blank Document, when the action is added.
        link.setVisible(ScreenForm.canWrite(new Document()));
        addAction(link);
    }
}
