/*
 * Stores a birthday as a name plus year, month and day that default to the moment of creation, and
 * files it in the birthdays folder. On save it rewrites the inherited title as month, day and
 * name, without the year.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci narodeniny.
 *
 */
public class Birthday extends Document {
  
  public PropertyText name;
  public PropertyInt year;
  public PropertyInt month;
  public PropertyInt day;
  
  public Birthday() {
    super();
    Calendar calendar = Calendar.getInstance();
    name = new PropertyText(this, "name", "");
    year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
    // Calendar.MONTH counts from 0, so adding 1 stores months as 1 to 12.
    month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
    day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
    setFolder(ApplicationUniverozumApp.FOLDER_BIRTHDAYS);
  }
  
  @Override
  public void beforeSave() {
    super.beforeSave();
    // Values below 10 get a leading zero, so month 3, day 12 and name Eva give 03.12.Eva.
    title.setValue( (month.getValue() < 10 ? "0" + month.getValue() : month.getValue()) +
                    "." +
                    (day.getValue() < 10 ? "0" + day.getValue() : day.getValue()) +
                    "." +
                    name.getValue()
                    );
  }
  
}
