/*
 * Builds the edit form for an Image document: a header with a new-or-existing title, then one
 * section that binds the title and the image attribute. R is imported from sk.selsavo.univerozum
 * here, so icon_image resolves from that resource class.
 */
package sk.selsavo.designer.screenforms;

import sk.selsavo.designer.documents.Image;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.univerozum.R;

public class ScreenFormImage extends ScreenForm {

	public ScreenFormImage() {
		super(new Form(new Image()) {
		});
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument()) {
			setTitle("Nový obrázok");
		} else {
			setTitle("Obrázok");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_image);
		super.defineContent();

		Section inform = new Section();

		inform.setName("Základné informácie");

		content.addChildren(inform);

		inform.addChildren(
				new Field(form
						, form.getDocument().title
						, "Názov obrázku :"
						, "Zadajte názov obrázku")
		);

		// The Image cast matches the new Image the constructor wrapped in the Form, and the image
		// attribute is reached through that type.
		Field image = new Field(form
				, ((Image) form.getDocument()).image
				, "Obrázok :"
				, "Zadajte obrázok");
		// field type 7: image picker
		image.setType(Field.TYPE_IMAGE);
		inform.addChildren(
				image
		);

	}

}
