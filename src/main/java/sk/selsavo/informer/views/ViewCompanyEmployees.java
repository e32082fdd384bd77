/*
 * Lists the people whose parent id matches the given company id. It uses the people-contacts
 * folder and opens each person with ScreenFormPerson.
 */
package sk.selsavo.informer.views;

import sk.selsavo.framework.ui.components.View;
import sk.selsavo.informer.screenforms.ScreenFormPerson;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Zobrazenie zoznamu zamestnancov spolocnosti
 * 
 */
public class ViewCompanyEmployees extends View {

	public ViewCompanyEmployees(String companyId) 
	{
		super();
		
		this.setFolder(ApplicationUniverozumApp.FOLDER_CONTACTS_PEOPLE.getFolder());
		// Restricts the folder query to the given company's employees.
		this.getFolder().getFolderQuery().setParentId(companyId);
		this.setFormClass(ScreenFormPerson.class);
		this.setPictureId(R.drawable.icon_user);
	}
	
	
}
