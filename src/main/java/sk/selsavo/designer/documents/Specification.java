/*
 * Stores a designer specification with an English description, the name it extends from and its
 * full path, each as text, and files every instance under the designer specifications folder.
 */
package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Specification extends Document {
    public PropertyText description_en = new PropertyText(this, "description_en", "");
    public PropertyText extended_from = new PropertyText(this, "extended_from", "");
    public PropertyText full_path = new PropertyText(this, "full_path", "");

    public Specification() {
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_SPECIFICATIONS);
    }
}
