/*
 * A text property whose value is a plain String, so reading or writing it as text passes the value
 * through unchanged, null included. The two-argument constructor makes one that has no owning
 * document.
 */
package sk.selsavo.framework.basics.properties;

import sk.selsavo.framework.basics.Document;

public class PropertyText extends Property {

    private String value;

    public PropertyText(Document owner, String name, String value) {
        super(owner, name);
        this.value = value;
    }

    public PropertyText(String name, String value) {
        this(null, name, value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getType() {
        return TYPE_TEXT;
    }

    @Override
    public String getValueAsText() {
        return value;
    }

    @Override
    public void setValueAsText(String text) {
        value = text;
    }
}
