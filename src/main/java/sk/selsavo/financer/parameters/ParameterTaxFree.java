package sk.selsavo.financer.parameters;

import java.util.ArrayList;

import sk.selsavo.framework.basics.Period;

/**
 * The monthly tax-free amount per taxpayer (nezdaniteľná časť základu dane na daňovníka), the
 * yearly statutory amount divided by 12 and rounded to cents. getPercent() holds this amount in
 * euro, not a percentage: the wage calculation subtracts it from the tax base.
 */
public class ParameterTaxFree extends ParameterPercentWithMinValue {

    /**
     * The constructor fills this in declaration order, newest first, and the lookup depends on
     * that order. It has no initializer, so the null check creates it while the constants below
     * are being initialized.
     */
    private static ArrayList<ParameterTaxFree> taxFrees;

    public final static ParameterTaxFree TAX_FREE_2020 = new ParameterTaxFree(2020, 1, 367.85, 0);
    public final static ParameterTaxFree TAX_FREE_2019 = new ParameterTaxFree(2019, 1, 328.11, 0);
    public final static ParameterTaxFree TAX_FREE_2018 = new ParameterTaxFree(2018, 1, 319.17, 0);
    public final static ParameterTaxFree TAX_FREE_2017 = new ParameterTaxFree(2017, 1, 316.94, 0);
    public final static ParameterTaxFree TAX_FREE_2016 = new ParameterTaxFree(2016, 1, 316.94, 0);
    public final static ParameterTaxFree TAX_FREE_2015 = new ParameterTaxFree(2015, 1, 316.94, 0);
    public final static ParameterTaxFree TAX_FREE_2014 = new ParameterTaxFree(2014, 1, 316.94, 0);
    public final static ParameterTaxFree TAX_FREE_2013 = new ParameterTaxFree(2013, 1, 311.33, 0);
    public final static ParameterTaxFree TAX_FREE_2012 = new ParameterTaxFree(2012, 1, 303.73, 0);
    public final static ParameterTaxFree TAX_FREE_2011 = new ParameterTaxFree(2011, 1, 296.61, 0);

    public ParameterTaxFree(int year, int month, double amount, double minValue) {
        super(ParameterType.TAX_FREE, year, month, amount, minValue);
        if (taxFrees == null) {
            taxFrees = new ArrayList<>();
        }
        taxFrees.add(this);
    }

    /**
     * Returns the live list, so anything added to it changes the lookups. The name is the one the
     * tax-free settings screen calls.
     */
    public static ArrayList<ParameterTaxFree> getHealthInsurances() {
        return taxFrees;
    }

    /**
     * The first entry not after the period wins, and periods before 2011/01 return null.
     */
    public static ParameterTaxFree getTaxFreeForPeriod(Period period) {
        for (ParameterTaxFree item : taxFrees) {
            if (item.getValidFrom().compareTo(period) <= 0) {
                return item;
            }
        }
        return null;
    }
}
