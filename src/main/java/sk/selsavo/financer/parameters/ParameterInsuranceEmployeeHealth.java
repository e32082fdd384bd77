/*
 * Keeps the employee health insurance rates as fixed constants, and each one registers itself in a
 * static list as it is built. The rate in force for a period is found by scanning that list. On
 * top of its parent's percent and minimum, each entry carries a maximum in which -1 means no cap.
 * Whether a cap is set decides how the rate is shown as text.
 */
package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

public class ParameterInsuranceEmployeeHealth extends ParameterPercentWithMinValue {

    /**
     * Created by the first constructor call and appended to by every later one, so its order is
     * construction order. The constants below run newest first, and any instance built later lands
     * at the end.
     */
    private static ArrayList<ParameterInsuranceEmployeeHealth> healthInsurances;

    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2020 = new ParameterInsuranceEmployeeHealth(2020, 1, 4, 0, -1);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2019 = new ParameterInsuranceEmployeeHealth(2019, 1, 4, 0, -1);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2018 = new ParameterInsuranceEmployeeHealth(2018, 1, 4, 0, -1);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2017 = new ParameterInsuranceEmployeeHealth(2017, 1, 4, 0, -1);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2016 = new ParameterInsuranceEmployeeHealth(2016, 1, 4, 0, 4290);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2015 = new ParameterInsuranceEmployeeHealth(2015, 1, 4, 0, 4120);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2014 = new ParameterInsuranceEmployeeHealth(2014, 1, 4, 0, 4025);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2013 = new ParameterInsuranceEmployeeHealth(2013, 1, 4, 0, 3930);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2012 = new ParameterInsuranceEmployeeHealth(2012, 1, 4, 0, 2307);
    public final static ParameterInsuranceEmployeeHealth HEALTH_INSURANCE_2011 = new ParameterInsuranceEmployeeHealth(2011, 1, 4, 0, 2233.50);

    /**
     * The value -1 means no maximum, and the entries from 2017 onward use it.
     */
    private double maxValue = -1;

    public ParameterInsuranceEmployeeHealth(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYEE_HEALTH, year, month, percent, minValue);
        this.maxValue = maxValue;
        if (healthInsurances == null) {
            healthInsurances = new ArrayList<>();
        }
        healthInsurances.add(this);
    }

    public double getMaxValue() {
        return maxValue;
    }

    @Override
    public String getText() {
        // When a cap is set, the text lists the percent, the minimum and the maximum. Otherwise
        // the parent's text is used.
        if (maxValue != -1) {
            return getPercent() + "% z (min " + getMinValue() + "€, max " + getMaxValue() + "€)";
        }
        return super.getText();
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it alter what the lookup
     * sees.
     */
    public static ArrayList<ParameterInsuranceEmployeeHealth> getHealthInsurances() {
        return healthInsurances;
    }

    /**
     * Returns the first registered entry whose validFrom compares at or before the period. Because
     * the constants are listed newest first, a period in mid-2016 skips the 2020 to 2017 entries
     * and gets the 2016 one. Periods before the 2011 entry give null.
     */
    public static ParameterInsuranceEmployeeHealth getHealthInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployeeHealth item : healthInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
