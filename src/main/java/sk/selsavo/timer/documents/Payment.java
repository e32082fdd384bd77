/*
 * Income record holding the customer's id and name, a year, month and day defaulting to today, and
 * an amount starting at zero. Before every save, beforeSave overwrites the title with the
 * zero-padded date.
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
 * Databazovy objekt Payment - prijem
 * 
 */
public class Payment extends Document {

	// properties
	public PropertyText customerId;
	public PropertyText customerName;
	public PropertyInt year;
	public PropertyInt month;
	public PropertyInt day;
	public PropertyDouble amount;
	
	public Payment() 
	{
		super();
		
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		
		customerId = new PropertyText(this, "customerId", "");
		customerName = new PropertyText(this, "customerName", "");
		year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
		// One is added because Calendar.MONTH counts from zero.
		month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
		day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
		amount = new PropertyDouble(this, "amount", 0.0d);
		
		setFolder(ApplicationUniverozumApp.FOLDER_PAYMENTS);
	}
	
	@Override
	public void beforeSave() 
	{
		super.beforeSave();

		// Produces year.MM.DD. For example, month 7 and day 5 give ".07.05"; two-digit values get
		// no padding.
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
