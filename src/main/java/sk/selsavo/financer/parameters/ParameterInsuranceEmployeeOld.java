package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employee old age insurance (starobné poistenie), 4% of the gross wage up to the general social
 * insurance ceiling.
 */
public class ParameterInsuranceEmployeeOld extends ParameterPercentWithMinMaxValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployeeOld> oldInsurances;

    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2020 = new ParameterInsuranceEmployeeOld(2020, 1, 4, 0, 7091);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2019 = new ParameterInsuranceEmployeeOld(2019, 1, 4, 0, 6678);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2018 = new ParameterInsuranceEmployeeOld(2018, 1, 4, 0, 6384);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2017 = new ParameterInsuranceEmployeeOld(2017, 1, 4, 0, 6181);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2016 = new ParameterInsuranceEmployeeOld(2016, 1, 4, 0, 4290);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2015 = new ParameterInsuranceEmployeeOld(2015, 1, 4, 0, 4120);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2014 = new ParameterInsuranceEmployeeOld(2014, 1, 4, 0, 4025);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2013 = new ParameterInsuranceEmployeeOld(2013, 1, 4, 0, 3930);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2012 = new ParameterInsuranceEmployeeOld(2012, 1, 4, 0, 3076);
    public final static ParameterInsuranceEmployeeOld OLD_INSURANCE_2011 = new ParameterInsuranceEmployeeOld(2011, 1, 4, 0, 2978);

    public ParameterInsuranceEmployeeOld(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYEE_OLD, year, month, percent, minValue, maxValue);
        if (oldInsurances == null) {
            oldInsurances = new ArrayList<>();
        }
        oldInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployeeOld> getOldInsurances() {
        return oldInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterInsuranceEmployeeOld getOldInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployeeOld item : oldInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
