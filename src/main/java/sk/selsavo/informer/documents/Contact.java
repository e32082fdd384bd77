/*
 * Base document for Company and Person that holds address, three phone numbers, three emails, a
 * website and a note. Before each save it puts the filled-in fields together into the description:
 * first an address block, then a blank line, then a block of phones and emails. The web and note
 * fields are not used in it.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;

public abstract class Contact extends Document {

	public PropertyText street = new PropertyText(this, "street", "");
	public PropertyText zip = new PropertyText(this, "zip", "");
	public PropertyText city = new PropertyText(this, "city", "");
	public PropertyText country = new PropertyText(this, "country", "");
	public PropertyText phoneNumber1 = new PropertyText(this, "phoneNumber1", "");
	public PropertyText phoneNumber2 = new PropertyText(this, "phoneNumber2", "");
	public PropertyText phoneNumber3 = new PropertyText(this, "phoneNumber3", "");
	public PropertyText email1 = new PropertyText(this, "email1", "");
	public PropertyText email2 = new PropertyText(this, "email2", "");
	public PropertyText email3 = new PropertyText(this, "email3", "");
	public PropertyText web = new PropertyText(this, "web", "");
	public PropertyText note = new PropertyText(this, "note", "");

	public Contact() {
		super();
	}

	@Override
	public void beforeSave() {
		super.beforeSave();

		// Each address part is added on its own line, and a separator is only added once something
		// is already there.
		String address = "";
		
		if (!street.getValue().equals(""))
			address += street.getValue();

		if (!zip.getValue().equals("")
				|| !city.getValue().equals("")) {
			if (!address.equals(""))
				address += "\n";
			
			// The trim removes the space when one side is empty: zip "" and city "Bratislava" give
			// "Bratislava", not " Bratislava".
			address += (zip.getValue() + " " + city.getValue()).trim();
		}
			
		if (!country.getValue().equals("")) {
			if (!address.equals(""))
				address += "\n";
			
			address += country.getValue();
		}

		// Phones and emails go into one block with one entry per line, in the order phone 1 to 3
		// and then email 1 to 3.
		String phones = "";
		if (!phoneNumber1.getValue().equals(""))
			phones += phoneNumber1.getValue();

		if (!phoneNumber2.getValue().equals("")) {
			if (!phones.equals(""))
				phones += "\n";
			
			phones += phoneNumber2.getValue();
		}

		if (!phoneNumber3.getValue().equals("")) {
			if (!phones.equals(""))
				phones += "\n";
			
			phones += phoneNumber3.getValue();
		}

		if (!email1.getValue().equals("")) {
			if (!phones.equals(""))
				phones += "\n";
			
			phones += email1.getValue();
		}

		if (!email2.getValue().equals("")) {
			if (!phones.equals(""))
				phones += "\n";
			
			phones += email2.getValue();
		}

		if (!email3.getValue().equals("")) {
			if (!phones.equals(""))
				phones += "\n";
			
			phones += email3.getValue();
		}

		// A non-empty result always starts with a newline. For example, address "Main 1" and phone
		// "123" give "\nMain 1\n\n123". With no address it is "\n123".
		String finalDescription = "";
		if (!address.equals(""))
			finalDescription += "\n" + address;
		
		if (!phones.equals("")) {
			if (!finalDescription.equals(""))
				finalDescription += "\n";
			
			finalDescription += "\n" + phones;
		}

		description.setValue(finalDescription);
	}
}
