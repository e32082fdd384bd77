package sk.selsavo.framework.basics.documents;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;

/**
 * A user of the application; its title holds the user name.
 */
public class User extends Document {

    public User() {
        setFolder(ApplicationUniverozum.FOLDER_USERS);
    }
}
