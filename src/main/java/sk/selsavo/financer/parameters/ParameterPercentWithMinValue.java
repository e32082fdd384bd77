package sk.selsavo.financer.parameters;

import sk.selsavo.framework.basics.Period;

/**
 * A percentage of an amount that is at least minValue, valid from year/month on.
 */
public class ParameterPercentWithMinValue extends Parameter {

    private double percent;
    private double minValue;

    public ParameterPercentWithMinValue(ParameterType type, int year, int month, double percent, double minValue) {
        super(type, new Period(year, month));
        this.percent = percent;
        this.minValue = minValue;
    }

    public double getPercent() {
        return percent;
    }

    public double getMinValue() {
        return minValue;
    }

    /**
     * For example "4.0% z (min 0.0€)".
     */
    public String getText() {
        return getPercent() + "% z (min " + getMinValue() + "€)";
    }
}
