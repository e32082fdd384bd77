/*
 * Builds the edit screen for a holiday document. The constructor wraps a new Holiday in a Form.
 * defineContent() sets the heading and picture, lets the base class define its content, and then
 * adds one section with fields for name, year, month and day. Every heading, label and hint comes
 * from an Expression that holds an English and a Slovak text. Each field is tied to one property
 * of the form's document.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.univerozum.R;

public class ScreenFormHoliday extends ScreenForm {

	/**
	 * The Form is built around a Holiday, so every later cast of form.getDocument() to Holiday
	 * holds.
	 */
	public ScreenFormHoliday() {
		super(new Form(new Holiday()));
	}

	@Override
	protected void defineContent() {
		Expression expression;
		// Only an existing document gets a subtitle, taken from its name; a new one shows just the
		// title.
		if (form.isNewDocument()) {
			expression = new Expression();
			expression.setEnglish("New holiday");
			expression.setSlovak("Nov" + '\u00FD' + " sviatok");
			this.setTitle(expression.getValue());
		} else {
			expression = new Expression();
			expression.setEnglish("Holiday");
			expression.setSlovak("Sviatok");
			this.setTitle(expression.getValue());
			this.setSubTitle(((Holiday) form.getDocument()).name.getValue());
		}
		this.setPictureId(R.drawable.icon_christmas_tree);

		// The title, subtitle and picture are all set before this call, and the section and its
		// fields are added only after it.
		super.defineContent();

		
		// Each Expression is filled with an English and a Slovak text, and getValue() supplies the
		// string handed to the section or field.
		Expression sectionExpression  = new Expression();
		sectionExpression.setEnglish("Basic informations");
		sectionExpression.setSlovak("Z" + '\u00E1' + "kladn" + '\u00E9' + " inform" + '\u00E1' + "cie");
		Section section = new Section();
		section.setName(sectionExpression.getValue());
		// The fields below become children of this section, not of the form directly.
		form.addChildren(section);
		
		expression = new Expression();
		expression.setEnglish("Name :");
		expression.setSlovak("N" + '\u00E1' + "zov :");
		Expression expressionHint = new Expression();
		expressionHint.setEnglish("Enter name");
		expressionHint.setSlovak("Zadaj n" + '\u00E1' + "zov");
		// Each field gets the form, one property of the document, a label and a hint. The same two
		// expression variables are refilled for year, month and day.
		section.addChildren(new Field(form, ((Holiday) form.getDocument()).name, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Year :");
		expression.setSlovak("Rok :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter year");
		expressionHint.setSlovak("Zadaj rok");
		section.addChildren(new Field(form, ((Holiday) form.getDocument()).year, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Month :");
		expression.setSlovak("Mesiac :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter month");
		expressionHint.setSlovak("Zadaj mesiac");
		section.addChildren(new Field(form, ((Holiday) form.getDocument()).month, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Day :");
		expression.setSlovak("De" + '\u0148' + " :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter day");
		expressionHint.setSlovak("Zadaj de" + '\u0148');
		section.addChildren(new Field(form, ((Holiday) form.getDocument()).day, expression.getValue(), expressionHint.getValue()));

	}
}
