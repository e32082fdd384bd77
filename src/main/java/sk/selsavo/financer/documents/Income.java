/*
 * Holds one income entry with a day.month.year date and an amount, stored in the incomes folder.
 * Before saving it formats the amount into value as money. It also rewrites the date into a
 * year-first title with separate year and month fields, as Expense does, but without transaction
 * or shop lookups.
 */
package sk.selsavo.financer.documents;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Income extends Document {

	public PropertyText date = new PropertyText(this, "date", "");
	public PropertyDouble balance = new PropertyDouble(this, "balance", 0);
	public PropertyInt year = new PropertyInt(this, "year", 0);
	public PropertyInt month = new PropertyInt(this, "month", 0);
	
	public Income() {
		setFolder(ApplicationUniverozumApp.FOLDER_INCOMES);		
	}
	
	@Override
	public void beforeSave() {		
		super.beforeSave();
		value.setValue(Formatter.getValueAsMoney(balance.getValue()));
		try {
			SimpleDateFormat sdfRead = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()); 
			SimpleDateFormat sdfWrite = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
			// An unparseable date is only printed; title, year, month and date then keep their
			// earlier values, though value is already set.
			Date d = sdfRead.parse(date.getValue());
			// The yyyy.MM.dd title orders entries chronologically when compared as text.
			String sortingDate = sdfWrite.format(d);
			title.setValue(sortingDate);
			Calendar c = Calendar.getInstance(Locale.getDefault());
			c.setTime(d);
			year.setValue(c.get(Calendar.YEAR));
			month.setValue(c.get(Calendar.MONTH) + 1);
			date.setValue(c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
