package sk.selsavo.framework.basics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.Property;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyLong;
import sk.selsavo.framework.basics.properties.PropertyText;

/**
 * A stored record: the core properties below plus any named properties that subclasses declare or
 * code adds at run time. Properties register themselves here when they are made with this
 * document as their owner; one with the name of an earlier one replaces it.
 */
public class Document {

    private final LinkedHashMap<String, Property> properties = new LinkedHashMap<String, Property>();

    public PropertyText id = new PropertyText(this, "id", null);
    public PropertyText title = new PropertyText(this, "title", "");
    public PropertyText description = new PropertyText(this, "description", "");
    public PropertyText value = new PropertyText(this, "value", "");
    public PropertyInt state = new PropertyInt(this, "state", 0);
    public PropertyText parent = new PropertyText(this, "parent", "");
    public PropertyText folder = new PropertyText(this, "folder", "");
    public PropertyText instance = new PropertyText(this, "instance", "");
    public PropertyInt sort = new PropertyInt(this, "sort", 0);
    public PropertyLong modified = new PropertyLong(this, "modified", 0L);

    public Document() {
    }

    public void addProperty(Property property) {
        properties.put(property.getName(), property);
    }

    /**
     * Null when the document has no property of that name.
     */
    public Property getProperty(String name) {
        return properties.get(name);
    }

    public List<Property> getProperties() {
        return new ArrayList<Property>(properties.values());
    }

    protected void setFolder(Folder folder) {
        this.folder.setValue(folder.getName());
    }

    /**
     * Stores the document. A new one gets an id, and one without an instance the current
     * instance. With events, beforeSave runs first and afterSave last.
     */
    public void save(boolean withEvents) {
        if (withEvents) {
            beforeSave();
        }
        if ((instance.getValue() == null || instance.getValue().equals("")) && Instance.getCurrentInstanceId() != null) {
            instance.setValue(Instance.getCurrentInstanceId());
        }
        if (id.getValue() == null || id.getValue().equals("")) {
            id.setValue(UUID.randomUUID().toString());
        }
        ApplicationUniverozum.getStorager().saveDocument(this, true);
        if (withEvents) {
            afterSave();
        }
    }

    /**
     * Removes the document. Without events afterDelete does not run, so deleting children from a
     * parent's afterDelete does not save the parent again.
     */
    public void delete(boolean withEvents) {
        if (id.getValue() == null) {
            return;
        }
        ApplicationUniverozum.getStorager().deleteDocument(id.getValue());
        if (withEvents) {
            afterDelete();
        }
    }

    /**
     * Loads the document of the id as an instance of the class; null for a null, empty or unknown
     * id. With events, afterLoad runs once the properties are filled.
     */
    public static Document load(String id, Class<?> documentClass, boolean withEvents) {
        if (id == null || id.equals("")) {
            return null;
        }
        try {
            Document document = (Document) documentClass.newInstance();
            if (!ApplicationUniverozum.getStorager().loadDocument(document, id)) {
                return null;
            }
            if (withEvents) {
                document.afterLoad();
            }
            return document;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(documentClass.getName(), e);
        }
    }

    public void beforeSave() {
    }

    public void afterSave() {
    }

    public void afterDelete() {
    }

    public void afterLoad() {
    }
}
