/*
 * Builds the edit form for a Specification: a header that shows a "new" title or the saved title
 * as subtitle, then one section with a title field and a lower-cased description field. The order
 * is header values, then super.defineContent(), then sections added to content.
 */
package sk.selsavo.designer.screenforms;

import sk.selsavo.designer.documents.Specification;
import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;

public class ScreenFormSpecification extends ScreenForm {

	public ScreenFormSpecification() {
		super(new Form(new Specification()) {
		});
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument()) {
			setTitle("Nová špecifikácia");
		} else {
			setTitle("Špecifikácia");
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
						, "Názov špecifikácie :"
						, "Zadajte názov špecifikácie")
		);

		Field description = new Field(form
				, form.getDocument().description
				, "Popis špecifikácie :"
				, "Zadajte popis špecifikácie");
		// Only the description is set to lower case; the title field keeps its defaults.
		description.setLowerCase(true);
		inform.addChildren(
				description
		);
	}

}
