/*
 * A document for one education entry in the profile educations folder, with a name and details in
 * two languages and start and end years as text. Before each save its title is set from the start
 * year and the name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileEducation extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText details = new PropertyText(this, "details", "");
	public PropertyText details_en = new PropertyText(this, "details_en", "");
	public PropertyText yearStart = new PropertyText(this, "yearStart", "");
	public PropertyText yearEnd = new PropertyText(this, "yearEnd", "");

	public ProfileEducation() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_EDUCATIONS);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// Only yearStart goes into the title: yearStart "2005", yearEnd "2010", name "University"
		// give "2005.University".
		title.setValue(yearStart.getValue() + "." + name.getValue());
	}

}
