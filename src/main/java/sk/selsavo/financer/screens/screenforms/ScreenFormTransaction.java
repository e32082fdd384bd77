package sk.selsavo.financer.screens.screenforms;

import android.view.View;

import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.views.ViewTransactionHistory;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.ColorPicker;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

/**
 * Form for a budget item (Transaction). Its amount is kept by its states; a saved item also shows
 * the history of its states and a graph of them.
 */
public class ScreenFormTransaction extends ScreenForm {

	public ScreenFormTransaction() {
		super(new Form(new Transaction()));
	}

	@Override
	protected void defineContent() {

		if (form.isNewDocument()) {
			setTitle("Nová položka rozpočtu");
		} else {
			setTitle("Položka rozpočtu");
			setSubTitle(form.getDocument().title.getValue());
		}
		setPictureId(R.drawable.icon_transaction);

		super.defineContent();

		Title basicData = new Title();
		basicData.setText("Základné informácie");
		form.addChildren(basicData);

		form.addChildren(new Field(form, form.getDocument().title, "Názov položky :", "Pomenujte položku rozpočtu"));

		Field fieldDescription = new Field(form, form.getDocument().description, "Popis položky :", "Popíšte položku rozpočtu");
		fieldDescription.setLowerCase(true);
		form.addChildren(fieldDescription);

		Field fieldColor = new Field(form, ((Transaction) form.getDocument()).color, "Farba položky :",
				"Zadajte farbu položky napr.#FF0000");
		form.addChildren(fieldColor);

		// The colour picker writes into fieldColor, so it is added only when the form is editable.
		if (form.isEditable()) {
			ColorPicker colorPicker = new ColorPicker();
			colorPicker.setColorField(fieldColor);
			form.addChildren(colorPicker);
		}

		// The amount is set by the item's states, see TransactionHistory.updateTransaction.
		Field fieldAmount = new Field(form, ((Transaction) form.getDocument()).amount, "Suma :", "");
		fieldAmount.setComputed(true);
		form.addChildren(fieldAmount);

		// The history is keyed by the document id, so a new, unsaved item gets none.
		if (!form.isNewDocument()) {

			Title titleHistory = new Title();
			titleHistory.setText("História položky");
			titleHistory.setVisible(false);
			form.addChildren(titleHistory);

			Graph graph = new Graph();
			Graph.GraphChart chart = graph.addChart("#FF0000");
			graph.setVisible(false);
			form.addChildren(graph);

			Title statesTitle = new Title();
			statesTitle.setText("Stavy položky");
			form.addChildren(statesTitle);

			form.addChildren(new ViewTransactionHistory(form.getDocument().id.getValue(), titleHistory, graph, chart));
		}

		Link createNew = new Link();
		createNew.setTitle("Stav položky");
		createNew.setDescription("vytvoriť nový stav");
		createNew.setImageId(R.drawable.icon_new);
		createNew.setAction(new Action() {

			@Override
			public void onExecute(View target) {
				// The item is saved first, so the new state gets the id of a stored item as parent.
				Dialog.hide();
				form.save();
				TransactionHistory document = new TransactionHistory();
				document.parent.setValue(form.getDocument().id.getValue());
				ScreenFormTransactionHistory screenDetail = new ScreenFormTransactionHistory();
				screenDetail.getForm().setEditable(true);
				screenDetail.getForm().setDocument(document);
				screenDetail.showAndRemember();
			}
		});

		// Hidden when there is no current instance, or when the user is only a reader or has no
		// access.
		Instance instance = Instance.getCurrentInstance();
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName())
				|| instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			createNew.setVisible(false);
		}

		addAction(createNew);
	}

}
