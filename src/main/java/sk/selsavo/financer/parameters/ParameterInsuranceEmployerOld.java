package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employer old age insurance, 14% of the gross wage up to the general social insurance ceiling.
 */
public class ParameterInsuranceEmployerOld extends ParameterPercentWithMinMaxValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployerOld> oldInsurances;

    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2020 = new ParameterInsuranceEmployerOld(2020, 1, 14, 0, 7091);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2019 = new ParameterInsuranceEmployerOld(2019, 1, 14, 0, 6678);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2018 = new ParameterInsuranceEmployerOld(2018, 1, 14, 0, 6384);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2017 = new ParameterInsuranceEmployerOld(2017, 1, 14, 0, 6181);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2016 = new ParameterInsuranceEmployerOld(2016, 1, 14, 0, 4290);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2015 = new ParameterInsuranceEmployerOld(2015, 1, 14, 0, 4120);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2014 = new ParameterInsuranceEmployerOld(2014, 1, 14, 0, 4025);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2013 = new ParameterInsuranceEmployerOld(2013, 1, 14, 0, 3930);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2012 = new ParameterInsuranceEmployerOld(2012, 1, 14, 0, 3076);
    public final static ParameterInsuranceEmployerOld OLD_INSURANCE_2011 = new ParameterInsuranceEmployerOld(2011, 1, 14, 0, 2978);

    public ParameterInsuranceEmployerOld(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYER_OLD, year, month, percent, minValue, maxValue);
        if (oldInsurances == null) {
            oldInsurances = new ArrayList<>();
        }
        oldInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployerOld> getOldInsurances() {
        return oldInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterInsuranceEmployerOld getOldInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployerOld item : oldInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
