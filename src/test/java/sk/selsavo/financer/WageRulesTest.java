/*
 * Checks the rule tables that the wage computation reads, and a full computation for one month.
 * The parameter lookups and WageDecree.getWageParameterForPeriod return the newest entry whose
 * period is not after the one asked for, or null before the first entry. compute runs the
 * calculation by showing a ScreenFormWage with a new Wage as its document. The test then reads the
 * results off that same Wage object. Decrees are saved straight to storage, with no screen
 * involved.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.financer.documents.Wage;
import sk.selsavo.financer.documents.WageDecree;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeHealth;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeInvalid;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployeeSick;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerHealth;
import sk.selsavo.financer.parameters.ParameterInsuranceEmployerInjury;
import sk.selsavo.financer.parameters.ParameterTaxFree;
import sk.selsavo.financer.screens.screenforms.ScreenFormWage;
import sk.selsavo.framework.basics.Period;

/**
 * The rules the wage computation rests on: period lookups, the maximum assessment bases, the tax
 * bands and the tax-free amount.
 */
@RunWith(RobolectricTestRunner.class)
public class WageRulesTest {

    @Test
    public void periodLookupsTakeTheNewestEntryNotAfterThePeriod() {
        WageDriver.home();
        assertSame(ParameterInsuranceEmployeeSick.SICK_INSURANCE_2016,
                ParameterInsuranceEmployeeSick.getHealthInsuranceForPeriod(new Period(2016, 12)));
        assertSame(ParameterInsuranceEmployeeSick.SICK_INSURANCE_2017,
                ParameterInsuranceEmployeeSick.getHealthInsuranceForPeriod(new Period(2017, 1)));
        // A period long after the last entry still gets the newest one.
        assertSame(ParameterTaxFree.TAX_FREE_2020, ParameterTaxFree.getTaxFreeForPeriod(new Period(2031, 5)));
        assertNull(ParameterTaxFree.getTaxFreeForPeriod(new Period(2010, 12)));
        // The entry named for 2011 already covers 2010/7; one month earlier gives nothing.
        assertSame(ParameterInsuranceEmployeeInvalid.INVALID_INSURANCE_2011,
                ParameterInsuranceEmployeeInvalid.getInvalidInsuranceForPeriod(new Period(2010, 7)));
        assertNull(ParameterInsuranceEmployeeInvalid.getInvalidInsuranceForPeriod(new Period(2010, 6)));
        assertNull(ParameterInsuranceEmployerHealth.getHealthInsuranceForPeriod(new Period(2012, 12)));
        // The employee health entry in force in 2017 holds a maximum of -1.
        assertEquals(-1, ParameterInsuranceEmployeeHealth.getHealthInsuranceForPeriod(new Period(2017, 1)).getMaxValue(), 0);
        assertEquals(0.8, ParameterInsuranceEmployerInjury.getInjuryInsuranceForPeriod(new Period(2015, 6)).getPercent(), 0);

        WageDecree older = decree(2015, 1, 900, true);
        WageDecree newer = decree(2015, 7, 950, true);
        // The match includes the start month: 2015/7 already picks the decree that starts then,
        // 2015/6 still picks the January one, and 2014/12 comes before both.
        assertEquals(older.id.getValue(), WageDecree.getWageParameterForPeriod(new Period(2015, 6)).id.getValue());
        assertEquals(newer.id.getValue(), WageDecree.getWageParameterForPeriod(new Period(2015, 7)).id.getValue());
        assertNull(WageDecree.getWageParameterForPeriod(new Period(2014, 12)));
    }

    private static WageDecree decree(int year, int month, double basicRate, boolean taxFree) {
        WageDecree decree = new WageDecree(year, month, 0, 0);
        decree.basicRate.setValue(basicRate);
        decree.taxFree.setValue(taxFree);
        decree.save(true);
        return decree;
    }

    /**
     * The form is given the wage as its document and made editable before show(), and the computed
     * fields are read from the wage afterwards.
     */
    private static Wage compute(int year, int month) {
        Wage wage = new Wage(year, month);
        ScreenFormWage screen = new ScreenFormWage();
        screen.getForm().setDocument(wage);
        screen.getForm().setEditable(true);
        screen.show();
        return wage;
    }

    /**
     * 5000 a month in 2013: every social insurance and the health insurance stop at the 3930
     * maximum base, injury insurance has none; the tax base above 2939 is taxed at 25 %; the
     * decree takes no tax-free amount.
     */
    @Test
    public void capsBandsAndTaxFree() {
        WageDriver.home();
        decree(2013, 1, 5000, false);
        Wage wage = compute(2013, 5);
        // Gross equals the decree's basic rate here, 5000.
        assertEquals(5000, wage.grossWage.getValue(), 0);
        assertEquals(157.20, wage.insuranceEmployeeHealth.getValue(), 0.001); // 4 % of 3930
        assertEquals(55.02, wage.insuranceEmployeeSick.getValue(), 0.001); // 1.4 % of 3930
        assertEquals(117.90, wage.insuranceEmployeeInvalid.getValue(), 0.001);
        assertEquals(526.62, wage.insuranceEmployee.getValue(), 0.001); // + 157.20 old, 39.30 unemployment
        // 393 health + 55.02 + 550.20 old + 117.90 + 39.30 + 9.82 garant + 40 injury + 186.67
        assertEquals(1391.91, wage.insuranceEmployer.getValue(), 0.001);
        assertEquals(0, wage.taxFree.getValue(), 0);
        // 19 % of 2939 + 25 % of (4473.38 - 2939)
        assertEquals(558.41 + 383.59, wage.tax.getValue(), 0.001);
        assertEquals(3531.38, wage.cleanWage.getValue(), 0.001);

        // The February decree is newer than January's, so May now uses its 1000 rate and allows
        // the tax-free amount.
        decree(2013, 2, 1000, true);
        wage = compute(2013, 5);
        // Once the decree allows it, the tax-free amount is 311.33. Tax is cut, not rounded, to
        // cents: 19 % of 554.67 is 105.3873, kept as 105.38, just as 25 % of 1534.38 above gave
        // 383.59.
        assertEquals(311.33, wage.taxFree.getValue(), 0);
        // 19 % of (1000 - 134 insurance - 311.33)
        assertEquals(105.38, wage.tax.getValue(), 0.001);
    }
}
