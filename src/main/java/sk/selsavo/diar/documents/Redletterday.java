/*
 * Describes a holiday by name plus month and day, with no year. The date starts at the creation
 * moment and the document goes to the red-letter-days folder. Before saving, the title is rebuilt
 * from the padded date and the name.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci sviatok.
 *
 */
public class Redletterday extends Document {
  
  public PropertyText name;
  public PropertyInt month;
  public PropertyInt day;
  
  public Redletterday() {
    super();
    Calendar calendar = Calendar.getInstance();
    name = new PropertyText(this, "name", "");
    // Adding 1 makes the zero-based Calendar.MONTH a value from 1 to 12.
    month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
    day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
    setFolder(ApplicationUniverozumApp.FOLDER_REDLETTERDAYS);
  }
  
  @Override
  public void beforeSave() {
    super.beforeSave();
    // Month 12, day 1 and name X give 12.01.X.
    title.setValue( (month.getValue() < 10 ? "0" + month.getValue() : month.getValue()) +
                    "." +
                    (day.getValue() < 10 ? "0" + day.getValue() : day.getValue()) +
                    "." +
                    name.getValue()
                    );
  }
  
}
