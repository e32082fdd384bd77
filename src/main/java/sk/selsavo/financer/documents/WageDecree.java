/*
 * Holds one wage decree, a parameter document keyed by year and month. It carries base and hourly
 * rates, voucher amounts and employment flags, and it is stored in the wage decree folder. Saving
 * derives its title from year and month, and loading rebuilds its validity period from them. The
 * static lookup loads the decrees and returns the first one valid at a given period.
 */
package sk.selsavo.financer.documents;

import java.util.ArrayList;
import java.util.Calendar;

import sk.selsavo.financer.parameters.Parameter;
import sk.selsavo.financer.parameters.ParameterType;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.Period;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

public class WageDecree extends Parameter {

    public PropertyInt year;
    public PropertyInt month;
    public PropertyDouble basicRate;
    public PropertyDouble hourRate;
    public PropertyDouble minHours; // pocet hodin a nad
    public PropertyDouble priceVoucher;
    public PropertyDouble minusVoucher;
    public PropertyBoolean agreement;
    public PropertyBoolean invalid;
    public PropertyBoolean halfInvalid;
    public PropertyBoolean taxFree;

    /**
     * Only year, month and the two rates come from arguments. The other values start at zero or
     * false, except taxFree, which starts true. The folder is set so the decree is stored with the
     * other decrees.
     */
    public WageDecree(int yearToSet, int monthToSet, double basicRateToSet, double hourRateToSet) {
        super(ParameterType.WAGE, new Period(yearToSet, monthToSet));
        year = new PropertyInt(this, "year", yearToSet);
        month = new PropertyInt(this, "month", monthToSet);
        basicRate = new PropertyDouble(this, "basicRate", basicRateToSet);
        hourRate = new PropertyDouble(this, "hourRate", hourRateToSet);
        minHours = new PropertyDouble(this, "minHours", 0.0);
        priceVoucher = new PropertyDouble(this, "priceVoucher", 0.0);
        minusVoucher = new PropertyDouble(this, "minusVoucher", 0.0);
        agreement = new PropertyBoolean(this, "agreement", false);
        invalid = new PropertyBoolean(this, "invalid", false);
        halfInvalid = new PropertyBoolean(this, "halfInvalid", false);
        taxFree = new PropertyBoolean(this, "taxFree", true);

        setFolder(ApplicationUniverozumApp.FOLDER_WAGE_DECREES);
    }

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives the month as 1 to 12, the form that Period
     * and the properties use. Both rates start at 0.
     */
    public WageDecree() {
        this(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, 0, 0);
    }

    /**
     * Packs year and month into one integer so that they order as a single number. For example,
     * 2019/3 becomes 201903, which sorts below 2019/11 at 201911. The argument must be a
     * WageDecree or the cast throws.
     */
    public int compareTo(Parameter parameter) {
        Integer thisDate = year.getValue() * 100 + month.getValue();
        WageDecree otherDecree = ((WageDecree) parameter);
        Integer otherDate = otherDecree.year.getValue() * 100 + otherDecree.month.getValue();
        return thisDate.compareTo(otherDate);
    }

    /**
     * Loads the decrees of the current instance and returns the first one, in the order the folder
     * query yields them, whose validFrom compares at or before the period. The result therefore
     * depends on that sort order. Returns null when no decree qualifies.
     */
    public static WageDecree getWageParameterForPeriod(Period periodToCheck) {
        Folder folderWageDecrees = ApplicationUniverozumApp.FOLDER_WAGE_DECREES.getFolder();
        folderWageDecrees.getFolderQuery().setSortingDirection(1);
        folderWageDecrees.getFolderQuery().setInstanceId(Instance.getCurrentInstanceId());
        folderWageDecrees.loadDocuments(-1);
        ArrayList<WageDecree> wageDecrees = (ArrayList<WageDecree>) (ArrayList) folderWageDecrees.getDocuments();
        for (WageDecree item : wageDecrees) {
            if (item.getValidFrom().compareTo(periodToCheck) <= 0) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void beforeSave() {
        // The month is zero-padded below 10, so year 2019 and month 3 give the title "2019 / 03".
        title.setValue("" + year.getValue() + " / " + (month.getValue() < 10 ? "0" + month.getValue() : month.getValue()));
        description.setValue("mzdový dekrét");
    }

    @Override
    public void afterLoad() {
        // Rebuilds validFrom from the stored year and month, so that getWageParameterForPeriod
        // compares against the loaded values.
        validFrom = new Period(year.getValue(), month.getValue());
    }
}
