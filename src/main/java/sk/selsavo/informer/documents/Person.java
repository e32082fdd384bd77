/*
 * A contact document for a person, kept in the people contacts folder, with name, title, company,
 * sharing and image fields on top of Contact's address and phone fields. Before each save it sets
 * the title to the surname followed by the first name. It then puts the parent company's name in
 * front of the description that Contact built.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Person extends Contact {

	public static final int TYPE_PUBLIC = 0;
	public static final int TYPE_PRIVATE = 1;

	public PropertyText titlesBefore = new PropertyText(this, "titlesBefore", "");
	public PropertyText firstName = new PropertyText(this, "firstName", "");
	public PropertyText lastName = new PropertyText(this, "lastName", "");
	public PropertyText companyId = new PropertyText(this, "companyId", "");
	public PropertyText companyName = new PropertyText(this, "companyName", "");
	public PropertyText titlesAfter = new PropertyText(this, "titlesAfter", "");
	public PropertyText privateNumber = new PropertyText(this, "privateNumber", "");
	public PropertyText shareId = new PropertyText(this, "shareId", "");
	public PropertyText bossId = new PropertyText(this, "bossId", "");
	public PropertyText image = new PropertyText(this, "image", "");
	public PropertyText position = new PropertyText(this, "position", "");
	public PropertyText nick = new PropertyText(this, "nick", "");

	public Person() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_CONTACTS_PEOPLE);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();
		// lastName "Novak" and firstName "" give "Novak"; without trim the title would end in a
		// space.
		title.setValue((lastName.getValue() + " " + firstName.getValue())
				.trim());

		// The parent property holds the id of the company to load; when nothing is loaded (null)
		// the description keeps Contact's text.
		Company assignedCompany = (Company) Document.load(parent.getValue(), Company.class, true);
		if (assignedCompany != null) {
			String separator = "";
			if (!description.getValue().equals(""))
				separator += "\n";
			
			// Contact's description already starts with "\n", so company "Acme" over "\nMain 1"
			// gives "Acme\n\nMain 1". With an empty description it gives "Acme".
			description.setValue(assignedCompany.companyName.getValue() + separator + description.getValue());
		}
	}
}
