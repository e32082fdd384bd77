/*
 * Drives the wage screens of Financer through the UI as a user would, starting each test from a
 * new workspace via WageDriver. Decrees and wages are entered through the decree helper and typed
 * forms. Results are read back through field(), which takes the last child beside a label, and
 * through the texts of lists and reports. wagesReport instead saves Wage documents with fixed
 * totals and checks the yearly report's columns, average and bar heights. The two hint strings are
 * the texts the lists show while they hold no entry.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sk.selsavo.financer.WageDriver.field;
import static sk.selsavo.financer.WageDriver.open;
import static sk.selsavo.financer.WageDriver.type;

import android.widget.LinearLayout;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sk.selsavo.financer.documents.Wage;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.univerozum.AppDriver;

/**
 * The wage jobs of Financer, each from Home > Financer.
 */
@RunWith(RobolectricTestRunner.class)
public class WageScreensTest {

    private static final String DECREE_HINT = "Mzdový dekrét je potrebné zadať jednorázovo pre obdobie v ktorom nastala jeho zmena.";
    private static final String WAGE_HINT = "Pred zaevidovaním mzdy je potrebné definovať aspoň jeden mzdový dekrét v nastaveniach aplikácie.";

    /**
     * Starts from the decree list: the action opens a new decree, every field is typed for 2020,
     * Save stores it, and back returns to the list, so calls can follow one another.
     */
    private static void decree(AppDriver app, String month, String basicRate) {
        app.action("Mzdový dekrét");
        type(app, "Rok mzdového dekrétu :", "2020", "Mesiac mzdového dekrétu :", month, "Základná mzda :", basicRate,
                "Hodinová mzda :", "10", "Odpočet hodín :", "160", "Suma stravného lístku :", "4",
                "Odpočet stravného lístku :", "1.8");
        app.action("Save");
        app.back();
    }

    @Test
    public void wageDecreeCrud() {
        AppDriver app = WageDriver.financer();
        open(app, "Ďalšie", "Mzdové dekréty");
        assertTrue(app.text(), app.shows(DECREE_HINT));
        decree(app, "3", "1000");
        // The list shows the month zero-padded as "2020 / 03", while the form below shows "2020 /
        // 3".
        assertTrue(app.text(), app.shows("2020 / 03") && app.shows("mzdový dekrét"));
        assertFalse(app.shows(DECREE_HINT));

        app.click("2020 / 03");
        assertTrue(app.text(), app.shows("Mzdový dekrét") && app.shows("2020 / 3"));
        app.action("Edit");
        app.type("Základná mzda :", "1200");
        app.action("Save");
        // Editing one field keeps the others, as the unchanged meal voucher deduction shows.
        assertEquals("1200", field(app, "Základná mzda :"));
        assertEquals("1.8", field(app, "Odpočet stravného lístku :"));
        app.action("Delete");
        // Deleting leaves the form and returns to the emptied list, where the hint is back.
        assertFalse(app.text(), app.shows("2020 / 03"));
        assertTrue(app.shows(DECREE_HINT));
    }

    @Test
    public void wageCrud() {
        AppDriver app = WageDriver.financer();
        app.click(WageDriver.wagesLink());
        assertTrue(app.text(), app.shows(WAGE_HINT));
        // No decree exists in this test, yet the wage is saved and computed.
        app.action("Mzda");
        type(app, "Rok mzdy :", "2020", "Mesiac mzdy :", "3", "Odmeny :", "1000");
        app.action("Save");
        // 1000 less 13.4 % employee insurance (134) less 19 % of (866 − 367.85), cut to cents
        // (94.64), gives 771.36; no vouchers are added.
        assertEquals("771.36", field(app, "Čistý príjem spolu so stravnými lístkami :"));
        app.back();
        // The list shows amounts with a decimal comma and a euro sign, and adds a row for the year
        // that opens its report.
        assertTrue(app.text(), app.shows("2020 / 03") && app.shows("mzda") && app.shows("771,36 €"));
        assertTrue(app.shows("2020") && app.shows("zobraziť report miezd za daný rok"));
        assertFalse(app.shows(WAGE_HINT));

        app.click("2020 / 03");
        app.action("Edit");
        app.type("Odmeny :", "500");
        app.action("Save");
        app.back();
        // With a 500 reward: 500 − 67 − 12.37 (19 % of 65.15, cut) = 420.63, which replaces the
        // old amount in the list.
        assertTrue(app.text(), app.shows("420,63 €"));
        assertFalse(app.shows("771,36 €"));
        app.click("2020 / 03");
        app.action("Delete");
        assertFalse(app.text(), app.shows("2020 / 03"));
        assertTrue(app.shows(WAGE_HINT));
    }

