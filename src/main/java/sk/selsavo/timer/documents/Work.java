/*
 * Work record tied to a customer, project and task by id and name. It stores start and end both as
 * millisecond timestamps and as separate date and time texts, plus a note. getTime derives the
 * elapsed duration from the numeric timestamps only; the text fields play no part in it.
 */
package sk.selsavo.timer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyLong;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Databazovy objekt Work (praca)
 * 
 */
public class Work extends Document {

	public PropertyText customerId;
	public PropertyText customerName;
	public PropertyText projectId;
	public PropertyText projectName;
	public PropertyText taskId;
	public PropertyText taskName;
	
	public PropertyLong start;
	public PropertyText startDate;
	public PropertyText startTime;
	
	public PropertyLong end;
	public PropertyText endDate;
	public PropertyText endTime;
	
	public PropertyText note;
	
	public Work() 
	{
		super();

		customerId = new PropertyText(this, "customerId", "");
		customerName = new PropertyText(this, "customerName", "");
		projectId = new PropertyText(this, "projectId", "");
		projectName = new PropertyText(this, "projectName", "");
		taskId = new PropertyText(this, "taskId", "");
		taskName = new PropertyText(this, "taskName", "");
		
		// A value of 0 means "not set"; getTime relies on this for the end timestamp.
		start = new PropertyLong(this, "start", 0L);
		startDate = new PropertyText(this, "startDate", "");
		startTime = new PropertyText(this, "startTime", "");

		end = new PropertyLong(this, "end", 0L);
		endDate = new PropertyText(this, "endDate", "");
		endTime = new PropertyText(this, "endTime", "");
		
		note = new PropertyText(this, "note", "");
		
		setFolder(ApplicationUniverozumApp.FOLDER_WORKS);
	}

	/**
	 * Vrati aktualny prirastok casu
	 * @return dlzka prace v milisekundach, nikdy zaporna
	 */
	public long getTime()
	{
		long result = 0;
		
		// An end of 0 marks work still in progress, so the current time is used instead. For
		// example, start 1000, end 0 and now 4000 give 3000.
		long endTime = (end.getValue() == 0) ? System.currentTimeMillis() : end.getValue();

		result = endTime - start.getValue();
		// Negative results, such as a start after the end, are returned as 0.
		if (result < 0) {
			result = 0;
		}
		
		return result;
	}
	
}
