package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * Employee unemployment insurance, 1% of the gross wage up to the general social insurance ceiling.
 */
public class ParameterInsuranceEmployeeUnemployment extends ParameterPercentWithMinMaxValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInsuranceEmployeeUnemployment> unemploymentInsurances;

    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2020 = new ParameterInsuranceEmployeeUnemployment(2020, 1, 1, 0, 7091);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2019 = new ParameterInsuranceEmployeeUnemployment(2019, 1, 1, 0, 6678);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2018 = new ParameterInsuranceEmployeeUnemployment(2018, 1, 1, 0, 6384);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2017 = new ParameterInsuranceEmployeeUnemployment(2017, 1, 1, 0, 6181);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2016 = new ParameterInsuranceEmployeeUnemployment(2016, 1, 1, 0, 4290);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2015 = new ParameterInsuranceEmployeeUnemployment(2015, 1, 1, 0, 4120);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2014 = new ParameterInsuranceEmployeeUnemployment(2014, 1, 1, 0, 4025);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2013 = new ParameterInsuranceEmployeeUnemployment(2013, 1, 1, 0, 3930);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2012 = new ParameterInsuranceEmployeeUnemployment(2012, 1, 1, 0, 3076);
    public final static ParameterInsuranceEmployeeUnemployment UNEMPLOYMENT_INSURANCE_2011 = new ParameterInsuranceEmployeeUnemployment(2011, 1, 1, 0, 2978);

    public ParameterInsuranceEmployeeUnemployment(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYEE_UNEMPLOYMENT, year, month, percent, minValue, maxValue);
        if (unemploymentInsurances == null) {
            unemploymentInsurances = new ArrayList<>();
        }
        unemploymentInsurances.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups.
     */
    public static ArrayList<ParameterInsuranceEmployeeUnemployment> getUnemploymentInsurances() {
        return unemploymentInsurances;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterInsuranceEmployeeUnemployment getUnemploymentInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployeeUnemployment item : unemploymentInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
