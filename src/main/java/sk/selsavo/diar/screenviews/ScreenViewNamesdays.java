/*
 * Sets up the name days list screen with a title, the same cake icon as the birthdays screen and a
 * ViewNamesdays view, then adds an action for creating a new entry. The view is assigned before
 * the base definition, and the action is added after it.
 */
package sk.selsavo.diar.screenviews;

import sk.selsavo.diar.views.ViewNamesdays;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.univerozum.R;

public class ScreenViewNamesdays extends ScreenView {
	
	
	@Override
	protected void defineContent() {
		
		final Expression title = new Expression();
		title.setEnglish("Namesdays");
		title.setSlovak("Meniny");
		setTitle(title.getValue());
		
		setPictureId(R.drawable.icon_cake);
		
		view = new ViewNamesdays();
		
		super.defineContent();  // call this AFTER current settings
		
		final Expression itemName = new Expression();
		itemName.setEnglish("Namesday");
		itemName.setSlovak("Meniny");
		
		final Expression newItemText = new Expression();
		newItemText.setEnglish("create new namesday...");
		newItemText.setSlovak("vytvoriť nové meniny...");
		
		addNewDocumentAction(itemName.getValue(), newItemText.getValue());
		
	}
	
	
}
