package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.ScreenForm;

/**
 * A link that shows a document and opens it in its form.
 */
public class LinkDocument extends Link {

    private Document document;
    private Class<?> formClass;

    public LinkDocument() {
        setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                View.openForm(formClass, document);
            }
        });
    }

    public void setDocument(Document document) {
        this.document = document;
        setTitle(document.title.getValue());
        setDescription(document.description.getValue());
        setValue(document.value.getValue());
    }

    /**
     * The first argument is not used.
     */
    public void setFormClass(ScreenForm screenForm, Class<?> formClass) {
        this.formClass = formClass;
    }
}
