package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employer invalidity insurance, 3% of the gross wage up to the general social insurance ceiling.
 */
public class ParameterInsuranceEmployerInvalid extends ParameterPercentWithMinMaxValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployerInvalid> invalidInsurances;

    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2020 = new ParameterInsuranceEmployerInvalid(2020, 1, 3, 0, 7091);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2019 = new ParameterInsuranceEmployerInvalid(2019, 1, 3, 0, 6678);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2018 = new ParameterInsuranceEmployerInvalid(2018, 1, 3, 0, 6384);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2017 = new ParameterInsuranceEmployerInvalid(2017, 1, 3, 0, 6181);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2016 = new ParameterInsuranceEmployerInvalid(2016, 1, 3, 0, 4290);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2015 = new ParameterInsuranceEmployerInvalid(2015, 1, 3, 0, 4120);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2014 = new ParameterInsuranceEmployerInvalid(2014, 1, 3, 0, 4025);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2013 = new ParameterInsuranceEmployerInvalid(2013, 1, 3, 0, 3930);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2012 = new ParameterInsuranceEmployerInvalid(2012, 1, 3, 0, 3076);
    public final static ParameterInsuranceEmployerInvalid INVALID_INSURANCE_2011 = new ParameterInsuranceEmployerInvalid(2011, 1, 3, 0, 2978);

    public ParameterInsuranceEmployerInvalid(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYER_INVALID, year, month, percent, minValue, maxValue);
        if (invalidInsurances == null) {
            invalidInsurances = new ArrayList<>();
        }
        invalidInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployerInvalid> getInvalidInsurances() {
        return invalidInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterInsuranceEmployerInvalid getInvalidInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployerInvalid item : invalidInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
