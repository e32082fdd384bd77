/*
 * Sets up the screen for a Goal: the constructor wraps a new Goal in a Form, and defineContent
 * picks the heading by whether the document is new, sets the star picture, runs the inherited
 * setup and adds a section of four input fields for the name and date. After that section it
 * appends a state label and a checkbox bound to the completed flag, both placed directly on the
 * form. The timestamp properties get no inputs here.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.Goal;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.CheckBox;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.framework.ui.components.Text;
import sk.selsavo.univerozum.R;

/**
 * Formular pre ciel.
 *
 */
public class ScreenFormGoal extends ScreenForm {

  /**
   * Konstruktor ScreenFormGoal.
   * Inicializuje formular.
   * 
   */
  public ScreenFormGoal() {
    super(new Form(new Goal()));
  }

  @Override
  protected void defineContent() {
    // A new goal shows only a heading, while a stored goal adds its name as the subtitle.
    if ( form.isNewDocument() ) {
      Expression title = new Expression();
      title.setEnglish("New goal");
      title.setSlovak("Nový cieľ");
      setTitle(title.getValue());
    } else {
      Expression title = new Expression();
      title.setEnglish("Goal");
      title.setSlovak("Cieľ");
      setTitle(title.getValue());
      setSubTitle(((Goal)form.getDocument()).name.getValue()); 
    }
    setPictureId(R.drawable.icon_star);
    // Runs after the heading and picture are chosen and before the section is built.
    super.defineContent();
    
    Expression sectionName1 = new Expression();
    sectionName1.setEnglish("Basic informations");
    sectionName1.setSlovak("Základné informácie");
    Section content1 = new Section();
    content1.setName(sectionName1.getValue());
    form.addChildren(content1);
    
    Expression fieldName1Title = new Expression();
    fieldName1Title.setEnglish("Name :");
    fieldName1Title.setSlovak("Názov :");
    Expression fieldName1Hint = new Expression();
    fieldName1Hint.setEnglish("Enter name");
    fieldName1Hint.setSlovak("Zadaj názov");
    // Casting the form's document to Goal depends on the constructor having built the form around
    // a Goal.
    Field name = new Field(form, ((Goal)form.getDocument()).name, fieldName1Title.getValue(), fieldName1Hint.getValue());
    content1.addChildren(name);
    
    Expression fieldName2Title = new Expression();
    fieldName2Title.setEnglish("Year :");
    fieldName2Title.setSlovak("Rok :");
    Expression fieldName2Hint = new Expression();
    fieldName2Hint.setEnglish("Enter year");
    fieldName2Hint.setSlovak("Zadaj rok");
    Field year = new Field(form, ((Goal)form.getDocument()).year, fieldName2Title.getValue(), fieldName2Hint.getValue());
    content1.addChildren(year);
    
    Expression fieldName3Title = new Expression();
    fieldName3Title.setEnglish("Month :");
    fieldName3Title.setSlovak("Mesiac :");
    Expression fieldName3Hint = new Expression();
    fieldName3Hint.setEnglish("Enter month");
    fieldName3Hint.setSlovak("Zadaj mesiac");
    Field month = new Field(form, ((Goal)form.getDocument()).month, fieldName3Title.getValue(), fieldName3Hint.getValue());
    content1.addChildren(month);
    
    Expression fieldName4Title = new Expression();
    fieldName4Title.setEnglish("Day :");
    fieldName4Title.setSlovak("Deň :");
    Expression fieldName4Hint = new Expression();
    fieldName4Hint.setEnglish("Enter day");
    fieldName4Hint.setSlovak("Zadaj deň");
    Field day = new Field(form, ((Goal)form.getDocument()).day, fieldName4Title.getValue(), fieldName4Hint.getValue());
    content1.addChildren(day);
    
    Expression fieldName5Title = new Expression();
    fieldName5Title.setEnglish("State :");
    fieldName5Title.setSlovak("Stav :");
    // This label and the checkbox below go onto the form itself, not into the section, so they sit
    // outside the Basic informations section.
    Text text = new Text();
    text.setText(fieldName5Title.getValue());
    form.addChildren(text);
    
    Expression fieldName6Title = new Expression();
    fieldName6Title.setEnglish("completed");
    fieldName6Title.setSlovak("hotový");
    // The checkbox edits the completed property and takes the form's editable state, so a form
    // that is not editable passes false.
    CheckBox completed = new CheckBox(((Goal)form.getDocument()).completed, getForm().isEditable());
    // The title and picture are set through public fields after construction, and the picture
    // reuses the same star drawable as the screen.
    completed.title = fieldName6Title.getValue();
    completed.imageId = R.drawable.icon_star;
    form.addChildren(completed);
  }
  
}
