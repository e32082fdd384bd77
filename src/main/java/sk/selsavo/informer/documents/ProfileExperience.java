/*
 * A document for one work experience entry in the profile experiences folder, with a name in two
 * languages, details and start and end years. Before each save its title is set from the start
 * year and the name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileExperience extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText details = new PropertyText(this, "details", "");

	public PropertyText yearStart = new PropertyText(this, "yearStart", "");
	public PropertyText yearEnd = new PropertyText(this, "yearEnd", "");

	public ProfileExperience() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_EXPERIENCES);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// yearStart "2011" and name "Developer" give "2011.Developer"; yearEnd is not used in the
		// title.
		title.setValue(yearStart.getValue() + "." + name.getValue());
	}
}
