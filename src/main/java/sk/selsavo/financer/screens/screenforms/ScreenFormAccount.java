/*
 * Builds the detail form for an Account document: name, description, IBAN, color, disponibility
 * flag, computed balance, a computed yearly increase and a note. For an account that already
 * exists, it also adds a history block. That block holds a hidden title and a hidden graph, which
 * are handed to ViewAccountHistory together with the yearly increase field. A "new account state"
 * action saves the account, then opens an editable ScreenFormAccountHistory whose parent is this
 * account. That action is hidden when there is no current instance or the current user is a reader
 * or has no access.
 */
package sk.selsavo.financer.screens.screenforms;

import android.view.View;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.documents.AccountHistory;
import sk.selsavo.financer.views.ViewAccountHistory;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.CheckBox;
import sk.selsavo.framework.ui.components.ColorPicker;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenFormAccount extends ScreenForm {

	/**
	 * Single series created on graph in red; it is assigned only when an existing account is shown
	 * and stays null for a new one.
	 */
	private Graph.GraphChart chart;

	/**
	 * Created only for an existing account, so it stays null while a new account is being entered.
	 */
	private Graph graph;

	/**
	 * Standalone property starting at 0, not part of the Account document; it backs the computed
	 * "Ročný prírastok" field and is not saved with the account.
	 */
	private PropertyDouble yearIncome = new PropertyDouble("yearIncome", 0d);

	public ScreenFormAccount() {
		super(new Form(new Account()));
	}

	@Override
	protected void defineContent() {

		// A new account gets a fixed title; an existing one also shows its stored title as the
		// subtitle.
		if (form.isNewDocument()) {
			setTitle("Nové konto");
		} else {
			setTitle("Konto");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_moneybox);

		// Title and picture are set before the base content is defined, and the form children are
		// added only after that call.
		super.defineContent();

		Title basicData = new Title();
		basicData.setText("Základné informácie");
		form.addChildren(basicData);

		Field fieldTitle = new Field(form, form.getDocument().title, "Meno konta :", "Pomenujte konto");
		form.addChildren(fieldTitle);

		Field fieldDescription = new Field(form, form.getDocument().description, "Popis konta :", "Popíšte konto");
		fieldDescription.setLowerCase(true);
		form.addChildren(fieldDescription);

		// Fields beyond title and description live on Account, so the document returned by the
		// form has to be cast to reach them.
		Field fieldIban = new Field(form, ((Account) form.getDocument()).iban, "IBAN :", "zadaj iban");
		fieldIban.setLowerCase(true);
		form.addChildren(fieldIban);

		Field fieldColor = new Field(form, ((Account) form.getDocument()).color, "Farba konta :",
				"Zadajte farbu konta napr.#FF0000");
		form.addChildren(fieldColor);

		// The picker is bound to the color field and is added only in editable mode; in read-only
		// mode the color shows as a plain field.
		if (form.isEditable()) {
			ColorPicker colorPicker = new ColorPicker();
			colorPicker.setColorField(fieldColor);
			form.addChildren(colorPicker);
		}

		Text disponibilityTitle = new Text();
		disponibilityTitle.setText("Disponibilita prostriedkov :");
		form.addChildren(disponibilityTitle);

		// The checkbox is editable only when the form itself is editable.
		CheckBox disponibility = new CheckBox(((Account) form.getDocument()).disponibility, getForm().isEditable());
		disponibility.title = "disponibilný";
		disponibility.imageId = R.drawable.icon_money;
		form.addChildren(disponibility);

		Field fieldBalance = new Field(form, ((Account) form.getDocument()).balance, "Stav konta :", "");
		// Marked computed, so the balance is shown but not entered by hand; the yearly increase
		// field below is handled the same way.
		fieldBalance.setComputed(true);
		form.addChildren(fieldBalance);

		Field yearBalance = new Field(form, yearIncome, "Ročný prírastok :", "");
		yearBalance.setComputed(true);
		form.addChildren(yearBalance);

		Field fieldNote = new Field(form, ((Account) form.getDocument()).note, "Poznámka :", "Zadajte poznámku");
		form.addChildren(fieldNote);

		// The history block needs the account id to find its entries, so it is built only for an
		// account that is not new.
		if (!form.isNewDocument()) {

			Title historyFrame = new Title();
			historyFrame.setText("História konta");
			// Starts hidden; it is handed to ViewAccountHistory, and nothing else in this method
			// shows it.
			historyFrame.setVisible(false);
			form.addChildren(historyFrame);

			graph = new Graph();
			chart = graph.addChart("#FF0000");
			// Starts hidden like the history title, and is passed with its chart to the history
			// view.
			graph.setVisible(false);
			form.addChildren(graph);

			Title accountHistoryTitle = new Title();
			accountHistoryTitle.setText("Stavy konta");
			form.addChildren(accountHistoryTitle);

			// The view receives the account id, the hidden title, the graph, its chart and the
			// yearly increase field, so all of these must exist before this line.
			ViewAccountHistory viewHistory = new ViewAccountHistory(form.getDocument().id.getValue(), historyFrame,
					graph, chart, yearBalance);
			form.addChildren(viewHistory);

		}

		Link createNew = new Link();
		createNew.setTitle("Stav konta");
		createNew.setDescription("vytvoriť nový stav konta");
		createNew.setImageId(R.drawable.icon_new);
		// The account is saved before the new AccountHistory copies the account id into its parent
		// property. The editable history screen is then opened with showAndRemember.
		createNew.setAction(new Action() {

			@Override
			public void onExecute(View target) {
				Dialog.hide();
				form.save();
				AccountHistory document = new AccountHistory();
				document.parent.setValue(form.getDocument().id.getValue());
				ScreenFormAccountHistory screenDetail = new ScreenFormAccountHistory();
				screenDetail.getForm().setEditable(true);
				screenDetail.getForm().setDocument(document);
				screenDetail.showAndRemember();
			}
		});

		// The same rule as the other forms: with no current instance, or when the current user is
		// a reader or has no access, the action is still added but hidden.
		Instance instance = Instance.getCurrentInstance();
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName())
				|| instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			createNew.setVisible(false);
		}

		addAction(createNew);
	}

}
