/*
 * Holds a double as a document property, stored as the text of Double.toString. With an owner it
 * registers itself under its name; the two-argument constructor makes a standalone one.
 */
package sk.selsavo.framework.basics.properties;

import sk.selsavo.framework.basics.Document;

public class PropertyDouble extends Property {

    private double value;

    public PropertyDouble(Document owner, String name, double value) {
        super(owner, name);
        this.value = value;
    }

    public PropertyDouble(String name, double value) {
        this(null, name, value);
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public String getType() {
        return TYPE_DOUBLE;
    }

    @Override
    public String getValueAsText() {
        return String.valueOf(value);
    }

    /**
     * An empty or unreadable text gives 0d.
     */
    @Override
    public void setValueAsText(String text) {
        try {
            // Forms such as "1e3" and "NaN" parse. Null or other text throws and falls back to 0d.
            value = Double.parseDouble(text.trim());
        } catch (Exception e) {
            value = 0d;
        }
    }
}
