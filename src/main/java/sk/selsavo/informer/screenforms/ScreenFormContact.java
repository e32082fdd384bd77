/*
 * Base screen for contact-like documents, holding the address and contact-details layout that
 * ScreenFormCompany and ScreenFormPerson add by calling addContactInfo. A subclass passes its Form
 * to the constructor. In its own defineContent, the moment it makes the call decides where these
 * sections appear, because each section is appended after whatever the form already holds.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.Contact;

/**
 * ScreenForm pre kontakty.
 */
public abstract class ScreenFormContact extends ScreenForm {

	/**
	 * The form, already bound to its document, goes straight to ScreenForm, and addContactInfo
	 * later reads the document back from it.
	 */
	public ScreenFormContact(Form form) {
		super(form);
	}


	/**
	 * Prida do formulara informacie o kontakte (adresa, email, cislo ...) ktore
	 * su spolocne pre kontakt a spolocnost.
	 */
	protected void addContactInfo() {

		// The cast requires the form's document to be a Contact. A form holding any other document
		// type throws ClassCastException here, before any section is added.
		Contact document = (Contact) getForm().getDocument();
		// Adresa
		Section addressSection = new Section();
		addressSection.setName("Adresa");
		getForm().addChildren(addressSection);
		addressSection.addChildren(new Field(getForm(), document.street,
				"Ulica a číslo :", "Zadajte ulicu a číslo"));
		addressSection.addChildren(new Field(getForm(), document.zip,
				"PSČ :", "Zadajte PSČ"));
		addressSection.addChildren(new Field(getForm(), document.city,
				"Mesto :", "Zadajte mesto"));
		addressSection.addChildren(new Field(getForm(), document.country, "Krajina :",
				"Zadajte krajinu"));

		// kontaktne informacie (typ 2 = telefon, 1 = email, 4 = URL)
		Section contactSection = new Section();
		// Three phone fields, three email fields and one web field follow, each tagged with the
		// matching Field type constant.
		contactSection.setName("Kontaktné informácie");
		getForm().addChildren(contactSection);
		Field phone1Field = new Field(getForm(), document.phoneNumber1,
				"Telefónne číslo 1 :", "Zadajte telefónne číslo");
		phone1Field.setType(Field.TYPE_PHONE);
		contactSection.addChildren(phone1Field);
		Field phone2Field = new Field(getForm(), document.phoneNumber2,
				"Telefónne číslo 2 :", "Zadajte telefónne číslo");
		phone2Field.setType(Field.TYPE_PHONE);
		contactSection.addChildren(phone2Field);
		Field phone3Field = new Field(getForm(), document.phoneNumber3,
				"Telefónne číslo 3 :", "Zadajte telefónne číslo");
		phone3Field.setType(Field.TYPE_PHONE);
		contactSection.addChildren(phone3Field);
		Field email1Field = new Field(getForm(), document.email1,
				"Email 1 :", "Zadajte email kontaktu");
		email1Field.setType(Field.TYPE_EMAIL);
		contactSection.addChildren(email1Field);
		Field email2Field = new Field(getForm(), document.email2,
				"Email 2 :", "Zadajte email kontaktu");
		email2Field.setType(Field.TYPE_EMAIL);
		contactSection.addChildren(email2Field);
		Field email3Field = new Field(getForm(), document.email3,
				"Email 3 :", "Zadajte email kontaktu");
		email3Field.setType(Field.TYPE_EMAIL);
		contactSection.addChildren(email3Field);
		Field webField = new Field(getForm(), document.web, "Web :",
				"Zadajte webovú adresu");
		webField.setType(Field.TYPE_URL);
		contactSection.addChildren(webField);

		// ostatne
		Section otherSection = new Section();
		// The note goes into its own final section, so it ends up below all the contact details.
		otherSection.setName("Ďalšie");
		getForm().addChildren(otherSection);
		otherSection.addChildren(new Field(getForm(), document.note,
				"Poznámka :", "Zadajte poznámku"));

	}
}
