/*
 * Holds the employer health insurance rates, 10 percent with a minimum of 0, as constants that add
 * themselves to a static list when created. The rate in force for a period is found by scanning
 * that list. The maximum kept here, with -1 meaning none, decides how the rate is rendered as
 * text.
 */
package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

public class ParameterInsuranceEmployerHealth extends ParameterPercentWithMinValue {

    /**
     * This list is separate from the employee list of the same name. It is null until the first
     * constructor runs and is then filled in construction order, newest constant first.
     */
    private static ArrayList<ParameterInsuranceEmployerHealth> healthInsurances;

    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2020 = new ParameterInsuranceEmployerHealth(2020, 1, 10, 0, -1);
    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2019 = new ParameterInsuranceEmployerHealth(2019, 1, 10, 0, -1);
    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2018 = new ParameterInsuranceEmployerHealth(2018, 1, 10, 0, -1);
    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2017 = new ParameterInsuranceEmployerHealth(2017, 1, 10, 0, -1);
    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2016 = new ParameterInsuranceEmployerHealth(2016, 1, 10, 0, 4290);
    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2015 = new ParameterInsuranceEmployerHealth(2015, 1, 10, 0, 4120);
    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2014 = new ParameterInsuranceEmployerHealth(2014, 1, 10, 0, 4025);
    public final static ParameterInsuranceEmployerHealth HEALTH_INSURANCE_2013 = new ParameterInsuranceEmployerHealth(2013, 1, 10, 0, 3930);

    /**
     * Entries from 2017 onward pass -1, so they have no cap.
     */
    private double maxValue = -1;

    public ParameterInsuranceEmployerHealth(int year, int month, double percent, double minValue, double maxValue) {
        super(ParameterType.INSURANCE_EMPLOYER_HEALTH, year, month, percent, minValue);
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
        // For example, the 2016 entry shows its percent, its minimum and the 4290 maximum, while a
        // 2018 entry falls back to the parent's text.
        if (maxValue != -1) {
            return getPercent() + "% z (min " + getMinValue() + "€, max " + getMaxValue() + "€)";
        }
        return super.getText();
    }

    /**
     * Hands out the live list rather than a copy.
     */
    public static ArrayList<ParameterInsuranceEmployerHealth> getHealthInsurances() {
        return healthInsurances;
    }

    /**
     * Returns the first entry, going from newest to oldest, whose validFrom compares at or before
     * the period. The oldest constant starts in January 2013, so earlier periods give null.
     */
    public static ParameterInsuranceEmployerHealth getHealthInsuranceForPeriod(Period period) {
        for (ParameterInsuranceEmployerHealth item : healthInsurances) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
