package sk.selsavo.framework.ui.components;

import java.util.ArrayList;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.settings.SettingReplicationGlobal;
import sk.selsavo.framework.ui.Component;

/**
 * Holds the edited document. Its fields write into the document's properties as they are typed;
 * save stores the document between beforeSave and afterSave.
 */
public class Form extends Component {

    protected Document document;
    private boolean editable = false;
    private final ArrayList<Field> fields = new ArrayList<Field>();

    public Form(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public boolean isNewDocument() {
        return document.id.getValue() == null;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    void addField(Field field) {
        fields.add(field);
    }

    /**
     * Stores the document and ends the edit mode, so a form shown again reads what was stored
     * meanwhile; with replication on, replicates its folder.
     */
    public void save() {
        beforeSave();
        document.save(true);
        afterSave();
        editable = false;
        if (new SettingReplicationGlobal().replicationFrequency.getValue() != 0 && ActivityUniverozum.getActivity() != null) {
            ActivityUniverozum.getActivity().processReplication(document);
        }
    }

    public void beforeSave() {
    }

    public void afterSave() {
    }

    /**
     * Shows the computed fields' values again.
     */
    public void recalculation() {
        for (Field field : fields) {
            if (field.isComputed()) {
                field.loadValueFromProperty();
            }
        }
    }
}
