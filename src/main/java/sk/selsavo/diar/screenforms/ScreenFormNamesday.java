/*
 * Builds the edit screen for a name-day document. The constructor wraps a new Namesday in a Form.
 * defineContent() chooses the heading by whether the document is new, lets the base class define
 * its content, and adds one section with fields for name, month and day. Unlike the holiday and
 * note screens, there is no year field. Every visible text is an Expression carrying an English
 * and a Slovak version.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.Namesday;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.univerozum.R;

public class ScreenFormNamesday extends ScreenForm {

	/**
	 * Wrapping a Namesday here is what lets defineContent() cast form.getDocument() to Namesday.
	 */
	public ScreenFormNamesday() {
		super(new Form(new Namesday()));
	}

	@Override
	protected void defineContent() {
		Expression expression;
		// A new document gets just the title; an existing one also shows its name as the subtitle.
		if (form.isNewDocument()) {
			expression = new Expression();
			expression.setEnglish("New namesday");
			expression.setSlovak("Nov" + '\u00E9' + " meniny");
			this.setTitle(expression.getValue());
		} else {
			expression = new Expression();
			expression.setEnglish("Namesday");
			expression.setSlovak("Meniny");
			this.setTitle(expression.getValue());
			this.setSubTitle(((Namesday) form.getDocument()).name.getValue());
		}
		this.setPictureId(R.drawable.icon_cake);
		
		// The heading and picture are set before the base class builds its content, and the
		// section is added after it.
		super.defineContent();

		Expression sectionExpression  = new Expression();
		sectionExpression.setEnglish("Basic informations");
		sectionExpression.setSlovak("Z" + '\u00E1' + "kladn" + '\u00E9' + " inform" + '\u00E1' + "cie");
		Section section = new Section();
		section.setName(sectionExpression.getValue());
		// The section is attached to the form, and the fields below go into the section.
		form.addChildren(section);
		
		expression = new Expression();
		expression.setEnglish("Name :");
		expression.setSlovak("Meno :");
		Expression expressionHint = new Expression();
		expressionHint.setEnglish("Enter name");
		expressionHint.setSlovak("Zadaj meno");
		// The name, month and day fields each bind one property of the document, and the
		// expression variables are reused between them.
		section.addChildren(new Field(form, ((Namesday) form.getDocument()).name, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Month :");
		expression.setSlovak("Mesiac :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter month");
		expressionHint.setSlovak("Zadaj mesiac");
		section.addChildren(new Field(form, ((Namesday) form.getDocument()).month, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Day :");
		expression.setSlovak("De" + '\u0148' + " :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter day");
		expressionHint.setSlovak("Zadaj de" + '\u0148');
		section.addChildren(new Field(form, ((Namesday) form.getDocument()).day, expression.getValue(), expressionHint.getValue()));

	}
}
