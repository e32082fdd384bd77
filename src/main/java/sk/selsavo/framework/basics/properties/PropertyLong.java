/*
 * Holds a long as a document property, stored as its decimal text. With an owner it registers
 * itself under its name; the two-argument constructor makes a standalone one.
 */
package sk.selsavo.framework.basics.properties;

import sk.selsavo.framework.basics.Document;

public class PropertyLong extends Property {

    private long value;

    public PropertyLong(Document owner, String name, long value) {
        super(owner, name);
        this.value = value;
    }

    public PropertyLong(String name, long value) {
        this(null, name, value);
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String getType() {
        return TYPE_LONG;
    }

    @Override
    public String getValueAsText() {
        return String.valueOf(value);
    }

    /**
     * An empty or unreadable text gives 0L.
     */
    @Override
    public void setValueAsText(String text) {
        try {
            // "12.0", a number outside the long range, or null all throw and give 0L.
            value = Long.parseLong(text.trim());
        } catch (Exception e) {
            value = 0L;
        }
    }
}
