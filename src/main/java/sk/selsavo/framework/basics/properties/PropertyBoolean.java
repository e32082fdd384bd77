/*
 * Holds a boolean as a document property, stored as the text "true" or "false". With an owner it
 * registers itself under its name; the two-argument constructor makes a standalone one.
 */
package sk.selsavo.framework.basics.properties;

import sk.selsavo.framework.basics.Document;

public class PropertyBoolean extends Property {

    private boolean value;

    public PropertyBoolean(Document owner, String name, boolean value) {
        super(owner, name);
        this.value = value;
    }

    public PropertyBoolean(String name, boolean value) {
        this(null, name, value);
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String getType() {
        return TYPE_BOOLEAN;
    }

    @Override
    public String getValueAsText() {
        return String.valueOf(value);
    }

    /**
     * An empty or unreadable text gives false.
     */
    @Override
    public void setValueAsText(String text) {
        try {
            // Boolean.parseBoolean ignores case and returns false for any text other than "true".
            // Only a null text, which fails at trim, reaches the catch.
            value = Boolean.parseBoolean(text.trim());
        } catch (Exception e) {
            value = false;
        }
    }
}
