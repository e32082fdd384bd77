/*
 * A stored document that records a date as three integer properties, year, month and day, each 0
 * by default, and is always placed in the attendances folder.
 */
package sk.selsavo.informer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Attendance extends Document {

	public PropertyInt year = new PropertyInt(this, "year", 0);
	public PropertyInt month = new PropertyInt(this, "month", 0);
	public PropertyInt day = new PropertyInt(this, "day", 0);

	public Attendance() {
		super();
		this.setFolder(ApplicationUniverozumApp.FOLDER_ATTENDANCES);
	}

}
