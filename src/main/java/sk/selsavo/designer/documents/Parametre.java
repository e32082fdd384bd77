package sk.selsavo.designer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Parametre extends Document {
    public PropertyText description_en = new PropertyText(this, "description_en", "");

    public Parametre() {
        // Every instance is filed under FOLDER_DESIGNER_METHOD_PARAMETRES and holds only an
        // English description.
        this.setFolder(ApplicationUniverozumApp.FOLDER_DESIGNER_METHOD_PARAMETRES);
    }
}
