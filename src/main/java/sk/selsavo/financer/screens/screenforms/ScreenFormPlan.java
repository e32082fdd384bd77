/*
 * Builds the screen for a savings plan tied to an account. The plan is wrapped in a form whose
 * recalculation asks the plan for a full recalculation only when the selected account has changed.
 * In edit mode the screen shows an account picker and the plan's fields. In read-only mode it
 * shows a link to the account instead, followed by a year-by-year projection of the balance as
 * both a chart and a list.
 */
package sk.selsavo.financer.screens.screenforms;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.documents.Plan;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Graph;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.LinkDocument;
import sk.selsavo.framework.ui.components.Picker;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.ApplicationUniverozumApp;
import sk.selsavo.univerozum.R;

public class ScreenFormPlan extends ScreenForm {

	public ScreenFormPlan() {
		super(new Form(new Plan()) {
			/**
			 * Held by this form alone. It holds the account used for the last full recalculation
			 * and starts as null, so the first recalculation of each form is always full.
			 */
			private String oldAccountId;

			@Override
			public void recalculation() {
				// Nothing is recalculated while the form is read-only, not even the base form's
				// recalculation.
				if (isEditable()) {
					Plan plan = (Plan) document;
					// full recalculation only when the selected account changed
					boolean accountChanged = false;
					// If the plan has no account, the stored id is set back to null, so every
					// later recalculation stays full until an account is picked.
					if (oldAccountId == null
							|| !oldAccountId.equals(plan.parent.getValue()))
						accountChanged = true;

					plan.recalculate(accountChanged);
					// The id is stored only after plan.recalculate returns; if that call throws,
					// the old id stays and the next call is full again.
					if (accountChanged)
						oldAccountId = plan.parent.getValue();
					super.recalculation();
				}
			}
		});
	}

	@Override
	protected void defineContent() {
		if (form.isNewDocument()) {
			setTitle("Nový plán konta");
		} else {
			setTitle("Plán konta");
			setSubTitle(((Plan) form.getDocument()).accountName.getValue());
		}
		setPictureId(R.drawable.icon_report);
		super.defineContent();
		Plan plan = (Plan) form.getDocument();

		Title title = new Title();
		title.setText("Základné informácie");
		form.addChildren(title);

		// The account is loaded for every mode but used only in read-only mode; when the load
		// returns null, the account link is left out.
		Account parentRecord = (Account) Document.load(form.getDocument().parent.getValue(), Account.class, true);
		if (form.isEditable()) {
			Picker pickerAccount = new Picker();
			pickerAccount.setDocumentId(form.getDocument().parent);
			pickerAccount.setImageId(R.drawable.icon_moneybox);
			pickerAccount.setFolder(ApplicationUniverozumApp.FOLDER_ACCOUNTS);
			form.addChildren(pickerAccount);
		} else {
			if(parentRecord!=null){
				LinkDocument link = new LinkDocument();
				link.setDocument(parentRecord);
				link.setFormClass(null, ScreenFormAccount.class);
				link.setImageId(R.drawable.icon_moneybox);
				form.addChildren(link);
			}
		}
		
		// Start year, start balance and end balance are marked computed; end year, income and
		// interest are not.
		Field yearStart = new Field(form,plan.yearStart, "Začiatočný rok :", "");
		yearStart.setComputed(true);
		form.addChildren(yearStart);

		Field balanceStart = new Field(form,plan.balanceStart,	"Začiatočný stav konta :", "");
		balanceStart.setComputed(true);
		form.addChildren(balanceStart);

		Field yearFinish = new Field(form,plan.yearFinish, "Koncový rok :","");
		form.addChildren(yearFinish);

		Field income = new Field(form,plan.income, "Ročný príspevok :", "");
		form.addChildren(income);

		Field interest =  new Field(form,plan.interest, "Ročný úrok :","");
		form.addChildren(interest);

		Field balanceFinish = new Field(form,plan.balanceFinish, "Koncový stav konta :", "");
		balanceFinish.setComputed(true);
		form.addChildren(balanceFinish);

		// The projection is built only in read-only mode, from the values stored in the plan, so
		// none of it shows while editing.
		if (!form.isEditable()) {

			title = new Title();
			title.setText("Plán konta");
			form.addChildren(title);
			
			Graph graph = new Graph();
			Graph.GraphChart graphChart = graph.addChart("#FF0000");
			form.addChildren(graph);

			title = new Title();
			title.setText("Plán budúcnosti");
			form.addChildren(title);
			// One running balance feeds both the list rows and the chart points, so the two always
			// show the same numbers.
			double balance = plan.balanceStart.getValue();

			Link linkStart = new Link();
            linkStart.setImageId(R.drawable.icon_report);
            linkStart.setTitle(""+plan.yearStart.getValue());
            linkStart.setDescription("plánovaný stav konta");
            linkStart.setValue(Formatter.getValueAsMoney(balance));
			form.addChildren(linkStart);
            graphChart.addHistory(plan.yearStart.getValue(), 1, balance);

			// Adds one row and one chart point for each year after the start year, up to and
			// including the end year; if the end year is not after the start year, only the start
			// row appears.
			for (int index = plan.yearStart.getValue() + 1; index <= plan.yearFinish.getValue(); index++) {
				// Income is added before interest is applied, so each year's contribution earns
				// that year's interest: a yearly factor of 1.05 turns balance 1000 with income 100
				// into (1000 + 100) * 1.05 = 1155.
				balance = (balance + plan.income.getValue())
						* ((plan.interest.getValue() / 100) + 1);

				Link link = new Link();
				
	            link.setImageId(R.drawable.icon_report);
	            link.setTitle(""+index);
	            link.setDescription("plánovaný stav konta");
	            link.setValue(Formatter.getValueAsMoney(balance));
	        	form.addChildren(link);
	        	graphChart.addHistory(index, 1, balance);
			}
		}
	}
}
