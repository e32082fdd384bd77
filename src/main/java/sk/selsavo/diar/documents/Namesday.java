/*
 * Records a name day as a name with only a month and a day, both starting at the creation date, in
 * the name-days folder. Before saving, the inherited title becomes the zero-padded month and day
 * followed by the name.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci meniny.
 *
 */
public class Namesday extends Document {
  
  public PropertyText name;
  public PropertyInt month;
  public PropertyInt day;
  
  public Namesday() {
    super();
    Calendar calendar = Calendar.getInstance();
    name = new PropertyText(this, "name", "");
    // The +1 shifts the zero-based Calendar.MONTH to 1 to 12.
    month = new PropertyInt(this, "month", calendar.get(Calendar.MONTH) + 1);
    day = new PropertyInt(this, "day", calendar.get(Calendar.DAY_OF_MONTH));
    setFolder(ApplicationUniverozumApp.FOLDER_NAMESDAYS);
  }
  
  @Override
  public void beforeSave() {
    super.beforeSave();
    // Month 6, day 9 and name Jan give 06.09.Jan.
    title.setValue( (month.getValue() < 10 ? "0" + month.getValue() : month.getValue()) +
                    "." +
                    (day.getValue() < 10 ? "0" + day.getValue() : day.getValue()) +
                    "." +
                    name.getValue()
                    );
  }
  
}
