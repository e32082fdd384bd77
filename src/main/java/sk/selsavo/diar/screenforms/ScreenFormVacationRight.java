/*
 * Builds the edit screen for a vacation-right document. A Form wraps a new VacationRight, and the
 * heading depends on whether the document is new. A Title and fields for year and count of days
 * are then added straight to the form. The days entered here are what the vacation screen adds up
 * for its balance.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.VacationRight;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Title;
import sk.selsavo.univerozum.R;

public class ScreenFormVacationRight extends ScreenForm {

	/**
	 * Wrapping a VacationRight here lets defineContent() cast form.getDocument() to VacationRight.
	 */
	public ScreenFormVacationRight() {
		super(new Form(new VacationRight()));
	}

	@Override
	protected void defineContent() {
		Expression expression;
		// A new document gets only the title; an existing one also shows its year as the subtitle.
		if (form.isNewDocument()) {
			expression = new Expression();
			expression.setEnglish("New vacation right");
			expression.setSlovak("Nov" + '\u00FD' + " n" + '\u00E1' + "rok na dovolenku");
			this.setTitle(expression.getValue());
		} else {
			expression = new Expression();
			expression.setEnglish("Vacation right");
			expression.setSlovak("N" + '\u00E1' + "rok na dovolenku");
			this.setTitle(expression.getValue());
			// Prefixing an empty string turns the year value into the String that setSubTitle
			// receives, whatever type getValue() returns.
			this.setSubTitle("" + ((VacationRight) form.getDocument()).year.getValue());
		}
		this.setPictureId(R.drawable.icon_cog);

		super.defineContent();

		Expression sectionExpression  = new Expression();
		sectionExpression.setEnglish("Basic informations");
		sectionExpression.setSlovak("Z" + '\u00E1' + "kladn" + '\u00E9' + " inform" + '\u00E1' + "cie");
		// As on the vacation screen, a Title heads the fields, which go into the form itself
		// rather than into a Section.
		Title title = new Title();
		title.setText(sectionExpression.getValue());
		form.addChildren(title);
		
		expression = new Expression();
		expression.setEnglish("Year :");
		expression.setSlovak("Rok :");
		Expression expressionHint = new Expression();
		expressionHint.setEnglish("Enter year");
		expressionHint.setSlovak("Zadaj rok");
		Field field = new Field(form, ((VacationRight) form.getDocument()).year, expression.getValue(), expressionHint.getValue());
		form.addChildren(field);

		expression = new Expression();
		expression.setEnglish("Count of days :");
		expression.setSlovak("Po" + '\u010D' + "et dn" + '\u00ED' + " :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter count of days");
		expressionHint.setSlovak("Zadaj po" + '\u010D' + "et dn" + '\u00ED');
		// The days entered here are summed into the balance shown on the vacation screen, before
		// that screen subtracts the vacation days.
		field = new Field(form, ((VacationRight) form.getDocument()).days, expression.getValue(), expressionHint.getValue());
		form.addChildren(field);
	}
}
