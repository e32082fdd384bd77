/*
 * Describes one method of a designer specification with the same fields as Attribute except getter
 * and setter, adds a content text, and is filed under the specification methods folder.
 */
package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Method extends Document {
    public PropertyText description_en = new PropertyText(this, "description_en", "");
    public PropertyBoolean is_static = new PropertyBoolean(this, "is_static", false);
    /**
     * visibility and container are given "private" and "no", while the other texts get an empty
     * string.
     */
    public PropertyText visibility = new PropertyText(this, "visibility", "private");
    public PropertyText container = new PropertyText(this, "container", "no");
    public PropertyText specification_type = new PropertyText(this, "specification_type", "");
    public PropertyText specification_name = new PropertyText(this, "specification_name", "");
    public PropertyText content = new PropertyText(this, "content", "");

    public Method() {
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_SPECIFICATION_METHODS);
    }
}
