/*
 * Keeps the employee invalidity insurance rates as constants that register themselves in a static
 * list when built. The rate in force for a period is found by scanning that list. Minimum and
 * maximum handling comes from the parent class. Each entry here uses 3 percent, a minimum of 0 and
 * its own maximum.
 */
package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

public class ParameterInsuranceEmployeeInvalid extends ParameterPercentWithMinMaxValue {

    /**
     * Starts as null and is created by the first constructor call. Entries are appended in
     * construction order, which puts the constants below newest first.
     */
    private static ArrayList<ParameterInsuranceEmployeeInvalid> invalidInsurances;

    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2020 = new ParameterInsuranceEmployeeInvalid(2020, 1, 3, 0, 7091);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2019 = new ParameterInsuranceEmployeeInvalid(2019, 1, 3, 0, 6678);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2018 = new ParameterInsuranceEmployeeInvalid(2018, 1, 3, 0, 6384);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2017 = new ParameterInsuranceEmployeeInvalid(2017, 1, 3, 0, 6181);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2016 = new ParameterInsuranceEmployeeInvalid(2016, 1, 3, 0, 4290);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2015 = new ParameterInsuranceEmployeeInvalid(2015, 1, 3, 0, 4120);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2014 = new ParameterInsuranceEmployeeInvalid(2014, 1, 3, 0, 4025);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2013 = new ParameterInsuranceEmployeeInvalid(2013, 1, 3, 0, 3930);
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2012 = new ParameterInsuranceEmployeeInvalid(2012, 1, 3, 0, 3076);
    /**
     * This entry is valid from July 2010, the earliest in the list, so it is the last one the
     * lookup can return.
     */
    public final static ParameterInsuranceEmployeeInvalid INVALID_INSURANCE_2011 = new ParameterInsuranceEmployeeInvalid(2010, 7, 3, 0, 2978);

    public ParameterInsuranceEmployeeInvalid(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYEE_INVALID, year, month, percent, minValue, maxValue);
        if (invalidInsurances == null) {
            invalidInsurances = new ArrayList<>();
        }
        // Every instance is appended, including ones built outside this class. An instance built
        // after the constants sits behind them in the lookup order.
        invalidInsurances.add(this);
    }

    public static ArrayList<ParameterInsuranceEmployeeInvalid> getInvalidInsurances() {
        return invalidInsurances;
    }

    /**
     * Walks the list from newest to oldest and stops at the first entry whose validFrom compares
     * at or before the period. For example, March 2012 gets the 2012 entry with maximum 3076.
     * Returns null when the period comes before July 2010.
     */
    public static ParameterInsuranceEmployeeInvalid getInvalidInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployeeInvalid item : invalidInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
