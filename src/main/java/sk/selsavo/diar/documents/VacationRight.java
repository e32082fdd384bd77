/*
 * Stores the yearly vacation entitlement as a year and a number of days, filed in the
 * vacation-rights folder. Before saving it writes the year to the title, the days to the inherited
 * value field and a fixed text to the description.
 */
package sk.selsavo.diar.documents;

import java.util.Calendar;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * Dokument reprezentujuci narok na dovolenku.
 *
 */
public class VacationRight extends Document {
  
  public PropertyInt year;
  public PropertyInt days;
  
  public VacationRight(int year, int days) {
    super();
    this.year = new PropertyInt(this, "year", year);
    this.days = new PropertyInt(this, "days", days);
    setFolder(ApplicationUniverozumApp.FOLDER_VACATION_RIGHTS);
  }
  
  public VacationRight() {
    // Defaults to the current year with 25 days.
    this(Calendar.getInstance().get(Calendar.YEAR), 25);
  }
  
  @Override
  public void beforeSave() {
    title.setValue(""+year.getValue());
    value.setValue(""+days.getValue());
    description.setValue("nárok na dovolenku");
  }
  
}
