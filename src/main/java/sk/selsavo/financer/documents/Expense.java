/*
 * Holds one expense with a day.month.year text date, linked to a Transaction as its parent and to
 * a Shop by shopId. Before each save it copies the transaction title into category and the shop
 * title into shopName, and formats the amount as money into value. It also rewrites the date into
 * a year-first title with separate numeric year and month fields.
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

public class Expense extends Document {

	public PropertyText date = new PropertyText(this, "date", "");
	public PropertyText category = new PropertyText(this, "category", "");
	public PropertyDouble balance = new PropertyDouble(this, "balance", 0);
	public PropertyInt year = new PropertyInt(this, "year", 0);
	public PropertyInt month = new PropertyInt(this, "month", 0);
	public PropertyText shopId = new PropertyText(this, "shopId", "");
	public PropertyText shopName = new PropertyText(this, "shopName", "");
	
	public Expense() {
		setFolder(ApplicationUniverozumApp.FOLDER_EXPENSES);		
	}
	
	@Override
	public void beforeSave() {		
		super.beforeSave();
		// A missing transaction or shop clears the copied name, so category or shopName become
		// empty instead of keeping an old title.
		Transaction t = (Transaction)Document.load(parent.getValue(), Transaction.class, true);
		if (t != null) {
			category.setValue(t.title.getValue());
		} else {
			category.setValue("");
		}
		Shop s = (Shop)Document.load(shopId.getValue(), Shop.class, true);
		if (s!= null) {
			shopName.setValue(s.title.getValue());
		} else {
			shopName.setValue("");
		}
		value.setValue(Formatter.getValueAsMoney(balance.getValue()));
		// If the date does not parse as dd.MM.yyyy, the exception is only printed. Title, year,
		// month and date then keep their earlier values, while category, shopName and value are
		// already updated.
		try {
			SimpleDateFormat sdfRead = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()); 
			SimpleDateFormat sdfWrite = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
			Date d = sdfRead.parse(date.getValue());
			String sortingDate = sdfWrite.format(d);
			title.setValue(sortingDate);
			Calendar c = Calendar.getInstance(Locale.getDefault());
			c.setTime(d);
			year.setValue(c.get(Calendar.YEAR));
			month.setValue(c.get(Calendar.MONTH) + 1);
			// The date is written back with day and month lacking leading zeros, in day.month.year
			// order.
			date.setValue(c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
