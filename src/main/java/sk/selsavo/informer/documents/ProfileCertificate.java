/*
 * A document for one certificate in the profile certificates folder, with a name in two languages
 * and a year as text. Before each save its title is set to the year and the name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileCertificate extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText year = new PropertyText(this, "year", "");

	public ProfileCertificate() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_CERTIFICATES);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// year "2015" and name "CCNA" give "2015.CCNA"; name_en is not used in the title.
		title.setValue(year.getValue() + "." + name.getValue());
	}

}
