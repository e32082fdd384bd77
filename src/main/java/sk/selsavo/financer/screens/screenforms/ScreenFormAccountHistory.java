/*
 * Edits one AccountHistory entry: its year, its month and its balance. When the parent account can
 * be loaded, the form also shows a link back to it. The form is an anonymous Form subclass whose
 * afterSave first runs the base behaviour and then calls updateAccount() on the saved entry. In
 * this way every save of a state also goes through the entry's own account update.
 */
package sk.selsavo.financer.screens.screenforms;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.documents.AccountHistory;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenFormAccountHistory extends ScreenForm {

	public ScreenFormAccountHistory() {
		// The subclass hooks the save cycle. Base afterSave runs first, and only then is the entry
		// asked to update its account, so the account step sees the completed save.
		super(new Form(new AccountHistory()) {

			@Override
			public void afterSave() {
				super.afterSave();
				((AccountHistory) getDocument()).updateAccount();
			}

		});
	}

	@Override
	protected void defineContent() {

		// A new state gets a fixed title; an existing one also shows its stored title as the
		// subtitle.
		if (form.isNewDocument()) {
			setTitle("Nový stav konta");
		} else {
			setTitle("Stav konta");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_chart_up);

		super.defineContent();

		Title basicData = new Title();
		basicData.setText("Základné informácie");
		form.addChildren(basicData);

		// The parent id set by the caller (ScreenFormAccount sets it when it creates a new state)
		// is used to load the account. If nothing loads, no account link is shown.
		Account account = (Account) Document.load(form.getDocument().parent.getValue(), Account.class, true);
		if (account != null) {
			LinkDocument linkAccount = new LinkDocument();
			linkAccount.setImageId(R.drawable.icon_moneybox);
			// Opening this link shows the account in ScreenFormAccount.
			linkAccount.setFormClass(null, ScreenFormAccount.class);
			linkAccount.setDocument(account);
			form.addChildren(linkAccount);
		}

		Field fieldYear = new Field(form, ((AccountHistory) form.getDocument()).year, "Rok stavu konta :",
				"Zadajte rok stavu konta");
		form.addChildren(fieldYear);

		Field fieldMonth = new Field(form, ((AccountHistory) form.getDocument()).month, "Mesiac stavu konta :",
				"Zadajte mesiac stavu konta");
		form.addChildren(fieldMonth);

		Field fieldBalance = new Field(form, ((AccountHistory) form.getDocument()).balance, "Stav konta :", "");
		form.addChildren(fieldBalance);

	}

}
