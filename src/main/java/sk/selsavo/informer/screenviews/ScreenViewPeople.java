/*
 * Sets up the people list screen. The folder query is narrowed to the contact types that the
 * user's privileges allow. Private contacts are highlighted while rows are drawn. The query's
 * parent id is cleared, and only then does the superclass build the content; after that the search
 * field and a new-person action are added.
 */
package sk.selsavo.informer.screenviews;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Privilege;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.ScreenView;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.informer.documents.Person;
import sk.selsavo.informer.screenforms.ScreenFormPerson;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

/**
 * Zobrazenie zoznamu osob z adresara
 * 
 */
public class ScreenViewPeople extends ScreenView {

	@Override
	protected void defineContent() 
	{
		setTitle("Osoby");
		setSubTitle("kontakty osobného charakteru");
		setPictureId(R.drawable.icon_user);
		
		this.view = new View() {
			
			@Override
			protected boolean onRowDisplay(Link dataView, Document document) 
			{
				// Rows whose state equals Person.TYPE_PRIVATE get the red bubble background; the
				// base display still runs afterwards.
				if (document.state.getValue() == Person.TYPE_PRIVATE) {
					dataView.setBackgroundImageId(Screen.getBubbleRedResourceId());
				}

				return super.onRowDisplay(dataView, document);
			}
		};
		
		this.view.setFolder(ApplicationUniverozumApp.FOLDER_CONTACTS_PEOPLE.getFolder());

		// 0 = ziadne opravnenie, 1 = iba sukromne, 2 = sukromne aj verejne, 3 = iba verejne
		int showState = 
				Privilege.hasPrivilege("PRIVATE_CONTACTS") 
				? 1
				: 0; 

		// Worked cases: both privileges give 1 then 2, so no state filter is set; only
		// PUBLIC_CONTACTS gives 0 then 3, which filters to TYPE_PUBLIC; with neither privilege the
		// value stays 0 and no filter is applied.
		if (Privilege.hasPrivilege("PUBLIC_CONTACTS")) {
			showState = 
					(showState == 1) 
					? 2
					: 3;
		}
		
		if (showState == 1) {
			this.view.getFolder().getFolderQuery().setState(Person.TYPE_PRIVATE);
		}
		else if (showState == 3) {
			this.view.getFolder().getFolderQuery().setState(Person.TYPE_PUBLIC);
		}
		
		// Clears the parent filter so people from every company are listed, unlike
		// ViewCompanyEmployees, which sets it.
		this.view.getFolder().getFolderQuery().setParentId(null);
		this.view.setFormClass(ScreenFormPerson.class);

		super.defineContent();
		
		// vyhladavacie pole
		this.searchField.setVisible(true);
		
		// akcie pre bublinkove menu
		addNewDocumentAction("Osoba", "vytvoriť novú osobu");
	}

}
