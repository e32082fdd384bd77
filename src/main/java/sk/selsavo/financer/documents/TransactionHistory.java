/*
 * Records one month's balance for a Transaction, its parent document, titled by year and
 * zero-padded month. Deleting an entry reloads the remaining history of that transaction. It
 * writes the first entry's balance, or 0.0 if none remain, into the transaction's amount and saves
 * it. Only deletion triggers this update here; saving an entry leaves the transaction unchanged.
 */
package sk.selsavo.financer.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class TransactionHistory extends Document {

	public PropertyInt year;
	public PropertyInt month;
	public PropertyDouble balance;
	
	public TransactionHistory() {
		
		// Defaults to the current year and month, with the zero-based Calendar.MONTH shifted by
		// one.
		Calendar calendar = Calendar.getInstance();
		year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
		month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
		balance = new PropertyDouble(this, "balance", 0);
		setFolder(ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY);		
	}
	
	@Override
	public void beforeSave() {
		super.beforeSave();		
		title.setValue(year.getValue() + " / " + ((month.getValue() < 10) ? ("0" + month.getValue()) : month.getValue()));
		description.setValue("stav transakcie");
		value.setValue(Formatter.getValueAsMoney(balance.getValue()));
	}
	
	@Override
	public void afterDelete() {
		super.afterDelete();
		updateTransaction();
	}
	
	public void updateTransaction() {
		// The folder query is reset to this entry's parent, sort direction 1 and the current
		// instance before loading, because it lives on the shared folder object and keeps earlier
		// settings.
		ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolderQuery().setParentId(parent.getValue());
		ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolderQuery().setSortingDirection(1);
		ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.loadDocuments(-1);
		
		Transaction transaction = (Transaction)Document.load(parent.getValue(), Transaction.class, true);
		if (transaction != null) {
			// The first document under sort direction 1 supplies the amount; an empty result sets
			// the amount to 0.0.
			if (ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getDocuments().size() > 0) {
				TransactionHistory history = (TransactionHistory)ApplicationUniverozumApp.FOLDER_TRANSACTIONS_HISTORY.getDocuments().get(0);
				transaction.amount.setValue(history.balance.getValue());
			} else {
				transaction.amount.setValue(0.0);
			}
			transaction.save(true);
		}
	}
	
}
