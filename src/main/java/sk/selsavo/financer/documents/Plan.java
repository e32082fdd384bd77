/*
 * Projects an account's balance from a start year to a finish year, given a yearly deposit and an
 * interest rate. recalculate can seed the start balance and year from the account's history, then
 * compounds year by year into balanceFinish. beforeSave copies the parent account's title and
 * color and builds the title, the year-range description and the money value.
 * AccountHistory.updateAccount calls recalculate(true) and save on each plan of an account whose
 * history changes.
 */
package sk.selsavo.financer.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class Plan extends Document {

	public PropertyText accountName = new PropertyText(this, "accountName", "");
	public PropertyInt yearStart = new PropertyInt(this, "yearStart", 0);
	public PropertyInt yearFinish = new PropertyInt(this, "yearFinish", 0);
	public PropertyDouble balanceStart = new PropertyDouble(this, "balanceStart", 0);
	public PropertyDouble balanceFinish = new PropertyDouble(this, "balanceFinish", 0);
	public PropertyDouble income = new PropertyDouble(this, "income", 0);
	public PropertyDouble interest = new PropertyDouble(this, "interest", 0);
	public PropertyText color = new PropertyText(this, "color", "");
	
		
	public Plan() {
		setFolder(ApplicationUniverozumApp.FOLDER_PLANS);
	}

	@Override
	public void beforeSave() {
		// accountName is cleared first, so a missing parent account yields an empty title, while
		// color then keeps its previous value.
		Account account = (Account)Document.load(parent.getValue(), Account.class, true);
		accountName.setValue("");
		if (account != null) {
			accountName.setValue(account.title.getValue());
			color.setValue(account.color.getValue());
		}
		title.setValue(accountName.getValueAsText());
		description.setValue(yearStart.getValue() + " - " + yearFinish.getValue());
		value.setValue(Formatter.getValueAsMoney(balanceFinish.getValue()));		
		super.beforeSave();
	}
	
	public void recalculate(boolean reload) {				
		if (reload) {
			balanceStart.setValue(0.0);
			ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolderQuery().setParentId(parent.getValue());
			ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolderQuery().setSortingDirection(1);
			ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
			ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.loadDocuments(-1);
			// Only the first history entry returned under sort direction 1 is used; with no
			// history, balanceStart stays 0.0 and yearStart keeps its value.
			for (Document d : ApplicationUniverozumApp.FOLDER_ACCOUNTS_HISTORY.getDocuments()) {
				AccountHistory h = (AccountHistory)d;
				yearStart.setValue(h.year.getValue());
				balanceStart.setValue(h.balance.getValue());
				break;
			}
		}
		balanceFinish.setValue(balanceStart.getValue());
		if (yearStart.getValue() == 0) {
			Calendar calendar = Calendar.getInstance();
			yearStart.setValue(calendar.get(Calendar.YEAR));
		}
		// Each year after yearStart adds income and then applies interest. For example, start
		// 1000, income 100, interest 5 and two years give (1000+100)*1.05 = 1155, then
		// (1155+100)*1.05 = 1317.75 before rounding. If yearFinish is not above yearStart,
		// balanceFinish equals balanceStart.
		for (int i = yearStart.getValue() + 1; i <= yearFinish.getValue(); i++) {
			balanceFinish.setValue(balanceFinish.getValue() + income.getValue());
			balanceFinish.setValue(balanceFinish.getValue() * ((interest.getValue() / 100) + 1));
		}
		balanceFinish.setValue(Helper.round(balanceFinish.getValue()));
	}
}
