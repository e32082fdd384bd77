/*
 * A document for one project in the profile projects folder, with a name and details in two
 * languages, a company, the technologies used in two languages, start and end years and a URL.
 * Before each save its title is set from the start year and the name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileProject extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText details = new PropertyText(this, "details", "");
	public PropertyText details_en = new PropertyText(this, "details_en", "");
	public PropertyText company = new PropertyText(this, "company", "");
	public PropertyText usedTechnologies = new PropertyText(this, "used_technologies", "");
	/**
	 * The Java fields use camel case, but their stored keys are "used_technologies" and
	 * "used_technologies_en".
	 */
	public PropertyText usedTechnologiesEn = new PropertyText(this, "used_technologies_en", "");
	public PropertyText yearStart = new PropertyText(this, "yearStart", "");
	public PropertyText yearEnd = new PropertyText(this, "yearEnd", "");
	public PropertyText url = new PropertyText(this, "url", "");

	public ProfileProject() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_PROJECTS);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// yearStart "2014" and name "Shop" give "2014.Shop"; yearEnd, company and url are not
		// used.
		title.setValue(yearStart.getValue() + "." + name.getValue());
	}

}
