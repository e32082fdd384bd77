/*
 * Holds a note as a name with a year, month and day that default to when the note object is
 * created, kept in the notes folder. Its beforeSave replaces the inherited title with the padded
 * date and the name.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci poznamku.
 *
 */
public class Note extends Document {
  
  public PropertyText name;
  public PropertyInt year;
  public PropertyInt month;
  public PropertyInt day;
  
  public Note() {
    super();
    Calendar calendar = Calendar.getInstance();
    name = new PropertyText(this, "name", "");
    year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
    // Calendar months run from 0 to 11, hence the +1.
    month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
    day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
    setFolder(ApplicationUniverozumApp.FOLDER_NOTES);
  }
  
  @Override
  public void beforeSave() {
    super.beforeSave();
    // Month 10, day 2 and name Shop give the year, then .10.02.Shop.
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
