/*
 * Sets up the holidays list screen with a title, the Christmas tree icon and a ViewHolidays view,
 * then adds a toolbar action for creating a new holiday. The view is assigned before the base
 * definition runs, and the new-item action is added only after that call returns.
 */
package sk.selsavo.diar.screenviews;

import sk.selsavo.diar.views.ViewHolidays;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewHolidays extends ScreenView {
	
	
	@Override
	protected void defineContent() {
		
		final Expression title = new Expression();
		title.setEnglish("Holidays");
		title.setSlovak("Sviatky");
		setTitle(title.getValue());
		
		setPictureId(R.drawable.icon_christmas_tree);
		
		view = new ViewHolidays();
		
		super.defineContent();  // call this AFTER current settings
		
		final Expression itemName = new Expression();
		itemName.setEnglish("Holiday");
		itemName.setSlovak("Sviatok");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new holiday...");
		newItemText.setSlovak("vytvoriť nový sviatok...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
