package sk.selsavo.financer.parameters;

import java.util.ArrayList;

/**
 * The yearly average consumer price inflation in Slovakia in percent, one entry per year from
 * January of that year.
 */
public class ParameterInflation extends ParameterPercentWithMinValue {

    /**
     * The constructor fills this in declaration order, newest first, the order the inflation
     * screen lists. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterInflation> inflations;

    public final static ParameterInflation INFLATION_2020 = new ParameterInflation(2020, 1, 1.9, 0);
    public final static ParameterInflation INFLATION_2019 = new ParameterInflation(2019, 1, 2.7, 0);
    public final static ParameterInflation INFLATION_2018 = new ParameterInflation(2018, 1, 2.5, 0);
    public final static ParameterInflation INFLATION_2017 = new ParameterInflation(2017, 1, 1.3, 0);
    public final static ParameterInflation INFLATION_2016 = new ParameterInflation(2016, 1, -0.5, 0);
    public final static ParameterInflation INFLATION_2015 = new ParameterInflation(2015, 1, -0.3, 0);
    public final static ParameterInflation INFLATION_2014 = new ParameterInflation(2014, 1, -0.1, 0);
    public final static ParameterInflation INFLATION_2013 = new ParameterInflation(2013, 1, 1.4, 0);
    public final static ParameterInflation INFLATION_2012 = new ParameterInflation(2012, 1, 3.6, 0);
    public final static ParameterInflation INFLATION_2011 = new ParameterInflation(2011, 1, 3.9, 0);

    public ParameterInflation(int year, int month, double percent, double minValue) {
        super(ParameterType.INFLATION, year, month, percent, minValue);
        if (inflations == null) {
            inflations = new ArrayList<>();
        }
        inflations.add(this);
    }

    /**
     * Returns the live list.
     */
    public static ArrayList<ParameterInflation> getInflations() {
        return inflations;
    }

}
