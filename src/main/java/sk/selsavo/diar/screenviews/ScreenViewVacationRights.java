/*
 * Sets up the vacation rights list screen, which is opened from the link on ScreenOther. It sets a
 * title, the cog icon and a ViewVacationRights view, then adds an action for creating a new
 * vacation right. The view is assigned before the base definition, and the action is added after
 * it.
 */
package sk.selsavo.diar.screenviews;

import sk.selsavo.diar.views.ViewVacationRights;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewVacationRights extends ScreenView {
	
	
	@Override
	protected void defineContent() {

		final Expression title = new Expression();
		title.setEnglish("Vacation rights");
		title.setSlovak("Nároky na dovolenku");
		setTitle(title.getValue());
		
		setPictureId(R.drawable.icon_cog);
		
		view = new ViewVacationRights();
		
		super.defineContent();  // call this AFTER current settings
		
		final Expression itemName = new Expression();
		itemName.setEnglish("Vacation right");
		itemName.setSlovak("Nárok na dovolenku");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new vacation right...");
		newItemText.setSlovak("vytvoriť nový nárok na dovolenku...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
