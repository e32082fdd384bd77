/*
 * Records one month's balance of an account as a child document whose parent is that account.
 * Saving or deleting an entry calls updateAccount. It reloads the account's history, copies the
 * first entry's balance and year/month period onto the Account and saves it. It then recalculates
 * and saves every Plan whose parent is that account, so one history edit flows into the account
 * and its plans.
 */
package sk.selsavo.financer.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class AccountHistory extends Document {

	public PropertyInt year;
	public PropertyInt month;
	public PropertyDouble balance;
	
	public AccountHistory() {
		
		// Year and month default to the current date; Calendar.MONTH is zero-based, hence the plus
		// one.
		Calendar calendar = Calendar.getInstance();
		year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
		month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
		balance = new PropertyDouble(this, "balance", 0);
		setFolder(ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY);		
	}
	
	@Override
	public void beforeSave() {
		super.beforeSave();		
		// Single-digit months get a leading zero so the month part always has two digits, e.g.
		// month 3 gives "Y / 03" and month 11 gives "Y / 11".
		title.setValue(year.getValue() + " / " + ((month.getValue() < 10) ? ("0" + month.getValue()) : month.getValue()));
		description.setValue("stav konta");
		value.setValue(Formatter.getValueAsMoney(balance.getValue()));
	}
	
	@Override
	public void afterSave() {
		updateAccount();
	}
	
	@Override
	public void afterDelete() {
		super.afterDelete();
		updateAccount();
	}
	
	public void updateAccount() {
		// The query settings are applied before loadDocuments, since the folder keeps whatever
		// parent, sort direction and instance were last set on it.
		Folder folder = ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolder();
		folder.getFolderQuery().setParentId(parent.getValue());
		folder.getFolderQuery().setSortingDirection(1);
		folder.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
		folder.loadDocuments(-1);
		
		Account a = (Account)Document.load(parent.getValue(), Account.class, true);
		if (a != null) {
			// With no history left, the balance falls to 0.0 while balancePeriod keeps its
			// previous text.
			if (folder.getDocuments().size() > 0) {
				AccountHistory ah = (AccountHistory)folder.getDocuments().get(0);
				a.balance.setValue(ah.balance.getValue());
				a.balancePeriod.setValue(ah.year.getValue() + " / " + ((ah.month.getValue() < 10) ? ("0") : "") + ah.month.getValue());
			} else {
				a.balance.setValue(0.0);
			}
			a.save(true);
			Folder folderPlans = ApplicationUniverozumApp.FOLDER_PLANS.getFolder();
			folderPlans.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
			folderPlans.loadDocuments(-1);
			for (Document d : folderPlans.getDocuments()) {
				Plan p = (Plan)d;
				if (p.parent.getValue().equals(a.id.getValue())) {
					// recalculate(true) reloads the accounts history for the plan's parent, which
					// here equals this account, and save then recopies the account title and color
					// in Plan.beforeSave.
					p.recalculate(true);
					p.save(true);
				}
			}
		}
	}
	
}
