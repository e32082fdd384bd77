/*
 * Records one user's role in an instance and the privilege ids it grants, kept as comma-separated
 * text. hasPrivilege reads that text and setPrivilege rewrites it. Saving with events copies the
 * user name into the title.
 */
package sk.selsavo.framework.basics.documents;

import java.util.ArrayList;
import java.util.Arrays;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;

/**
 * A user's role in the instance that the share's instance field names, with the privileges it
 * grants. The application numbers the types at start.
 */
public class Share extends Document {

    public static int TYPE_OWNER;
    public static int TYPE_EDITOR;
    public static int TYPE_AUTHOR;
    public static int TYPE_DEPOSITOR;
    public static int TYPE_READER;
    public static int TYPE_NO_ACCESS;

    public PropertyText user = new PropertyText(this, "user", "");
    public PropertyInt type = new PropertyInt(this, "type", 0);
    /**
     * Privilege ids, separated by commas.
     */
    public PropertyText privileges = new PropertyText(this, "privileges", "");

    public Share() {
        setFolder(ApplicationUniverozum.FOLDER_SHARES);
    }

    public boolean hasPrivilege(String privilegeId) {
        // Matches whole ids only: with "a,bc", the id "b" is not found.
        return Arrays.asList(privileges.getValue().split(",")).contains(privilegeId);
    }

    public void setPrivilege(String privilegeId, boolean granted) {
        // Splitting empty text yields one empty entry. Removing it keeps the result from starting
        // with a comma. For example, granting "x" to "" gives "x", not ",x".
        ArrayList<String> ids = new ArrayList<String>(Arrays.asList(privileges.getValue().split(",")));
        ids.remove("");
        // Removing the id first means that granting an id twice does not store it twice.
        // List.remove drops only the first match.
        ids.remove(privilegeId);
        if (granted) {
            ids.add(privilegeId);
        }
        privileges.setValue(String.join(",", ids));
    }

    @Override
    public void beforeSave() {
        super.beforeSave();
        // This runs only when the share is saved with events.
        title.setValue(user.getValue());
    }
}
