/*
 * Holds an int as a document property, stored as its decimal text. With an owner it registers
 * itself under its name; the two-argument constructor makes a standalone one.
 */
package sk.selsavo.framework.basics.properties;

import sk.selsavo.framework.basics.Document;

public class PropertyInt extends Property {

    private int value;

    public PropertyInt(Document owner, String name, int value) {
        super(owner, name);
        this.value = value;
    }

    public PropertyInt(String name, int value) {
        this(null, name, value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getType() {
        return TYPE_INT;
    }

    @Override
    public String getValueAsText() {
        return String.valueOf(value);
    }

    /**
     * An empty or unreadable text gives 0.
     */
    @Override
    public void setValueAsText(String text) {
        try {
            // "3.5", a number outside the int range, or null all throw and give 0.
            value = Integer.parseInt(text.trim());
        } catch (Exception e) {
            value = 0;
        }
    }
}
