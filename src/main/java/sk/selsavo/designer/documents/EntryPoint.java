/*
 * Stores an entry point as a document with an English description and a text content, filed under
 * the designer entry points folder.
 */
package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class EntryPoint extends Document {
    public PropertyText description_en = new PropertyText(this, "description_en", "");
    public PropertyText content = new PropertyText(this, "content", "");

    public EntryPoint() {
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_ENTRY_POINTS);
    }
}
