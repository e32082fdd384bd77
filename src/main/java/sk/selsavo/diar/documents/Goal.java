/*
 * Represents a goal with a name, a date that defaults to the creation moment, a completion flag,
 * and a text timestamp and an integer timestamp that start empty and zero. It is filed in the
 * goals folder, and before each save the inherited title is rebuilt from the date and name.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci ciel.
 *
 */
public class Goal extends Document {
  
  public PropertyText name;
  public PropertyInt year;
  public PropertyInt month;
  public PropertyInt day;
  public PropertyText timeStampDate;
  public PropertyInt timeStamp;
  public PropertyBoolean completed;
  
  public Goal() {
    super();
    Calendar calendar = Calendar.getInstance();
    name = new PropertyText(this, "name", "");
    year = new PropertyInt(this, "year", calendar.get(Calendar.YEAR));
    month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
    day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
    // beforeSave leaves the two timestamp properties and the completed flag unchanged.
    timeStampDate = new PropertyText(this, "timeStampDate", "");
    timeStamp = new PropertyInt(this, "timeStamp", 0);
    completed = new PropertyBoolean(this, "completed", false);
    setFolder(ApplicationUniverozumApp.FOLDER_GOALS);
  }
  
  @Override
  public void beforeSave() {
    super.beforeSave();
    // A month or day below 10 gets a leading zero, so month 7, day 4 and name Run give the year
    // followed by .07.04.Run.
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
