package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employer injury insurance (úrazové poistenie), 0.8% of the whole gross wage: it has no ceiling.
 */
public class ParameterInsuranceEmployerInjury extends ParameterPercentWithMinValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployerInjury> injuryInsurances;

    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2020 = new ParameterInsuranceEmployerInjury(2020, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2019 = new ParameterInsuranceEmployerInjury(2019, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2018 = new ParameterInsuranceEmployerInjury(2018, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2017 = new ParameterInsuranceEmployerInjury(2017, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2016 = new ParameterInsuranceEmployerInjury(2016, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2015 = new ParameterInsuranceEmployerInjury(2015, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2014 = new ParameterInsuranceEmployerInjury(2014, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2013 = new ParameterInsuranceEmployerInjury(2013, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2012 = new ParameterInsuranceEmployerInjury(2012, 1, 0.8, 0);
    public final static ParameterInsuranceEmployerInjury INJURY_INSURANCE_2011 = new ParameterInsuranceEmployerInjury(2011, 1, 0.8, 0);

    public ParameterInsuranceEmployerInjury(int year, int month, double percent, double minValue) {
        super(ParameterType.INSURANCE_EMPLOYER_INJURY, year, month, percent, minValue);
        if (injuryInsurances == null) {
            injuryInsurances = new ArrayList<>();
        }
        injuryInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployerInjury> getInjuryInsurances() {
        return injuryInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterInsuranceEmployerInjury getInjuryInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployerInjury item : injuryInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
