package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employer guarantee insurance (garančné poistenie), 0.25% of the gross wage up to the general
 * social insurance ceiling.
 */
public class ParameterInsuranceEmployerGarant extends ParameterPercentWithMinMaxValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployerGarant> garantInsurances;

    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2020 = new ParameterInsuranceEmployerGarant(2020, 1, 0.25, 0, 7091);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2019 = new ParameterInsuranceEmployerGarant(2019, 1, 0.25, 0, 6678);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2018 = new ParameterInsuranceEmployerGarant(2018, 1, 0.25, 0, 6384);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2017 = new ParameterInsuranceEmployerGarant(2017, 1, 0.25, 0, 6181);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2016 = new ParameterInsuranceEmployerGarant(2016, 1, 0.25, 0, 4290);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2015 = new ParameterInsuranceEmployerGarant(2015, 1, 0.25, 0, 4120);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2014 = new ParameterInsuranceEmployerGarant(2014, 1, 0.25, 0, 4025);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2013 = new ParameterInsuranceEmployerGarant(2013, 1, 0.25, 0, 3930);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2012 = new ParameterInsuranceEmployerGarant(2012, 1, 0.25, 0, 3076);
    public final static ParameterInsuranceEmployerGarant GARANT_INSURANCE_2011 = new ParameterInsuranceEmployerGarant(2011, 1, 0.25, 0, 2978);

    public ParameterInsuranceEmployerGarant(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYER_GARANT, year, month, percent, minValue, maxValue);
        if (garantInsurances == null) {
            garantInsurances = new ArrayList<>();
        }
        garantInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployerGarant> getGarantInsurances() {
        return garantInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterInsuranceEmployerGarant getGarantInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployerGarant item : garantInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
