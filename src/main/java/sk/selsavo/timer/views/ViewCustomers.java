/*
 * Lists customers and marks those in Customer.STATE_INACTIVE with a red bubble. Whether it shows
 * all customers or only those with state 0 depends on the saved showInactive setting when the view
 * is constructed.
 */
package sk.selsavo.timer.views;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.timer.screenforms.ScreenFormCustomer;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ViewCustomers extends View
{
	public ViewCustomers()
	{
		Folder folder = ApplicationUniverozumApp.FOLDER_CUSTOMERS.getFolder();
		
		// The setting is read only here, so a change takes effect only in views constructed
		// afterwards.
		SettingsTimer settings = new SettingsTimer();
		
		// Both branches set the custom query. When showInactive is true, null clears any state
		// filter left on the folder query, so customers of every state load.
		if(settings.showInactive.getValue())
		{
			folder.getFolderQuery().setCustomQuery(null);
		}
		else
		{
			folder.getFolderQuery().setCustomQuery("state = 0");
		}
		
		setFolder(folder);
		
		setFormClass(ScreenFormCustomer.class);
		
		setPictureId(R.drawable.icon_customer);
	}
	
	protected boolean onRowDisplay(Link link, Document document)
	{
		if(document.state.getValue() == Customer.STATE_INACTIVE)
		{
			link.setBackgroundImageId(Screen.getBubbleRedResourceId());
		}
		
		return true;
	}
}
