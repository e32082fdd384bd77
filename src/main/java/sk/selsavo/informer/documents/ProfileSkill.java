/*
 * A document for one skill in the profile skills folder, with a name and a level, each in two
 * languages. Before each save it sets the title and the description.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileSkill extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText level = new PropertyText(this, "level", "");
	public PropertyText level_en = new PropertyText(this, "level_en", "");

	public ProfileSkill() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_SKILLS);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// The title uses the inherited sort value, for example "2.Java". The description is
		// replaced with the level text, so any earlier description is overwritten on every save.
		title.setValue(sort.getValue() + "." + name.getValue());
		description.setValue(level.getValue());
	}

}
