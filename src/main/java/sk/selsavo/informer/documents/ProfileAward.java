/*
 * A document for one award in the profile awards folder, with a name in two languages and a year
 * as text. Before each save its title is set to the year and the name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class ProfileAward extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText name_en = new PropertyText(this, "name_en", "");
	public PropertyText year = new PropertyText(this, "year", "");

	public ProfileAward() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES_AWARDS);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// year "2010" and name "Prize" give the title "2010.Prize". An empty year gives ".Prize".
		title.setValue(year.getValue() + "." + name.getValue());
	}

}
