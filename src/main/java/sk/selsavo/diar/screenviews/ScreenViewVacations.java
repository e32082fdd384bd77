/*
 * Sets up the vacations list screen with a title, the umbrella icon and a ViewVacations view, then
 * adds a toolbar action for creating a new vacation. The view is assigned before the base
 * definition runs, and the new-item action is added only after that call returns.
 */
package sk.selsavo.diar.screenviews;

import sk.selsavo.diar.views.ViewVacations;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewVacations extends ScreenView {
	
	
	@Override
	protected void defineContent() {
		final Expression title = new Expression();
		title.setEnglish("Vacations");
		title.setSlovak("Dovolenky");
		setTitle(title.getValue());
		
		setPictureId(R.drawable.icon_umbrella);
		
		view = new ViewVacations();
		
		super.defineContent();  // call this AFTER current settings

		final Expression itemName = new Expression();
		itemName.setEnglish("Vacation");
		itemName.setSlovak("Dovolenka");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new vacation...");
		newItemText.setSlovak("vytvoriť novú dovolenku...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
