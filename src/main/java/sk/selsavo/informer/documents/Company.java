/*
 * A contact document for a company, kept in the company contacts folder, whose title is set from
 * the company name.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Company extends Contact {

	public PropertyText companyName = new PropertyText(this, "companyName", "");
	public PropertyText ico = new PropertyText(this, "ico", "");
	public PropertyText dic = new PropertyText(this, "dic", "");

	public Company() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_CONTACTS_COMPANIES);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();
		// Runs after Contact's hook, which has already built the description from the address,
		// phones and emails.
		title.setValue(companyName.getValue());
	}

}
