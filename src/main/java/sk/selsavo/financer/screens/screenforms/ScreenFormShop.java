/*
 * Builds the screen for a shop record. The header shows a creation title for a new shop, or the
 * shop's own title as subtitle otherwise, and the body holds the name and description fields bound
 * to the shop.
 */
package sk.selsavo.financer.screens.screenforms;

import sk.selsavo.financer.documents.Shop;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenFormShop extends ScreenForm {

	public ScreenFormShop() {
		super(new Form(new Shop()));
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument())
			setTitle("Nový obchod");
		else {
			setTitle("Obchod");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_basket);
		super.defineContent();

		Title title = new Title();
		title.setText("Základné informácie");
		form.addChildren(title);

		Field titleField = new Field(form,form.getDocument().title, "Názov obchodu :", "Zadajte názov obchodu");
		form.addChildren(titleField);

		Field description = new Field(form,form.getDocument().description,"Popis obchodu :","Zadajte popis obchodu");
		// Only the description field gets setLowerCase; the name field keeps the default.
		description.setLowerCase(true);
		form.addChildren(description);
	}
}
