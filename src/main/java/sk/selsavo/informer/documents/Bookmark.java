/*
 * A stored document that holds a bookmark's name, category and URL and is kept in the bookmarks
 * folder.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Bookmark extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText category = new PropertyText(this, "category", "");
	public PropertyText url = new PropertyText(this, "url", "");

	public Bookmark() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_BOOKMARKS);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// Runs after the parent hook on each save. For example, category "News" and name "Daily"
		// give the title "News/Daily", and an empty category gives "/Daily".
		title.setValue(category.getValue() + "/" + name.getValue());
	}
}
