/*
 * Builds the screen for one balance entry of a transaction, with year, month and balance fields.
 * When the parent transaction can be loaded, a link to it is shown. The form is extended so that
 * each save is followed by the document's updateTransaction call.
 */
package sk.selsavo.financer.screens.screenforms;

import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenFormTransactionHistory extends ScreenForm {

	public ScreenFormTransactionHistory() {
		super(new Form(new TransactionHistory()) {
			@Override
			public void afterSave() {
				// The base save handling runs first, so updateTransaction is called only once that
				// handling has returned; if it throws, no update happens.
				super.afterSave();
				((TransactionHistory) getDocument()).updateTransaction();
			}
		});
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument()) {
			setTitle("Nový stav transakcie");
		} else {
			setTitle("Stav transakcie");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_chart_up);
		super.defineContent();

		Title title = new Title();
		title.setText("Základné informácie");
		form.addChildren(title);

		// The parent transaction is looked up by the document's parent id; when the load returns
		// null, the screen simply has no link to a transaction.
		Transaction transaction = (Transaction) Document.load(form.getDocument().parent.getValue(), Transaction.class, true);
		if(transaction!=null){
			LinkDocument link = new LinkDocument();
			link.setImageId(R.drawable.icon_transaction);
			link.setFormClass(null, ScreenFormTransaction.class);
			link.setDocument(transaction);
			form.addChildren(link);
		}
		
		Field year = new Field(form,((TransactionHistory) form.getDocument()).year,	"Rok stavu transakcie :", "Zadajte rok stavu transakcie");
		form.addChildren(year);

		Field month = new Field(form,	((TransactionHistory) form.getDocument()).month,"Mesiac stavu transakcie :", "Zadajte mesiac stavu transakcie");
		form.addChildren(month);

		// Unlike year and month, the balance field has an empty hint text.
		Field balance = new Field(form,((TransactionHistory) form.getDocument()).balance, "Stav transakcie :", "");
		form.addChildren(balance);
	}
}
