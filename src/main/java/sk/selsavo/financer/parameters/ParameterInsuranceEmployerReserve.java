package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employer contribution to the reserve fund of solidarity (rezervný fond solidarity), 4.75% of the
 * gross wage up to the general social insurance ceiling.
 */
public class ParameterInsuranceEmployerReserve extends ParameterPercentWithMinMaxValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployerReserve> reserveInsurances;

    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2020 = new ParameterInsuranceEmployerReserve(2020, 1, 4.75, 0, 7091);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2019 = new ParameterInsuranceEmployerReserve(2019, 1, 4.75, 0, 6678);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2018 = new ParameterInsuranceEmployerReserve(2018, 1, 4.75, 0, 6384);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2017 = new ParameterInsuranceEmployerReserve(2017, 1, 4.75, 0, 6181);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2016 = new ParameterInsuranceEmployerReserve(2016, 1, 4.75, 0, 4290);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2015 = new ParameterInsuranceEmployerReserve(2015, 1, 4.75, 0, 4120);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2014 = new ParameterInsuranceEmployerReserve(2014, 1, 4.75, 0, 4025);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2013 = new ParameterInsuranceEmployerReserve(2013, 1, 4.75, 0, 3930);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2012 = new ParameterInsuranceEmployerReserve(2012, 1, 4.75, 0, 3076);
    public final static ParameterInsuranceEmployerReserve RESERVE_INSURANCE_2011 = new ParameterInsuranceEmployerReserve(2011, 1, 4.75, 0, 2978);

    public ParameterInsuranceEmployerReserve(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYER_RESERVE, year, month, percent, minValue, maxValue);
        if (reserveInsurances == null) {
            reserveInsurances = new ArrayList<>();
        }
        reserveInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployerReserve> getReserveInsurances() {
        return reserveInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterInsuranceEmployerReserve getReserveInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployerReserve item : reserveInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