    /**
     * Decrees from 2020/01 and 2020/06, a vacation of three work days in March made in Diar, and
     * a March wage: 170 hours, 160 of them in the basic rate, 8.5 average refund, 4 hours at the
     * doctor, 100 reward, 19 days of vouchers.
     */
    @Test
    public void wageCompute() {
        // The vacation is made first so that the March wage can count its three work days, 9 to 11
        // March 2020.
        AppDriver app = WageDriver.home();
        open(app, "Diar", "Vacations");
        app.action("Vacation");
        type(app, "Date from :", "09.03.2020", "Date to :", "11.03.2020");
        app.action("Save");
        assertEquals("3", field(app, "Work days :"));
        // Three backs leave the form, the vacation list and Diar, so that Financer is opened from
        // Home.
        app.back();
        app.back();
        app.back();
        open(app, "Financer", "Ďalšie", "Mzdové dekréty");
        // Only the January decree is in force in March. The June one, with 2000, must not be used,
        // as the expected 1000 basic rate shows.
        decree(app, "1", "1000");
        decree(app, "6", "2000");
        // Leave the decree list and Ďalšie to get back to Financer, where the wages link is.
        app.back();
        app.back();
        app.click(WageDriver.wagesLink());
        app.action("Mzda");
        type(app, "Rok mzdy :", "2020", "Mesiac mzdy :", "3", "Dni :", "19", "Hodiny :", "170",
                "Priemerná náhrada :", "8.5", "Počet hodín u doktora :", "4", "Odmeny :", "100",
                "Odpočet čistej mzdy :", "10", "Bonus k čistej mzde :", "5");
        app.action("Save");
        // No holiday falls in March 2020, so none is paid.
        String[] expected = {
                "Základná mzda :", "1000", "Hodinová mzda :", "10",
                "Vypočítaná mzda :", "1100", // 1000 + (170 - 160) * 10
                "Počet dní dovolenky :", "3", "Náhrada za dovolenku :", "204", // 3 * 8 * 8.5
                "Počet dní sviatkov :", "0", "Náhrada za doktora :", "34", // 4 * 8.5
                "Hrubá mzda :", "1438", // 1100 + 204 + 34 + 100
                // 4 %, 1.4 %, 4 %, 3 %, 1 % of 1438, cut to cents; no cap reached in 2020
                "Zdravotné poistné zamestnanca :", "57.52", "Nemocenské poistné zamestnanca :", "20.13",
                "Starobné poistné zamestnanca :", "57.52", "Invalidné poistné zamestnanca :", "43.14",
                "Poistné v nezamestnanosti zamestnanca :", "14.38", "Poistné zamestnanca celkom :", "192.69",
                // 10 + 1.4 + 14 + 3 + 1 + 0.25 + 0.8 + 4.75 %: 143.80 + 20.13 + 201.32 + 43.14
                // + 14.38 + 3.59 + 11.50 + 68.30
                "Odvody zamestnávateľa :", "506.16", "Super hrubá mzda :", "1944.16",
                "Základ dane :", "1245.31", "Nezdaniteľná čiastka :", "367.85",
                "Daň :", "166.71", // 19 % of 1245.31 - 367.85 = 877.46
                "Čistá mzda :", "1078.6", // 1438 - 192.69 - 166.71
                "Odpočet čistej mzdy za stravné lístky :", "34.2", "Stravné lístky :", "76", // 19 * 1.8, 19 * 4
                "Čistý príjem :", "1039.4", // 1078.60 - 10 - 34.20 + 5
                "Čistý príjem spolu so stravnými lístkami :", "1115.4"};
        // Each label is also the failure message, so a mismatch names its field.
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], field(app, expected[i]));
        }
    }

    /**
     * Sets only the totals the report shows, straight on the document and without the wage form.
     */
    private static void wage(int year, int month, double gross, double insurance, double tax, double clean) {
        Wage wage = new Wage(year, month);
        wage.grossWage.setValue(gross);
        wage.insuranceEmployee.setValue(insurance);
        wage.tax.setValue(tax);
        wage.cleanIncome.setValue(clean);
        wage.save(true);
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    public void wagesReport() {
        AppDriver app = WageDriver.financer();
        wage(2020, 3, 1500, 200, 100, 1200);
        wage(2020, 4, 1001, 150, 50.01, 800);
        // A 2019 wage, which the 2020 report must leave out of its months and its average.
        wage(2019, 3, 9000, 900, 900, 7200);
        app.click(WageDriver.wagesLink());
        app.click("2020");
        // The report opens on January, which has no wage and shows zeros.
        assertTrue(app.text(), app.shows("Prehľad miezd za rok") && app.shows("Mzda : 2020 / 1") && app.shows("Hrubá mzda : 0.0"));
        LinearLayout columns = WageDriver.columns(app);
        // The row has twelve month columns, January at index 0, followed by the average at index
        // 12.
        assertEquals(13, columns.getChildCount());
        // Column 2 is March.
        columns.getChildAt(2).performClick();
        assertTrue(app.text(), app.shows("Mzda : 2020 / 3") && app.shows("Hrubá mzda : 1500.0") && app.shows("Poistenie : 200.0")
                && app.shows("Daň : 100.0") && app.shows("Čistý príjem : 1200.0"));
        // The average counts only 2020 months that have a wage: (1500 + 1001) / 2 = 1250.5, (200 +
        // 150) / 2 = 175, (100 + 50.01) / 2 = 75.005 shown as 75.01, and (1200 + 800) / 2 = 1000.
        columns.getChildAt(12).performClick();
        assertTrue(app.text(), app.shows("Priemerná mzda") && app.shows("Hrubá mzda : 1250.5") && app.shows("Poistenie : 175.0")
                && app.shows("Daň : 75.01") && app.shows("Čistý príjem : 1000.0"));
        // Shown again, as after coming back to it, the average stays picked.
        Screen.getCurrentScreen().show();
        app.settle();
        // The row is looked up again because the screen was shown anew.
        columns = WageDriver.columns(app);
        assertTrue(app.shows("Priemerná mzda") && columns.getChildAt(12).getBackground() != null);
        // The current month's column is not highlighted while the average is. Calendar.MONTH
        // counts from 0, like the columns.
        assertNull(columns.getChildAt(Calendar.getInstance().get(Calendar.MONTH)).getBackground());
        // Bars scale to the tallest month; a month without a wage has none.
        assertEquals(height(columns, 2, 2) * 800 / 1200.0, height(columns, 3, 2), 1.5);
        assertEquals(height(columns, 2, 1) * 150 / 200.0, height(columns, 3, 1), 1.5);
        assertTrue(height(columns, 2, 2) > 100);
        assertEquals(0, height(columns, 0, 0) + height(columns, 0, 1) + height(columns, 0, 2));
    }

    /**
     * Reads the layout height set on one bar inside one column of the report row.
     */
    private static int height(LinearLayout columns, int column, int bar) {
        return ((LinearLayout) columns.getChildAt(column)).getChildAt(bar).getLayoutParams().height;
    }

    @Test
    public void parametersView() {
        AppDriver app = WageDriver.financer();
        open(app, "Ďalšie", "Všeobecné nastavenia");
        // Each row holds a link on the general settings screen, followed by texts its screen must
        // show: an older entry and a 2020 one.
        String[][] screens = {
                {"Zdravotné", "2016 / 01", "4.0% z (min 0.0€, max 4290.0€)", "2020 / 01", "4.0% z (min 0.0€)"},
                {"Nemocenské", "2011 / 01", "1.4% z (min 0.0€, max 2978.0€)", "2020 / 01", "1.4% z (min 0.0€, max 7091.0€)"},
                {"Úrazové", "2011 / 01", "0.8% z (min 0.0€)", "2020 / 01", "0.8% z (min 0.0€)"},
                {"Rezervný fond", "2011 / 01", "4.75% z (min 0.0€, max 2978.0€)", "2020 / 01", "4.75% z (min 0.0€, max 7091.0€)"},
                {"Nezdaniteľná", "2011 / 01", "296.61 €", "2020 / 01", "367.85 €"}};
        for (String[] screen : screens) {
            app.click(screen[0]);
            for (int i = 1; i < screen.length; i++) {
                assertTrue(screen[0] + ": " + app.text(), app.shows(screen[i]));
            }
            // Back returns to the settings list for the next link.
            app.back();
        }
    }

    @Test
    public void inflationView() {
        AppDriver app = WageDriver.financer();
        open(app, "Ďalšie", "Všeobecné nastavenia", "Inflácia");
        // Checks that the Inflácia link opens this particular screen before its entries are read.
        assertEquals("ScreenGeneralSettingsInflations", AppDriver.screenName());
        assertTrue(app.text(), app.shows("2011 / 01") && app.shows("3.9 %") && app.shows("2016 / 01") && app.shows("-0.5 %")
                && app.shows("2020 / 01") && app.shows("1.9 %"));
    }
}
