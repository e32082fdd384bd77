/*
 * Defines the screen for creating or editing an Event. The constructor hands the inherited
 * ScreenForm a Form around a fresh Event. defineContent chooses a heading by whether the document
 * is new, sets the picture, runs the inherited setup, then builds one section holding six fields.
 * Labels and hints come from Expression objects filled with English and Slovak text, and each
 * Field links one Event property to its label and hint.
 */
package sk.selsavo.diar.screenforms;

import sk.selsavo.diar.documents.Event;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.framework.ui.components.Field;
import sk.selsavo.framework.ui.components.Form;
import sk.selsavo.framework.ui.components.Section;
import sk.selsavo.univerozum.R;

/**
 * Formular pre udalost.
 *
 */
public class ScreenFormEvent extends ScreenForm {

  /**
   * Konstruktor ScreenFormEvent.
   * Inicializuje formular.
   * 
   */
  public ScreenFormEvent() {
    super(new Form(new Event()));
  }

  @Override
  protected void defineContent() {
    // A new event gets the heading New event or its Slovak form, while a stored one gets Event
    // plus its name as the subtitle.
    if ( form.isNewDocument() ) {
      Expression title = new Expression();
      title.setEnglish("New event");
      title.setSlovak("Nová udalosť");
      setTitle(title.getValue());
    } else {
      Expression title = new Expression();
      title.setEnglish("Event");
      title.setSlovak("Udalosť");
      setTitle(title.getValue());
      setSubTitle(((Event)form.getDocument()).name.getValue()); 
    }
    
    setPictureId(R.drawable.icon_ruby);
    // Called after the heading and picture are set and before any section is added, so the
    // inherited setup runs before the section below is built.
    super.defineContent();
    
    Expression sectionName1 = new Expression();
    sectionName1.setEnglish("Basic informations");
    sectionName1.setSlovak("Základné informácie");
    Section content1 = new Section();
    content1.setName(sectionName1.getValue());
    // The fields below are added to this section, not directly to the form.
    form.addChildren(content1);
    
    Expression fieldName1Title = new Expression();
    fieldName1Title.setEnglish("Name :");
    fieldName1Title.setSlovak("Názov :");
    Expression fieldName1Hint = new Expression();
    fieldName1Hint.setEnglish("Enter name");
    fieldName1Hint.setSlovak("Zadaj názov");
    // The cast to Event relies on the document created in the constructor, and a form holding
    // another type would throw ClassCastException here.
    Field name = new Field(form, ((Event)form.getDocument()).name, fieldName1Title.getValue(), fieldName1Hint.getValue());
    content1.addChildren(name);
    
    Expression fieldName2Title = new Expression();
    fieldName2Title.setEnglish("Year :");
    fieldName2Title.setSlovak("Rok :");
    Expression fieldName2Hint = new Expression();
    fieldName2Hint.setEnglish("Enter year");
    fieldName2Hint.setSlovak("Zadaj rok");
    Field year = new Field(form, ((Event)form.getDocument()).year, fieldName2Title.getValue(), fieldName2Hint.getValue());
    content1.addChildren(year);
    
    Expression fieldName3Title = new Expression();
    fieldName3Title.setEnglish("Month :");
    fieldName3Title.setSlovak("Mesiac :");
    Expression fieldName3Hint = new Expression();
    fieldName3Hint.setEnglish("Enter month");
    fieldName3Hint.setSlovak("Zadaj mesiac");
    Field month = new Field(form, ((Event)form.getDocument()).month, fieldName3Title.getValue(), fieldName3Hint.getValue());
    content1.addChildren(month);
    
    Expression fieldName4Title = new Expression();
    fieldName4Title.setEnglish("Day :");
    fieldName4Title.setSlovak("Deň :");
    Expression fieldName4Hint = new Expression();
    fieldName4Hint.setEnglish("Enter day");
    fieldName4Hint.setSlovak("Zadaj deň");
    // The month and day fields are bound to the same properties that Event.beforeSave pads into
    // the title.
    Field day = new Field(form, ((Event)form.getDocument()).day, fieldName4Title.getValue(), fieldName4Hint.getValue());
    content1.addChildren(day);
    
    Expression fieldName5Title = new Expression();
    fieldName5Title.setEnglish("Time from :");
    fieldName5Title.setSlovak("Čas od :");
    Expression fieldName5Hint = new Expression();
    fieldName5Hint.setEnglish("Enter time from");
    fieldName5Hint.setSlovak("Zadaj čas od");
    // The start and end times are plain text properties, so this class applies no time check to
    // what is entered.
    Field timeFrom = new Field(form, ((Event)form.getDocument()).timeFrom, fieldName5Title.getValue(), fieldName5Hint.getValue());
    content1.addChildren(timeFrom);
    
    Expression fieldName6Title = new Expression();
    fieldName6Title.setEnglish("Time to :");
    fieldName6Title.setSlovak("Čas do :");
    Expression fieldName6Hint = new Expression();
    fieldName6Hint.setEnglish("Enter time to");
    fieldName6Hint.setSlovak("Zadaj čas do");
    Field timeTo = new Field(form, ((Event)form.getDocument()).timeTo, fieldName6Title.getValue(), fieldName6Hint.getValue());
    content1.addChildren(timeTo);
  }

}
