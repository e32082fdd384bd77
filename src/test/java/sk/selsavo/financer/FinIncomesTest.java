/*
 * Robolectric tests of incomes and of the yearly diary that nets incomes against expenses. Incomes
 * are entered on the Príjmy screen through the local income() helper, which saves and returns to
 * the list. The checks cover monthly grouping, totals, copying and moving to the previous year.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static sk.selsavo.financer.FinApp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.financer.screens.screenforms.ScreenFormExpense;
import sk.selsavo.financer.screens.screenforms.ScreenFormIncome;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FinIncomesTest {

    private static void income(AppDriver app, String description, String date, String balance) {
        create(app, "Príjem", "Popis príjmu :", description, "Dátum príjmu :", date, "Suma príjmu :", balance);
        app.back();
    }

    /** FIN-INCOME-CRUD */
    @Test
    public void incomesOfTheYearGroupByMonth() {
        AppDriver app = start();
        app.click("Príjmy " + period(0));
        income(app, "výplata", "05.03." + Y, "1500");
        income(app, "prémia", "20.03." + Y, "500");
        // Day 32 of March is expected to roll over to 1 April, as the description check below
        // shows.
        income(app, "dar", "32.03." + Y, "1000");
        valueIs(app, "Spolu", "3000,00 €");
        // Average over twelve months: 3000 / 12 = 250.
        assertEquals("Priemer: 250,00 €", description(app, "Spolu"));
        // March holds 1500 + 500 = 2000, and April the rolled-over 1000.
        valueIs(app, Helper.getMonthDescription(3), "2000,00 €");
        valueIs(app, Helper.getMonthDescription(4), "1000,00 €");
        assertEquals("1.4." + Y, description(app, "dar"));
        app.click("prémia");
        app.action("Edit");
        app.type("Suma príjmu :", "700");
        app.action("Save");
        app.back();
        // Raising prémia to 700 makes March 1500 + 700 = 2200.
        valueIs(app, Helper.getMonthDescription(3), "2200,00 €");
        app.click("dar");
        app.action("Delete");
        valueIs(app, "Spolu", "2200,00 €");
        // Deleting April's only income removes its month row.
        assertFalse(app.shows(Helper.getMonthDescription(4)));
        app.click("Previous");
        sees(app, "Príjmy za rok " + (Y - 1));
        // The previous year has no incomes, so no total row is shown.
        assertFalse(app.shows("Spolu"));
    }

    /** FIN-INCOME-COPY */
    @Test
    public void copyKeepsAmountAndDescriptionDatedToday() {
        AppDriver app = start();
        app.click("Príjmy " + period(0));
        create(app, "Príjem", "Popis príjmu :", "výplata", "Dátum príjmu :", "05.03." + Y, "Suma príjmu :", "1500");
        app.action("Kópia dokumentu");
        sees(app, "Nový príjem");
        assertEquals("výplata", app.after("Popis príjmu :"));
        assertEquals("1500", app.after("Suma príjmu :"));
        // The copy keeps the description and amount but is dated today, not 5 March.
        assertEquals(today(), app.after("Dátum príjmu :"));
        app.action("Save");
        app.back();
        app.back();
        // Two incomes of 1500 give 3000.
        valueIs(app, "Spolu", "3000,00 €");
    }

    /** FIN-DIARY-YEAR */
    @Test
    public void diaryNetsIncomesAndExpensesOfTheYear() {
        AppDriver app = start();
        app.click("Príjmy " + period(0));
        income(app, "výplata", "05.03." + Y, "1500");
        app.click("Previous");
        income(app, "stará", "05.03." + (Y - 1), "700");
        home(app);
        app.click("Rozpočet " + period(0));
        // An item with no states is enough to book expenses against.
        item(app, "Jedlo");
        home(app);
        app.click("Výdavky " + period(0));
        expense(app, "Jedlo", "10.03." + Y, "120");
        expense(app, "Jedlo", "02.04." + Y, "80");
        home(app);
        app.click("Financie " + period(0));
        // This year nets 1500 - 120 - 80 = 1300; the previous year's 700 is kept apart.
        valueIs(app, "Spolu", "1300,00 €");
        valueIs(app, Helper.getMonthDescription(3), "1380,00 €");
        // March is 1500 - 120 = 1380, and April holds only the expense, -80.
        valueIs(app, Helper.getMonthDescription(4), "-80,00 €");
        app.click("výplata");
        // Diary rows open the form of their own document, either an income or an expense.
        assertEquals(ScreenFormIncome.class.getSimpleName(), AppDriver.screenName());
        app.back();
        app.click("Jedlo");
        assertEquals(ScreenFormExpense.class.getSimpleName(), AppDriver.screenName());
        app.back();
        app.click("Previous");
        valueIs(app, "Spolu", "700,00 €");
    }
}
