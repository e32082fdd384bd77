/*
 * Records a vacation as from and to date strings, a day count, and year and month values that
 * start at zero, filed in the vacations folder. Before saving it turns both dates into a
 * yyyy.MM.dd range title and copies the day count into the inherited value field.
 */
package sk.selsavo.diar.documents;

import java.text.SimpleDateFormat;
import java.util.Locale;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci dovolenku.
 *
 */
public class Vacation extends Document {
  
  public PropertyText dateFrom;
  public PropertyText dateTo;
  public PropertyInt days;
  public PropertyInt year;
  public PropertyInt month;
  
  public Vacation() {
    super(); 
    dateFrom = new PropertyText(this, "dateFrom", "");
    dateTo = new PropertyText(this, "dateTo", "");
    days = new PropertyInt(this, "days", 0);
    year = new PropertyInt(this, "year", 0);
    month = new PropertyInt(this, "month", 0);
    setFolder(ApplicationUniverozumApp.FOLDER_VACATIONS);
  }
  
  @Override
  public void beforeSave() {
    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    try {
      String from = titleFormat.format(formatter.parse(dateFrom.getValue()));
      String to = titleFormat.format(formatter.parse(dateTo.getValue()));
      title.setValue( from + " - " + to);
    } catch (Exception e) {
      e.printStackTrace();
    }
    value.setValue(""+days.getValue());
    description.setValue("dovolenka");
  }
  
}
