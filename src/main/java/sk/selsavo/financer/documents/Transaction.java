/*
 * A transaction whose amount is written as money into value on save.
 * TransactionHistory.updateTransaction overwrites amount with its first history entry's balance,
 * or 0.0 when none remain. Expense copies its title as category.
 */
package sk.selsavo.financer.documents;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Transaction extends Document {

	public PropertyDouble amount = new PropertyDouble(this, "amount", 0);
	public PropertyText color = new PropertyText(this, "color", "");
	
	
	public Transaction() {
		setFolder(ApplicationUniverozumApp.FOLDER_TRANSACTIONS);		
	}
	
	@Override
	public void beforeSave() {		
		super.beforeSave();
		value.setValue(Formatter.getValueAsMoney(amount.getValue()));
	}
}
