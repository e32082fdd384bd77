/*
 * A document kept in the profiles folder that holds one person's profile as text properties: name,
 * address, nationality, birthday, contact details, driving licence, homepage, photo and an "about"
 * text in two languages.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Profile extends Document {

	public PropertyText name = new PropertyText(this, "name", "");
	public PropertyText address = new PropertyText(this, "address", "");
	public PropertyText nationality = new PropertyText(this, "nationality", "");
	public PropertyText birthday = new PropertyText(this, "birthday", "");
	public PropertyText telephone = new PropertyText(this, "telephone", "");
	public PropertyText email = new PropertyText(this, "email", "");
	public PropertyText drivingLicense = new PropertyText(this, "drivingLicense", "");
	public PropertyText homepage = new PropertyText(this, "homepage", "");
	public PropertyText photo = new PropertyText(this, "photo", "");
	public PropertyText about = new PropertyText(this, "about", "");
	/**
	 * The field is named aboutEn, but its stored key is "about_en".
	 */
	public PropertyText aboutEn = new PropertyText(this, "about_en", "");

	public Profile() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_PROFILES);
	}

}
