package sk.selsavo.financer.parameters;

/**
 * A percentage of an amount clamped between minValue and maxValue. The maximum is always a real
 * cap here, unlike the -1 of the health insurance classes.
 */
public class ParameterPercentWithMinMaxValue extends ParameterPercentWithMinValue {

    private double maxValue;

    public ParameterPercentWithMinMaxValue(ParameterType type, int year, int month, double percent, double minValue,
            double maxValue) {
        super(type, year, month, percent, minValue);
        this.maxValue = maxValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    /**
     * For example "3.0% z (min 0.0€, max 7091.0€)".
     */
    @Override
    public String getText() {
        return getPercent() + "% z (min " + getMinValue() + "€, max " + getMaxValue() + "€)";
    }
}
