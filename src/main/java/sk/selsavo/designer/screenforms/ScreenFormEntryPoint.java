/*
 * Builds the edit form for an entry point document. The header shows a "new" title, or a fixed
 * title with the saved document's title as subtitle. One section then binds four fields: title,
 * description, English description and content. Header values are set before
 * super.defineContent(), and sections are added to content only after that call.
 */
package sk.selsavo.designer.screenforms;

import sk.selsavo.designer.documents.EntryPoint;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;

public class ScreenFormEntryPoint extends ScreenForm {

	public ScreenFormEntryPoint() {
		super(new Form(new EntryPoint()) {
		});
	}

	@Override
	protected void defineContent() {
		// isNewDocument picks the header variant; a new document gets no subtitle.
		if (form.isNewDocument()) {
			setTitle("Nová stránka");
		} else {
			setTitle("Stránka");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_document);

		super.defineContent();

		Section inform = new Section();

		inform.setName("Základné informácie");

		content.addChildren(inform);

		inform.addChildren(
				new Field(form
						, form.getDocument().title
						, "Názov stránky :"
						, "Zadajte názov stránky")
		);

		Field description = new Field(form
				, form.getDocument().description
				, "Popis stránky :"
				, "Zadajte popis stránky");
		// Both description fields are set to lower case, while the title and content fields keep
		// the default.
		description.setLowerCase(true);
		inform.addChildren(
				description
		);

		// The cast to EntryPoint matches the EntryPoint that the constructor wrapped in the Form,
		// and description_en and content are read through that type.
		Field description_en = new Field(form
				, ((EntryPoint) form.getDocument()).description_en
				, "Popis stránky (en) :"
				, "Zadajte popis stránky (en) ");
		description_en.setLowerCase(true);
		inform.addChildren(
				description_en
		);

		inform.addChildren(
				new Field(form
						, ((EntryPoint) form.getDocument()).content
						, "Obsah :"
						, "obsah ")
		);

	}

}
