/*
 * Task document in the tasks folder. It records its customer and project by id and by name, plus
 * an integer type.
 */
package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Databazovy objekt Task
 * 
 */
public class Task extends Document {

	// properties
	public PropertyText customerId;
	public PropertyText customerName;
	public PropertyText projectId;
	public PropertyText projectName;
	public PropertyInt type;
	
	public Task() 
	{
		super();
		
		customerId = new PropertyText(this, "customerId", "");
		customerName = new PropertyText(this, "customerName", "");
		projectId = new PropertyText(this, "projectId", "");
		projectName = new PropertyText(this, "projectName", "");
		// The task type starts at 0 until it is set.
		type = new PropertyInt(this, "type", 0);
		
		setFolder(ApplicationUniverozumApp.FOLDER_TASKS);
	}

	public void setState(int state) 
	{
		this.state.setValue(state);
		// Each setState call writes the state and saves the document immediately.
		save(true);
	}
	
}
