/*
 * Builds the screen for a bookmark document. It sets the title, subtitle and icon depending on
 * whether the form holds a new document, then adds one section with name, description, category
 * and URL fields bound to the bookmark's properties.
 */
package sk.selsavo.informer.screenforms;

import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.informer.documents.Bookmark;
import sk.selsavo.univerozum.R;

/**
 * ScreenForm pre zalozky.
 */
public class ScreenFormBookmark extends ScreenFormContact {

	public ScreenFormBookmark() {
		super(new Form(new Bookmark()));
	}

	protected void defineContent() {
		// A new bookmark has no stored name yet, so the subtitle is set only for an existing one.
		if (getForm().isNewDocument()) {
			setTitle("Nová záložka");
		} else {
			setTitle("Záložka");
			setSubTitle(((Bookmark) getForm().getDocument()).name.getValue());
		}
		this.setPictureId(R.drawable.icon_link);

		super.defineContent();

		// Unlike the company and person screens, this class never calls addContactInfo, so this
		// section is the only one it adds.
		Section section = new Section();
		section.setName("Základné informácie");
		getForm().addChildren(section);
				
		section.addChildren(new Field(getForm(),
				((Bookmark) getForm().getDocument()).name, "Názov :",
				"Zadajte názov záložky"));

		Field descriptionField = new Field(getForm(),
				getForm().getDocument().description, "Popis :",
				"Zadajte popis záložky");
		descriptionField.setLowerCase(true);
		section.addChildren(descriptionField);
		section.addChildren(new Field(getForm(),
				((Bookmark) getForm().getDocument()).category,
				"Kategória :", "Zadajte kategóriu záložky"));
		Field urlField = new Field(getForm(),
				((Bookmark) getForm().getDocument()).url, "Adresa :",
				"Zadajte adresu záložky");
		// typ URL
		urlField.setType(Field.TYPE_URL);
		section.addChildren(urlField);
	}

}
