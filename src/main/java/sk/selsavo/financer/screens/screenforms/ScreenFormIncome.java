/*
 * Builds the detail form for an Income with description, date and amount fields. A new income
 * always has its date set to today as dd.MM.yyyy in the default locale, and any earlier value is
 * overwritten. A copy action saves the current income and opens an editable new Income that
 * carries only the amount and the description. The copy action is hidden when there is no current
 * instance or the current user is a reader or has no access.
 */
package sk.selsavo.financer.screens.screenforms;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import sk.selsavo.financer.documents.Income;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenFormIncome extends ScreenForm {

	public ScreenFormIncome() {
		super(new Form(new Income()));
	}

	@Override
	protected void defineContent() {

		if (form.isNewDocument()) {
			// Unlike the expense form, the date is set with no emptiness check, so any date
			// already on a new document is replaced by today.
			setTitle("Nový príjem");
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
			((Income) form.getDocument()).date.setValue(sdf.format(calendar.getTime()));
		} else {
			setTitle("Príjem");
		}
		setPictureId(R.drawable.icon_add);

		super.defineContent();

		Title basicData = new Title();
		basicData.setText("Základné informácie");
		form.addChildren(basicData);

		Field fieldDescription = new Field(form, form.getDocument().description, "Popis príjmu :",
				"Zadajte popis príjmu");
		fieldDescription.setLowerCase(true);
		form.addChildren(fieldDescription);

		// Typed as a date field over the dd.MM.yyyy value set for new incomes.
		Field fieldDate = new Field(form, ((Income) form.getDocument()).date, "Dátum príjmu :", "Zadajte dátum príjmu");
		fieldDate.setType(Field.TYPE_DATE);
		form.addChildren(fieldDate);

		Field fieldBalance = new Field(form, ((Income) form.getDocument()).balance, "Suma príjmu :",
				"Zadajte sumu príjmu");
		form.addChildren(fieldBalance);

		Link copyIncome = new Link();
		copyIncome.setTitle("Kópia dokumentu");
		copyIncome.setDescription("vytvoriť kópiu dokumentu");
		copyIncome.setImageId(R.drawable.icon_new);
		// Only balance and description are copied. The date is left out, so when the copy opens as
		// a new document, defineContent gives it today's date.
		copyIncome.setAction(new Action() {
			@Override
			public void onExecute(View target) {
				Dialog.hide();
				form.save();
				Income income = new Income();
				income.balance.setValue(((Income) form.getDocument()).balance.getValue());
				income.description.setValue(form.getDocument().description.getValue());
				ScreenFormIncome screenIncome = new ScreenFormIncome();
				screenIncome.getForm().setEditable(true);
				screenIncome.getForm().setDocument(income);
				screenIncome.showAndRemember();
			}
		});

		// With no current instance, or when the current user is a reader or has no access, the
		// copy action is still added but hidden.
		Instance instance = Instance.getCurrentInstance();
		if (instance == null || instance.isReader(ApplicationUniverozum.getCurrentUserName())
				|| instance.hasNoAccess(ApplicationUniverozum.getCurrentUserName())) {
			copyIncome.setVisible(false);
		}

		addAction(copyIncome);

	}

}
