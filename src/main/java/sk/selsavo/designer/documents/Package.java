/*
 * Stores a designer package as a document holding only an English description, filed under the
 * designer packages folder.
 */
package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Package extends Document {
    public PropertyText description_en = new PropertyText(this, "description_en", "");

    public Package() {
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_PACKAGES);
    }
}
