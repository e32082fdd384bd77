/*
 * Sets up the red letter days list screen with a title, the ribbon icon and a ViewRedletterdays
 * view, then adds a toolbar action for creating a new red letter day. The view field is assigned
 * before the base definition runs, and the new-item action is added only after that call.
 */
package sk.selsavo.diar.screenviews;

import sk.selsavo.diar.views.ViewRedletterdays;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewRedletterdays extends ScreenView {
	
	
	@Override
	protected void defineContent() {

		final Expression title = new Expression();
		title.setEnglish("Red letter days");
		title.setSlovak("Pamätné dni");
		setTitle(title.getValue());
		
		setPictureId(R.drawable.icon_ribbon);
		
		view = new ViewRedletterdays();
		
		super.defineContent();  // call this AFTER current settings

		final Expression itemName = new Expression();
		itemName.setEnglish("Red letter day");
		itemName.setSlovak("Pamätný deň");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new red letter day...");
		newItemText.setSlovak("vytvoriť nový pamätný deň...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
