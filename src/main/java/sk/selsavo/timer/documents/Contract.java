/*
 * Order record holding the customer's id and name, a date split into year, month and day, and an
 * amount. The date defaults to the current day in the default locale, and the amount defaults to
 * zero. Before each save, the title is rebuilt from the date fields, so any title set directly is
 * overwritten.
 */
package sk.selsavo.timer.documents;

import java.util.Calendar;
import java.util.Locale;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Databazovy objekt Contract - objednavka
 * 
 */
public class Contract extends Document {

	// properties
	public PropertyText customerId;
	public PropertyText customerName;
	public PropertyInt year;
	public PropertyInt month;
	public PropertyInt day;
	public PropertyDouble amount;
	
	public Contract() 
	{
		super();
		
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		
		customerId = new PropertyText(this, "customerId", "");
		customerName = new PropertyText(this, "customerName", "");
		year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so adding one stores January as 1.
		month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
		day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
		amount = new PropertyDouble(this, "amount", 0.0d);
		
		setFolder(ApplicationUniverozumApp.FOLDER_CONTRACTS);
	}
	
	@Override
	public void beforeSave() 
	{
		super.beforeSave();

		// Builds the title as year.MM.DD. For example, month 3 and day 9 become "03" and "09",
		// while values of 10 or more are used as they are. The year is not padded.
		this.title.setValue(
				"" +
				this.year.getValue() +
				"." +
				((this.month.getValue() < 10) ? "0" : "") +
				this.month.getValue() +
				"." +
				((this.day.getValue() < 10) ? "0" : "") +
				this.day.getValue() 
		);
	}
	
}
