/*
 * Sets up the passwords list screen. It binds a plain View to the passwords folder and opens
 * entries with ScreenFormPassword. After the superclass content is built, it adds a bubble-menu
 * action for creating a new password.
 */
package sk.selsavo.informer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.informer.screenforms.ScreenFormPassword;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Zobrazenie zoznamu hesiel
 * 
 */
public class ScreenViewPasswords extends ScreenView {

	@Override
	protected void defineContent() 
	{
		setTitle("Heslá");
		setSubTitle("prihlasovacie údaje...");
		setPictureId(R.drawable.icon_lock);
		
		this.view = new View();
		this.view.setFolder(ApplicationUniverozumApp.FOLDER_PASSWORDS.getFolder());
		this.view.setFormClass(ScreenFormPassword.class);

		super.defineContent();
		
		// akcie pre bublinkove menu
		addNewDocumentAction("Heslo", "vytvoriť nové heslo...");
	}

}
