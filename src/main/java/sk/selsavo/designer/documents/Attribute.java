/*
 * Describes one attribute of a designer specification as a stored document with flags for static,
 * getter and setter plus its visibility; every instance is filed under the specification
 * attributes folder.
 */
package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Attribute extends Document {
    public PropertyText description_en = new PropertyText(this, "description_en", "");
    /**
     * The key strings repeat the field names, so renaming a field leaves its stored key unchanged
     * unless the string is edited too.
     */
    public PropertyBoolean is_static = new PropertyBoolean(this, "is_static", false);
    public PropertyBoolean getter = new PropertyBoolean(this, "getter", false);
    public PropertyBoolean setter = new PropertyBoolean(this, "setter", false);
    /**
     * Unlike the empty texts, visibility is given "private" and container "no".
     */
    public PropertyText visibility = new PropertyText(this, "visibility", "private");
    public PropertyText container = new PropertyText(this, "container", "no");
    public PropertyText specification_type = new PropertyText(this, "specification_type", "");
    public PropertyText specification_name = new PropertyText(this, "specification_name", "");

    public Attribute() {
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_SPECIFICATION_ATTRIBUTES);
    }
}
