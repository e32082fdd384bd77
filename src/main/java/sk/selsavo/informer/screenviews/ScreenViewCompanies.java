/*
 * Sets up the companies screen. It binds a plain View to the company-contacts folder and opens
 * rows with ScreenFormCompany. After the superclass builds the content, it shows the search field
 * and adds a bubble-menu action for creating a new company.
 */
package sk.selsavo.informer.screenviews;

import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.informer.screenforms.ScreenFormCompany;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Zobrazenie zoznamu spolocnosti z adresara
 * 
 */
public class ScreenViewCompanies extends ScreenView {

	@Override
	protected void defineContent() 
	{
		setTitle("Spoločnosti");
		setSubTitle("kontakty firemného charakteru");
		setPictureId(R.drawable.icon_group);
		
		// Uses the base View without overriding onRowDisplay, so company rows get no custom
		// styling.
		this.view = new View();
		this.view.setFolder(ApplicationUniverozumApp.FOLDER_CONTACTS_COMPANIES.getFolder());
		this.view.setFormClass(ScreenFormCompany.class);

		super.defineContent();
		
		// vyhladavacie pole
		this.searchField.setVisible(true);
		
		// akcie pre bublinkove menu
		addNewDocumentAction("Spoločnosť", "vytvoriť novú spoločnosť");
	}

}
