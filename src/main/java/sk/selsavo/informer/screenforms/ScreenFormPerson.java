/*
 * Builds the screen for a person document. After the header, it adds a public/private selector
 * bound to the document's state, then a basic-information section with photo, titles, names and
 * nick. A company section and a superior section follow; each shows a picker when the form is
 * editable and a link to the loaded document when it is only viewed. The shared address and
 * contact sections from addContactInfo come last. When the screen is opened from a company screen,
 * the person already carries that company's id as parent, so the company picker is bound to a
 * field that already holds it.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Picker;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Selector;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.informer.documents.Company;
import sk.selsavo.informer.documents.Person;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * ScreenForm pre osoby.
 */
public class ScreenFormPerson extends ScreenFormContact {

	public ScreenFormPerson() {
		super(new Form(new Person()));
	}

	protected void defineContent() {
		if (getForm().isNewDocument()) {
			setTitle("Nová osoba");
		} else {
			setTitle("Osoba");
			setSubTitle(getForm().getDocument().title.getValue());
		}
		this.setPictureId(R.drawable.icon_user);
		super.defineContent();

		// Typ kontaktu verejny/privatny
		Text textTypKontaktu = new Text();
		textTypKontaktu.setText("Typ kontaktu :");
		getForm().addChildren(textTypKontaktu);
		// The selector is bound to the document's state field and receives the form's editable
		// flag, with Person.TYPE_PUBLIC and Person.TYPE_PRIVATE as its two options.
		Selector typKontaktuSelector = new Selector(
				getForm().getDocument().state, getForm().isEditable());
		typKontaktuSelector.addOption(Person.TYPE_PUBLIC, "verejný", "verejný kontakt",
				R.drawable.icon_user);
		typKontaktuSelector.addOption(Person.TYPE_PRIVATE, "privátny", "privátny kontakt",
				R.drawable.icon_user);
		getForm().addChildren(typKontaktuSelector);

		Section basicInfoSection = new Section();
		basicInfoSection.setName("Základné informácie");
		getForm().addChildren(basicInfoSection);
		Field imageField = new Field(getForm(),
				((Person) getForm().getDocument()).image, "Fotografia :", "");
		// typ obrazok
		imageField.setType(Field.TYPE_IMAGE);
		basicInfoSection.addChildren(imageField);
		basicInfoSection.addChildren(new Field(getForm(),
				((Person) getForm().getDocument()).titlesBefore,
				"Tituly pred menom :", "Zadajte tituly pred menom"));
		basicInfoSection.addChildren(new Field(getForm(),
				((Person) getForm().getDocument()).firstName, "Meno osoby :",
				"Zadajte meno osoby"));
		basicInfoSection.addChildren(new Field(getForm(),
				((Person) getForm().getDocument()).lastName, "Priezvisko osoby :",
				"Zadajte priezvisko osoby"));
		basicInfoSection.addChildren(new Field(getForm(),
				((Person) getForm().getDocument()).titlesAfter,
				"Tituly za menom :", "Zadajte tituly za menom"));
		basicInfoSection.addChildren(new Field(getForm(),
				((Person) getForm().getDocument()).nick, "Nick :", "Nick"));

		Section parentSection = new Section();
		parentSection.setName("Spoločnosť");
		getForm().addChildren(parentSection);

		// The company is loaded before the mode check but used only in view mode. A null result,
		// such as when no parent is set, leaves the section empty there.
		Company parent = (Company) Document.load(getForm().getDocument().parent
				.getValue(), Company.class, true);
		// In edit mode the picker gets the parent field itself, not the loaded company, along with
		// the companies folder to choose from.
		if (getForm().isEditable()) {
			Picker picker = new Picker();
			picker.setDocumentId(getForm().getDocument().parent);
			picker.setImageId(R.drawable.icon_group);
			picker
					.setFolder(ApplicationUniverozumApp.FOLDER_CONTACTS_COMPANIES
							.getFolder());
			parentSection.addChildren(picker);
		} else
			// View
			if (parent != null) {
				LinkDocument parentDocument = new LinkDocument();
				parentDocument.setDocument(parent);
				parentDocument.setFormClass(null, ScreenFormCompany.class);
				parentDocument.setImageId(R.drawable.icon_group);
				parentSection.addChildren(parentDocument);
			}

		// Nadriadeny
		Section bossSection = new Section();
		bossSection.setName("Nadriadený");
		getForm().addChildren(bossSection);

		// The superior is loaded the same way from bossId and, in view mode, shown as a link that
		// opens another ScreenFormPerson.
		Person boss = (Person) Document.load(((Person) getForm().getDocument()).bossId.getValue(),
				Person.class, true);
		if (getForm().isEditable()) {
			Picker bossPicker = new Picker();
			bossPicker.setDocumentId(((Person) getForm().getDocument()).bossId);
			bossPicker.setImageId(R.drawable.icon_user);
			bossPicker.setFolder(ApplicationUniverozumApp.FOLDER_CONTACTS_PEOPLE);
			bossSection.addChildren(bossPicker);
		} else
			// View
			if (boss != null) {
				LinkDocument bossDocument = new LinkDocument();
				bossDocument.setDocument(boss);
				bossDocument.setFormClass(null, ScreenFormPerson.class);
				bossDocument.setImageId(R.drawable.icon_user);
				bossSection.addChildren(bossDocument);
			}
		// The position field is added in both modes, placed after the picker or link.
		bossSection.addChildren(new Field(getForm(),
				((Person) getForm().getDocument()).position, "Pozícia :",
				"Zadajte pozíciu osoby"));
		// Called last so the address, contact and note sections follow the person's own sections.
		addContactInfo();

	}

}
