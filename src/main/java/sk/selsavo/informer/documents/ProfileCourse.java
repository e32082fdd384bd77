/*
 * A document for one course in the profile courses folder, with a name in two languages, details
 * and a year. Before each save its title is set to the year and the name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileCourse extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText details = new PropertyText(this, "details", "");
	public PropertyText year = new PropertyText(this, "year", "");

	public ProfileCourse() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_COURSES);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// year "2012" and name "Java" give "2012.Java"; details and name_en do not affect the
		// title.
		title.setValue(year.getValue() + "." + name.getValue());
	}

}
