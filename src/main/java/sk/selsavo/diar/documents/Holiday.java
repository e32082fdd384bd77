/*
 * Keeps a holiday entry with a name and a year, month and day that start at the creation date,
 * stored in the holidays folder. Its beforeSave sets the inherited title to the zero-padded date
 * followed by the name.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci dovolenky.
 *
 */
public class Holiday extends Document {
  
  public PropertyText name;
  public PropertyInt year;
  public PropertyInt month;
  public PropertyInt day;
  
  public Holiday() {
    super();
    Calendar calendar = Calendar.getInstance();
    name = new PropertyText(this, "name", "");
    year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
    // Calendar.MONTH is zero-based, and the +1 keeps stored months in the range 1 to 12.
    month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
    day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
    setFolder(ApplicationUniverozumApp.FOLDER_HOLIDAYS);
  }
  
  @Override
  public void beforeSave() {
    super.beforeSave();
    // Month 11, day 5 and name Trip yield the year, then .11.05.Trip.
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
