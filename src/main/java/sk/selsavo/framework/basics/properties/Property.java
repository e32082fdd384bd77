package sk.selsavo.framework.basics.properties;

import sk.selsavo.framework.basics.Document;

/**
 * A named, typed value. A property made with an owner registers itself with that document, which
 * stores and loads it under its name; a standalone one serves filters and computed fields.
 */
public abstract class Property {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_INT = "int";
    public static final String TYPE_DOUBLE = "double";
    public static final String TYPE_LONG = "long";
    public static final String TYPE_BOOLEAN = "boolean";

    private final String name;

    protected Property(Document owner, String name) {
        this.name = name;
        if (owner != null) {
            owner.addProperty(this);
        }
    }

    public String getName() {
        return name;
    }

    public abstract String getType();

    /**
     * The value as it is stored; null for a text property without a value.
     */
    public abstract String getValueAsText();

    public abstract void setValueAsText(String text);

    /**
     * Makes a property of a stored type, for the properties that a document does not declare.
     */
    public static Property create(Document owner, String name, String type, String value) {
        Property property;
        if (TYPE_INT.equals(type)) {
            property = new PropertyInt(owner, name, 0);
        } else if (TYPE_DOUBLE.equals(type)) {
            property = new PropertyDouble(owner, name, 0d);
        } else if (TYPE_LONG.equals(type)) {
            property = new PropertyLong(owner, name, 0L);
        } else if (TYPE_BOOLEAN.equals(type)) {
            property = new PropertyBoolean(owner, name, false);
        } else {
            property = new PropertyText(owner, name, null);
        }
        property.setValueAsText(value);
        return property;
    }
}
