/*
 * Builds the edit screen for a red-letter-day document. The constructor wraps a new Redletterday
 * in a Form. defineContent() sets a heading that depends on whether the document is new and lets
 * the base class define its content. It then adds one section with name, month and day fields;
 * there is no year field. The texts come from Expressions that carry English and Slovak versions.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.Redletterday;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.univerozum.R;

public class ScreenFormRedletterday extends ScreenForm {

	/**
	 * The wrapped Redletterday is what the later casts of form.getDocument() rely on.
	 */
	public ScreenFormRedletterday() {
		super(new Form(new Redletterday()));
	}

	@Override
	protected void defineContent() {
		Expression expression;
		// New documents show only a title; existing ones also show their name as the subtitle.
		if (form.isNewDocument()) {
			expression = new Expression();
			expression.setEnglish("New red letter day");
			expression.setSlovak("Nov" + '\u00FD' + " pamätn" + '\u00FD' + " de" + '\u0148');
			this.setTitle(expression.getValue());
		} else {
			expression = new Expression();
			expression.setEnglish("Red letter day");
			expression.setSlovak("Pamätn" + '\u00FD' + " de" + '\u0148');
			this.setTitle(expression.getValue());
			this.setSubTitle(((Redletterday) form.getDocument()).name.getValue());
		}
		this.setPictureId(R.drawable.icon_ribbon);

		// The heading and picture are set before this call, and the section is added after it.
		super.defineContent();

		
		Expression sectionExpression  = new Expression();
		sectionExpression.setEnglish("Basic informations");
		sectionExpression.setSlovak("Z" + '\u00E1' + "kladn" + '\u00E9' + " inform" + '\u00E1' + "cie");
		Section section = new Section();
		section.setName(sectionExpression.getValue());
		// The fields below are put into this section, not straight into the form.
		form.addChildren(section);
				
		
		expression = new Expression();
		expression.setEnglish("Name :");
		expression.setSlovak("N" + '\u00E1' + "zov :");
		Expression expressionHint = new Expression();
		expressionHint.setEnglish("Enter name");
		expressionHint.setSlovak("Zadaj n" + '\u00E1' + "zov");
		// The name, month and day fields each bind one property of the document, and expression
		// and expressionHint are refilled for each one.
		section.addChildren(new Field(form, ((Redletterday) form.getDocument()).name, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Month :");
		expression.setSlovak("Mesiac :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter month");
		expressionHint.setSlovak("Zadaj mesiac");
		section.addChildren(new Field(form, ((Redletterday) form.getDocument()).month, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Day :");
		expression.setSlovak("De" + '\u0148' + " :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter day");
		expressionHint.setSlovak("Zadaj de" + '\u0148');
		section.addChildren(new Field(form, ((Redletterday) form.getDocument()).day, expression.getValue(), expressionHint.getValue()));

		
		
	}
}
