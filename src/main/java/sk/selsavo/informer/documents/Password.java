/*
 * A document kept in the passwords folder that stores a login, a password and a note as plain text
 * properties, with no save-time logic.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Password extends Document {

	public PropertyText login = new PropertyText(this, "login", "");
	public PropertyText password = new PropertyText(this, "password", "");
	public PropertyText note = new PropertyText(this, "note", "");

	public Password() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PASSWORDS);
	}
}
