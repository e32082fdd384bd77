/*
 * Customer document stored in the customers folder, with state constants for active (0) and
 * inactive (1).
 */
package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Databazovy objekt Customer - zakaznik
 * 
 */
public class Customer extends Document {

	// constants
	public static final int STATE_ACTIVE = 0;
	public static final int STATE_INACTIVE = 1;
	
	public Customer() 
	{
		super();
		
		setFolder(ApplicationUniverozumApp.FOLDER_CUSTOMERS);
	}

	public void setState(int state)
	{
		this.state.setValue(state);
		// Each state change is persisted at once through save(true).
		save(true);
	}
	
}
