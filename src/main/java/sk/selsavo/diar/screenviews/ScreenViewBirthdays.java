/*
 * Sets up the birthdays list screen with a title, the cake icon and a ViewBirthdays view, then
 * adds a toolbar action for creating a new birthday. The view field is assigned before the base
 * definition runs, and the new-item action is added only after that call returns.
 */
package sk.selsavo.diar.screenviews;

import sk.selsavo.diar.views.ViewBirthdays;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewBirthdays extends ScreenView {
	
	
	@Override
	protected void defineContent() {
		final Expression title = new Expression();
		title.setEnglish("Birthdays");
		title.setSlovak("Narodeniny");
		setTitle(title.getValue());
		
		setPictureId(R.drawable.icon_cake);
		
		view = new ViewBirthdays();
		
		super.defineContent();  // call this AFTER current settings

		final Expression itemName = new Expression();
		itemName.setEnglish("Birthdays");
		itemName.setSlovak("Narodeniny");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new birthday...");
		newItemText.setSlovak("vytvoriť nové narodeniny...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
