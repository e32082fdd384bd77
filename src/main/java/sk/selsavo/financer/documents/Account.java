/*
 * Stores a bank account as a document in the accounts folder: its IBAN, the balance and balance
 * period copied from its history, a display color, a note and a disponibility flag. Saving writes
 * the balance into the list value as money text. Deleting the account also deletes every history
 * entry whose parent is this account's id.
 */
package sk.selsavo.financer.documents;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Account extends Document {

	public PropertyText iban = new PropertyText(this, "iban", "");
	public PropertyText balancePeriod = new PropertyText(this, "balancePeriod", "");
	public PropertyDouble balance = new PropertyDouble(this, "balance", 0);
	public PropertyText color = new PropertyText(this, "color", "");
	public PropertyText note = new PropertyText(this, "note", "");
	public PropertyBoolean disponibility = new PropertyBoolean(this, "disponibility", true);
	
	public Account() {
		setFolder(ApplicationUniverozumApp.FOLDER_ACCOUNTS);		
	}
	
	@Override
	public void beforeSave() {		
		super.beforeSave();
		value.setValue(Formatter.getValueAsMoney(balance.getValue()));
	}

	@Override
	public void afterDelete() {
		super.afterDelete();
		deleteAccountHistory();
	}

	/**
	 * Sets the shared accounts-history folder query to this account's id, sort direction 1 and the
	 * current instance before loading, because the query lives on the folder object and keeps
	 * earlier settings; the raw double cast lets the loaded Document list be iterated as
	 * AccountHistory.
	 */
	private void deleteAccountHistory() {
		ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolderQuery().setParentId(id.getValue());
		ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolderQuery().setSortingDirection(1);
		ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.loadDocuments(-1);
		for (AccountHistory h : (ArrayList<AccountHistory>) (ArrayList) ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getDocuments()) {
			h.delete(false);
		}
	}
}
