/*
 * A document for one language in the profile languages folder, with a name and a level, each in
 * two languages. Before each save its title is set to the name alone.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileLanguage extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText level = new PropertyText(this, "level", "");
	public PropertyText level_en = new PropertyText(this, "level_en", "");

	public ProfileLanguage() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_LANGUAGES);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// Neither the level nor its English version goes into the title or the description.
		title.setValue(name.getValue());
	}
}
