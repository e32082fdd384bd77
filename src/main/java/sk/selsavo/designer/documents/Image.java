/*
 * Stores one image in a text property keyed "image", with every instance filed under the designer
 * images folder.
 */
package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Image extends Document {
    public PropertyText image = new PropertyText(this, "image", "");

    public Image() {
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_IMAGES);
    }
}
