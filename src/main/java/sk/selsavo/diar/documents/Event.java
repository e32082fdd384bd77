/*
 * Holds an event with a name, a year-month-day date that defaults to the creation moment, and
 * free-text start and end times, filed in the events folder. Before saving it composes the
 * inherited title from the date and name, and the times stay out of the title.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci udalost.
 *
 */
public class Event extends Document {
  
  public PropertyText name;
  public PropertyInt year;
  public PropertyInt month;
  public PropertyInt day;
  public PropertyText timeFrom;
  public PropertyText timeTo;
  
  public Event() {
    super();
    Calendar calendar = Calendar.getInstance();
    name = new PropertyText(this, "name", "");
    year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
    // Adding 1 turns the zero-based Calendar.MONTH into 1 to 12.
    month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
    day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
    timeFrom = new PropertyText(this, "timeFrom", "");
    timeTo= new PropertyText(this, "timeTo", "");
    setFolder(ApplicationUniverozumApp.FOLDER_EVENTS);
  }
  
  @Override
  public void beforeSave() {
    super.beforeSave();
    // The year comes first, then the zero-padded month and day, so year Y, month 3, day 12 and
    // name Meeting give Y.03.12.Meeting.
    title.setValue( year.getValue() +
                    "." +
                    (month.getValue() < 10 ? "0" + month.getValue() : month.getValue()) +
                    "." +
                    (day.getValue() < 10 ? "0" + day.getValue() : day.getValue()) +
                    "." +
                    name.getValue()
                    );
  }
  
}
