/*
 * Stores a pair of specification type and specification name texts as a document filed under the
 * designer requireds folder.
 */
package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Required extends Document {
    public PropertyText specification_type = new PropertyText(this, "specification_type", "");
    public PropertyText specification_name = new PropertyText(this, "specification_name", "");

    public Required() {
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_REQUIREDS);
    }
}
