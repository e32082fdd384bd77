/*
 * Builds the detail form for an Expense. A category section holds a transaction picker in edit
 * mode, or a link to the parent transaction in read mode. A shop section works the same way, with
 * a shop picker or a shop link. Below them come description, date and amount fields. Two actions
 * are added: a copy action, which saves this expense and opens an editable copy, and a new-shop
 * action, which opens an empty editable ScreenFormShop. Both actions are hidden when there is no
 * current instance or the current user is a reader or has no access.
 */
package sk.selsavo.financer.screens.screenforms;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import sk.selsavo.financer.documents.Expense;
import sk.selsavo.financer.documents.Shop;
import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Picker;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenFormExpense extends ScreenForm {

	public ScreenFormExpense() {
		super(new Form(new Expense()));
	}

	@Override
	protected void defineContent() {

		// A new expense without a date is prefilled with today's date as dd.MM.yyyy in the default
		// locale; a copy keeps the date it was given.
		if (form.isNewDocument()) {
			setTitle("Nový výdavok");
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
			if (((Expense) form.getDocument()).date.getValue().equals("")) {
				((Expense) form.getDocument()).date.setValue(sdf.format(calendar.getTime()));
			}
		} else {
			setTitle("Výdavok");
			// An existing expense shows its category value as the subtitle.
			setSubTitle(((Expense) form.getDocument()).category.getValue());
		}
		setPictureId(R.drawable.icon_minus);

		super.defineContent();

		Section category = new Section();
		category.setName("Kategória výdavku");
		form.addChildren(category);
		// The parent transaction is loaded in both modes, but it is used only in read mode; in
		// edit mode the parent id is changed through the picker instead.
		Transaction transaction = (Transaction) Document.load(form.getDocument().parent.getValue(), Transaction.class,
				true);

		if (form.isEditable()) {
			// The picker writes into the document's parent property and browses the transactions
			// folder; it uses the basket icon rather than the transaction icon used by the
			// read-only link.
			Picker parentPicker = new Picker();
			parentPicker.setDocumentId(form.getDocument().parent);
			parentPicker.setImageId(R.drawable.icon_basket);
			parentPicker.setFolder(ApplicationUniverozumApp.FOLDER_TRANSACTIONS);
			category.addChildren(parentPicker);
		} else {
			// In read mode with no loadable transaction, the category section is left empty.
			if (transaction != null) {
				LinkDocument linkTransaction = new LinkDocument();
				linkTransaction.setDocument(transaction);
				linkTransaction.setFormClass(null, ScreenFormTransaction.class);
				linkTransaction.setImageId(R.drawable.icon_transaction);
				category.addChildren(linkTransaction);
			}
		}

		// In edit mode the shop section and picker are always added, even when no shop is set. In
		// read mode the section appears only if the shop id loads a Shop, so a missing shop leaves
		// no empty section.
		Shop shop = (Shop) Document.load(((Expense) form.getDocument()).shopId.getValue(), Shop.class, true);
		if (form.isEditable()) {
			Section shopSection = new Section();
			shopSection.setName("Obchod");
			form.addChildren(shopSection);
			Picker shopPicker = new Picker();
			// The picker edits shopId directly; shopName is not touched here.
			shopPicker.setDocumentId(((Expense) form.getDocument()).shopId);
			shopPicker.setImageId(R.drawable.icon_basket);
			shopPicker.setFolder(ApplicationUniverozumApp.FOLDER_SHOPS);
			shopSection.addChildren(shopPicker);
		} else {
			if (shop != null) {
				Section shopSection = new Section();
				shopSection.setName("Obchod");
				form.addChildren(shopSection);
				LinkDocument linkShop = new LinkDocument();
				linkShop.setDocument(shop);
				linkShop.setFormClass(null, ScreenFormShop.class);
				linkShop.setImageId(R.drawable.icon_basket);
				shopSection.addChildren(linkShop);
			}
		}

		Title basicData = new Title();
		basicData.setText("Základné informácie");
		form.addChildren(basicData);

		Field fieldDescription = new Field(form, form.getDocument().description, "Popis výdavku :",
				"Zadajte popis výdavku");
		fieldDescription.setLowerCase(true);
		form.addChildren(fieldDescription);

		Field fieldDate = new Field(form, ((Expense) form.getDocument()).date, "Dátum výdavku :",
				"Zadajte dátum výdavku");
		// Typed as a date field, over the dd.MM.yyyy value that is prefilled for new expenses.
		fieldDate.setType(Field.TYPE_DATE);
		form.addChildren(fieldDate);

		Field fieldBalance = new Field(form, ((Expense) form.getDocument()).balance, "Suma výdavku :",
				"Zadajte sumu výdavku");
		form.addChildren(fieldBalance);

		Link copyExpense = new Link();
		copyExpense.setTitle("Kópia dokumentu");
		copyExpense.setDescription("vytvoriť kópiu dokumentu");
		copyExpense.setImageId(R.drawable.icon_new);
		// This action hides the dialog and saves the current expense. It then copies parent,
		// balance, date, description, shopId and shopName into a fresh Expense, and other
		// properties keep the defaults of a new Expense. The copy opens editable and is
		// remembered.
		copyExpense.setAction(new Action() {
			@Override
			public void onExecute(View target) {
				Dialog.hide();
				form.save();
				Expense expense = new Expense();
				expense.parent.setValue(form.getDocument().parent.getValue());
				expense.balance.setValue(((Expense) form.getDocument()).balance.getValue());
				expense.date.setValue(((Expense) form.getDocument()).date.getValue());
				expense.description.setValue(form.getDocument().description.getValue());
				expense.shopId.setValue(((Expense) form.getDocument()).shopId.getValue());
				expense.shopName.setValue(((Expense) form.getDocument()).shopName.getValue());
				ScreenFormExpense screenExpense = new ScreenFormExpense();
				screenExpense.getForm().setEditable(true);
				screenExpense.getForm().setDocument(expense);
				screenExpense.showAndRemember();
			}
		});

		// The instance is read once here and reused for the new-shop action below.
		Instance instance = Instance.getCurrentInstance();
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName())
				|| instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			copyExpense.setVisible(false);
		}

		addAction(copyExpense);

		Link newShop = new Link();
		newShop.setTitle("Obchod");
		newShop.setDescription("vytvoriť nový obchod");
		newShop.setImageId(R.drawable.icon_new);
		// Unlike the copy action, this one saves only when the form is editable and does not hide
		// the dialog. The new shop screen starts empty and is not linked to this expense by this
		// code.
		newShop.setAction(new Action() {
			@Override
			public void onExecute(View target) {
				if (form.isEditable()) {
					form.save();
				}
				ScreenFormShop screenDetail = new ScreenFormShop();
				screenDetail.getForm().setEditable(true);
				screenDetail.showAndRemember();
			}
		});

		// Same visibility rule as the copy action, checked against the same instance.
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName())
				|| instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			newShop.setVisible(false);
		}

		addAction(newShop);
	}

}
