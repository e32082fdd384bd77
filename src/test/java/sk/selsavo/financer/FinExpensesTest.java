/*
 * Robolectric tests of expenses. A shop and budget items are set up first. Expenses are then
 * entered, copied, edited and deleted on the Výdavky screen, and read back as list rows and as
 * yearly and monthly reports against the budget. The local start() builds that setup and lands on
 * the expenses list, and lunch() enters the expense most tests share. Amounts and percentages in
 * the assertions follow from the monthly item amounts passed to start().
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static sk.selsavo.financer.FinApp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FinExpensesTest {

    private static final String YS = "" + Y;
    /**
     * Title of an expense row: item, description, and shop in parentheses.
     */
    private static final String ROW = "Jedlo - obed (Tesco)";

    /** A shop, budget items with their monthly amount from January, and the expenses list. */
    private static AppDriver start(String... itemsAndAmounts) {
        AppDriver app = FinApp.start();
        app.click("Ďalšie");
        app.click("Obchody");
        create(app, "Obchod", "Názov obchodu :", "Tesco", "Popis obchodu :", "hypermarket");
        home(app);
        app.click("Rozpočet " + period(0));
        for (int i = 0; i < itemsAndAmounts.length; i += 2) {
            // Each item gets one state from January of the current year, so its amount holds for
            // every month of that year.
            item(app, itemsAndAmounts[i], YS, "1", itemsAndAmounts[i + 1]);
        }
        home(app);
        app.click("Výdavky " + period(0));
        return app;
    }

    private static void lunch(AppDriver app) {
        app.action("Výdavok");
        pick(app, "- not chosen -", "Jedlo");
        pick(app, "- not chosen -", "Tesco");
        app.type("Popis výdavku :", "obed");
        // Dated 10 March of the current year; the form shows it back as 10.3. without leading
        // zeros.
        app.type("Dátum výdavku :", "10.03." + YS);
        app.type("Suma výdavku :", "120");
        app.action("Save");
    }

    /** FIN-EXPENSE-CRUD */
    @Test
    public void expensesGroupByYearAndMonthAgainstTheBudget() {
        AppDriver app = start("Jedlo", "400");
        lunch(app);
        sees(app, "Výdavok", "Jedlo", "Tesco", "10.3." + YS);
        app.back();
        valueIs(app, ROW, "120,00 €");
        assertEquals("10.3." + YS, description(app, ROW));
        valueIs(app, YS, "120,00 €");
        // 120 spent against the monthly 400 gives 30.0 % for both the year row and March.
        assertEquals("30.0 %", description(app, YS));
        assertEquals("30.0 %", description(app, Helper.getMonthDescription(3)));
        app.click(ROW);
        app.action("Edit");
        app.type("Suma výdavku :", "200");
        app.action("Save");
        app.back();
        valueIs(app, Helper.getMonthDescription(3), "200,00 €");
        // After the edit, 200 of 400 gives 50.0 %.
        assertEquals("50.0 %", description(app, Helper.getMonthDescription(3)));
        app.click(ROW);
        app.action("Delete");
        // With the only expense gone, the list still shows its year heading.
        sees(app, "Výdavky za rok " + YS);
        assertFalse(app.shows(ROW));
    }

    /** FIN-EXPENSE-COPY */
    @Test
    public void copyKeepsItemShopDateAndAmount() {
        AppDriver app = start("Jedlo", "400");
        lunch(app);
        app.action("Kópia dokumentu");
        sees(app, "Nový výdavok", "Jedlo", "Tesco");
        // The copy keeps the source's date, description and amount; only the amount is changed
        // before saving.
        assertEquals("10.3." + YS, app.after("Dátum výdavku :"));
        assertEquals("obed", app.after("Popis výdavku :"));
        assertEquals("120", app.after("Suma výdavku :"));
        app.type("Suma výdavku :", "30");
        app.action("Save");
        app.back();
        // Two back() calls leave the saved copy and the original expense forms and return to the
        // list.
        app.back();
        // March then holds 120 + 30 = 150.
        valueIs(app, Helper.getMonthDescription(3), "150,00 €");
    }

    /** FIN-EXPENSES-REPORT */
    @Test
    public void reportsSumItemsAgainstTheirBudgetForYearAndMonth() {
        AppDriver app = start("Jedlo", "400", "Byt", "600");
        expense(app, "Jedlo", "10.01." + YS, "100");
        expense(app, "Jedlo", "05.02." + YS, "200");
        expense(app, "Byt", "05.02." + YS, "600");
        app.click(YS);
        sees(app, "Výdavky za " + YS);
        // The year report compares spending with twelve months of budget: 100 + 200 + 600 = 900
        // against (400 + 600) × 12 = 12000, i.e. 7.5%. Values print as plain doubles.
        valueIs(app, YS, "900.0 / 12000.0");
        assertEquals("7.5%", description(app, YS));
        valueIs(app, "Jedlo", "300.0 / 4800.0");
        // Byt: 600 against 600 × 12 = 7200 is 8.33%.
        assertEquals("8.33%", description(app, "Byt"));
        app.back();
        app.click(Helper.getMonthDescription(2));
        sees(app, "Výdavky za " + YS + " / 2");
        // February: 200 + 600 = 800 against 400 + 600 = 1000; Jedlo's 200 of 400 is 50.0%.
        valueIs(app, YS + " / " + Helper.getMonthDescription(2), "800.0 / 1000.0");
        valueIs(app, "Jedlo", "200.0 / 400.0");
        assertEquals("50.0%", description(app, "Jedlo"));
        valueIs(app, "Byt", "600.0 / 600.0");
    }

    /** FIN-SHOP-CRUD */
    @Test
    public void shopsAreMadeFromTheListAndFromAnExpense() {
        AppDriver app = start("Jedlo", "400");
        app.action("Výdavok");
        pick(app, "- not chosen -", "Jedlo");
        // A shop can be made straight from the expense form through its Obchod action.
        app.action("Obchod");
        sees(app, "Nový obchod");
        app.type("Názov obchodu :", "Lidl");
        app.action("Save");
        home(app);
        app.click("Ďalšie");
        app.click("Obchody");
        sees(app, "Lidl", "Tesco");
        assertEquals("hypermarket", description(app, "Tesco"));
        app.click("Tesco");
        app.action("Edit");
        app.type("Názov obchodu :", "Tesco Extra");
        app.action("Save");
        app.back();
        app.click("Lidl");
        app.action("Delete");
        // The renamed shop shows under its new name, and the deleted one is gone.
        sees(app, "Tesco Extra");
        assertFalse(app.shows("Lidl"));
    }
}
