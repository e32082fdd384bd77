/*
 * Builds the edit screen for a note document, laid out like the holiday screen. A Form wraps a new
 * Note, and the heading differs for new and existing documents. One section then holds fields for
 * name, year, month and day. Every visible text is an Expression carrying an English and a Slovak
 * version, and each field is tied to one property of the form's document.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.Note;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.univerozum.R;

public class ScreenFormNote extends ScreenForm {

	/**
	 * The Form owns this Note, so every cast of form.getDocument() to Note in defineContent()
	 * holds.
	 */
	public ScreenFormNote() {
		super(new Form(new Note()));
	}

	@Override
	protected void defineContent() {
		Expression expression;
		// The subtitle is set only for an existing note, and it comes from the note's name.
		if (form.isNewDocument()) {
			expression = new Expression();
			expression.setEnglish("New note");
			expression.setSlovak("Nov" + '\u00E1' + " pozn" + '\u00E1' + "mka");
			this.setTitle(expression.getValue());
		} else {
			expression = new Expression();
			expression.setEnglish("Note");
			expression.setSlovak("Pozn" + '\u00E1' + "mka");
			this.setTitle(expression.getValue());
			this.setSubTitle(((Note) form.getDocument()).name.getValue());
		}
		this.setPictureId(R.drawable.icon_script_text);

		// The heading and picture are set first, then the base content is defined, then the
		// section is added, in that order.
		super.defineContent();
		
		
		Expression sectionExpression  = new Expression();
		sectionExpression.setEnglish("Basic informations");
		sectionExpression.setSlovak("Z" + '\u00E1' + "kladn" + '\u00E9' + " inform" + '\u00E1' + "cie");
		Section section = new Section();
		section.setName(sectionExpression.getValue());
		// The fields below are added to this section, which is itself a child of the form.
		form.addChildren(section);
		
		expression = new Expression();
		expression.setEnglish("Name :");
		expression.setSlovak("N" + '\u00E1' + "zov :");
		Expression expressionHint = new Expression();
		expressionHint.setEnglish("Enter name");
		expressionHint.setSlovak("Zadaj n" + '\u00E1' + "zov");
		// Each field binds the form and one property of the note, with its label and hint. The
		// same two expression variables are refilled for year, month and day.
		section.addChildren(new Field(form, ((Note) form.getDocument()).name, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Year :");
		expression.setSlovak("Rok :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter year");
		expressionHint.setSlovak("Zadaj rok");
		section.addChildren(new Field(form, ((Note) form.getDocument()).year, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Month :");
		expression.setSlovak("Mesiac :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter month");
		expressionHint.setSlovak("Zadaj mesiac");
		section.addChildren(new Field(form, ((Note) form.getDocument()).month, expression.getValue(), expressionHint.getValue()));

		expression = new Expression();
		expression.setEnglish("Day :");
		expression.setSlovak("De" + '\u0148' + " :");
		expressionHint = new Expression();
		expressionHint.setEnglish("Enter day");
		expressionHint.setSlovak("Zadaj de" + '\u0148');
		section.addChildren(new Field(form, ((Note) form.getDocument()).day, expression.getValue(), expressionHint.getValue()));

	}
}
