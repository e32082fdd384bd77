/*
 * Project document in the projects folder, linked to a customer through its id and name.
 */
package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Databazovy objekt Project
 * 
 */
public class Project extends Document {

	// property
	public PropertyText customerId;
	public PropertyText customerName;
	
	public Project() 
	{
		super();
		
		customerId = new PropertyText(this, "customerId", "");
		customerName = new PropertyText(this, "customerName", "");
		
		setFolder(ApplicationUniverozumApp.FOLDER_PROJECTS);
	}

	
	public void setState(int state) 
	{
		this.state.setValue(state);
		// Saves as soon as the state is written, so callers don't need a separate save.
		save(true);
	}
		
}
