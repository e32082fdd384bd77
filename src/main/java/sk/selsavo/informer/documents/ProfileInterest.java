/*
 * A document for one interest in the profile interests folder, with a name in two languages.
 * Before each save its title is set from the inherited sort value and the name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileInterest extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");

	public ProfileInterest() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_INTERESTS);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// The prefix is sort, not a year: sort 3 and name "Chess" would give "3.Chess".
		title.setValue(sort.getValue() + "." + name.getValue());
	}
}
