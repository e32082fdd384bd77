package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employee sick insurance (nemocenské poistenie), 1.4% of the gross wage up to the general social
 * insurance ceiling.
 */
public class ParameterInsuranceEmployeeSick extends ParameterPercentWithMinMaxValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployeeSick> sickInsurances;

    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2020 = new ParameterInsuranceEmployeeSick(2020, 1, 1.4, 0, 7091);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2019 = new ParameterInsuranceEmployeeSick(2019, 1, 1.4, 0, 6678);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2018 = new ParameterInsuranceEmployeeSick(2018, 1, 1.4, 0, 6384);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2017 = new ParameterInsuranceEmployeeSick(2017, 1, 1.4, 0, 6181);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2016 = new ParameterInsuranceEmployeeSick(2016, 1, 1.4, 0, 4290);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2015 = new ParameterInsuranceEmployeeSick(2015, 1, 1.4, 0, 4120);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2014 = new ParameterInsuranceEmployeeSick(2014, 1, 1.4, 0, 4025);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2013 = new ParameterInsuranceEmployeeSick(2013, 1, 1.4, 0, 3930);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2012 = new ParameterInsuranceEmployeeSick(2012, 1, 1.4, 0, 3076);
    public final static ParameterInsuranceEmployeeSick SICK_INSURANCE_2011 = new ParameterInsuranceEmployeeSick(2011, 1, 1.4, 0, 2978);

    public ParameterInsuranceEmployeeSick(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYEE_SICK, year, month, percent, minValue, maxValue);
        if (sickInsurances == null) {
            sickInsurances = new ArrayList<>();
        }
        sickInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployeeSick> getSickInsurances() {
        return sickInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null. The name
     * is the one the wage calculation calls.
     */
    public static ParameterInsuranceEmployeeSick getHealthInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployeeSick item : sickInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
