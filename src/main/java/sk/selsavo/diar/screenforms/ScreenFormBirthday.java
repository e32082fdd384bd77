/*
 * Builds the edit screen for a Birthday: the constructor wraps a new Birthday in a Form, and
 * defineContent sets the heading and picture, calls the inherited setup, then adds one section
 * with input fields for name, year, month and day. Each label and hint is an Expression holding
 * English and Slovak text, and its getValue result is passed on. Every field is bound to a
 * property of the form's document, which is cast back to Birthday.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.Birthday;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.univerozum.R;

/**
 * Formular pre narodeniny.
 *
 */
public class ScreenFormBirthday extends ScreenForm {

  /**
   * Konstruktor ScreenFormBirthday.
   * Inicializuje formular.
   * 
   */
  public ScreenFormBirthday() {
    super(new Form(new Birthday()));
  }

  @Override
  protected void defineContent() {
    // A new document shows only a heading, while an existing one also shows its stored name as the
    // subtitle.
    if ( form.isNewDocument() ) {
      Expression title = new Expression();
      title.setEnglish("New birthday");
      title.setSlovak("Nové narodeniny");
      setTitle(title.getValue());
    } else {
      Expression title = new Expression();
      title.setEnglish("Birthday");
      title.setSlovak("Narodeniny");
      setTitle(title.getValue());
      setSubTitle(((Birthday)form.getDocument()).name.getValue()); 
    }
    setPictureId(R.drawable.icon_cake);
    // The heading and picture are set before the inherited defineContent runs, and the section and
    // its fields are added only after it.
    super.defineContent();
    
    Expression sectionName1 = new Expression();
    sectionName1.setEnglish("Basic informations");
    sectionName1.setSlovak("Základné informácie");
    Section content1 = new Section();
    content1.setName(sectionName1.getValue());
    // The section is attached to the form first, and each field below goes into this section
    // rather than onto the form.
    form.addChildren(content1);
    
    Expression fieldName1Title = new Expression();
    fieldName1Title.setEnglish("Name :");
    fieldName1Title.setSlovak("Meno :");
    Expression fieldName1Hint = new Expression();
    fieldName1Hint.setEnglish("Enter name");
    fieldName1Hint.setSlovak("Zadaj meno");
    // The cast holds because the constructor gave the form a Birthday, and the field is tied to
    // that document's name property.
    Field name = new Field(form, ((Birthday)form.getDocument()).name, fieldName1Title.getValue(), fieldName1Hint.getValue());
    content1.addChildren(name);
    
    Expression fieldName2Title = new Expression();
    fieldName2Title.setEnglish("Year :");
    fieldName2Title.setSlovak("Rok :");
    Expression fieldName2Hint = new Expression();
    fieldName2Hint.setEnglish("Enter year");
    fieldName2Hint.setSlovak("Zadaj rok");
    Field year = new Field(form, ((Birthday)form.getDocument()).year, fieldName2Title.getValue(), fieldName2Hint.getValue());
    content1.addChildren(year);
    
    Expression fieldName3Title = new Expression();
    fieldName3Title.setEnglish("Month :");
    fieldName3Title.setSlovak("Mesiac :");
    Expression fieldName3Hint = new Expression();
    fieldName3Hint.setEnglish("Enter month");
    fieldName3Hint.setSlovak("Zadaj mesiac");
    Field month = new Field(form, ((Birthday)form.getDocument()).month, fieldName3Title.getValue(), fieldName3Hint.getValue());
    content1.addChildren(month);
    
    Expression fieldName4Title = new Expression();
    fieldName4Title.setEnglish("Day :");
    fieldName4Title.setSlovak("Deň :");
    Expression fieldName4Hint = new Expression();
    fieldName4Hint.setEnglish("Enter day");
    fieldName4Hint.setSlovak("Zadaj deň");
    Field day = new Field(form, ((Birthday)form.getDocument()).day, fieldName4Title.getValue(), fieldName4Hint.getValue());
    content1.addChildren(day);
  }
  
}
