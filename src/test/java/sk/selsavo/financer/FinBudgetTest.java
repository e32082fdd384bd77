/*
 * Robolectric tests of the monthly budget. Budget items and their dated states are made through
 * the Rozpočet screen and expenses through the Výdavky screen. The budget list is then checked for
 * item amounts, spent-against-budget values, row colours and month navigation. Dates are built
 * from the current Y, M and period(), so the expected months follow the clock. The last test also
 * switches to a second workspace to check that a wage there sees none of the first workspace's
 * budget.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static sk.selsavo.financer.FinApp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

@RunWith(RobolectricTestRunner.class)
public class FinBudgetTest {

    /**
     * Hint expected on the budget list while it has no items.
     */
    private static final String HINT = "Zadefinujte si svoje mesačné výdavky.";

    /** FIN-BUDGET-ITEM-CRUD */
    @Test
    public void itemsAreMadeRenamedAndDeleted() {
        AppDriver app = start();
        app.click("Rozpočet " + period(0));
        sees(app, HINT);
        app.action("Položka rozpočtu");
        sees(app, "Nová položka rozpočtu");
        app.type("Názov položky :", "Jedlo");
        app.type("Popis položky :", "potraviny");
        app.type("Farba položky :", "#FF0000");
        app.action("Save");
        sees(app, "Položka rozpočtu", "Jedlo", "Stavy položky");
        // With no states, an item's amount reads 0.
        assertEquals("0", app.after("Suma :"));
        assertTrue(app.actions().contains("Stav položky"));
        app.back();
        valueIs(app, "Jedlo", "0,00 €");
        assertEquals("potraviny", description(app, "Jedlo"));
        app.click("Jedlo");
        app.action("Edit");
        app.type("Názov položky :", "Strava");
        app.action("Save");
        app.back();
        valueIs(app, "Strava", "0,00 €");
        app.click("Strava");
        app.action("Delete");
        // Deleting the only item brings the empty-list hint back.
        sees(app, HINT);
    }

    /** FIN-BUDGET-ITEM-STATE-CRUD */
    @Test
    public void theNewestStateIsTheAmountOfTheItem() {
        AppDriver app = start();
        app.click("Rozpočet " + period(0));
        create(app, "Položka rozpočtu", "Názov položky :", "Jedlo");
        create(app, "Stav položky", "Rok stavu transakcie :", "2024", "Mesiac stavu transakcie :", "1", "Stav transakcie :", "300");
        sees(app, "Stav transakcie", "2024 / 01");
        app.back();
        // A single state of 300 sets the item amount to 300; the history heading stays hidden
        // until a second state exists.
        valueIs(app, "2024 / 01", "300,00 €");
        assertEquals("300", app.after("Suma :"));
        assertEquals("budget item state", description(app, "2024 / 01"));
        assertFalse(app.shows("História položky"));
        // A newer state (June 2024, 350) becomes the amount and makes the history show.
        create(app, "Stav položky", "Rok stavu transakcie :", "2024", "Mesiac stavu transakcie :", "6", "Stav transakcie :", "350");
        app.back();
        sees(app, "História položky", "350");
        app.click("2024 / 06");
        app.action("Edit");
        app.type("Stav transakcie :", "400");
        app.action("Save");
        app.back();
        // Editing the newest state to 400 changes the amount; deleting it then falls back to
        // January's 300.
        assertEquals("400", app.after("Suma :"));
        app.click("2024 / 06");
        app.action("Delete");
        assertEquals("300", app.after("Suma :"));
        assertFalse(app.shows("2024 / 06"));
        app.back();
        valueIs(app, "Jedlo", "300,00 €");
    }

    /** FIN-BUDGET-MONTH-OVERVIEW */
    @Test
    public void monthShowsSpentAgainstTheBudgetValidThen() {
        AppDriver app = start();
        String[] before = period(-1).split(" / ");
        app.click("Rozpočet " + period(0));
        // Jedlo has 250 from last month and 300 from this month; Byt and Auto start this month at
        // 500 and 100.
        item(app, "Jedlo", before[0], before[1], "250", "" + Y, "" + M, "300");
        item(app, "Byt", "" + Y, "" + M, "500");
        item(app, "Auto", "" + Y, "" + M, "100");
        home(app);
        app.click("Výdavky " + period(0));
        String today = today();
        // Expenses are dated today, so they fall in the current month.
        expense(app, "Jedlo", today, "120");
        expense(app, "Byt", today, "500");
        expense(app, "Auto", today, "150");
        home(app);
        app.click("Rozpočet " + period(0));
        // Spent 120 + 500 + 150 = 770 against a budget of 300 + 500 + 100 = 900, leaving 130.
        valueIs(app, "Spolu", "770,00 € / 900,00 €");
        assertEquals("Rozdiel : 130,00 €", description(app, "Spolu"));
        valueIs(app, "Jedlo", "120,00 € / 300,00 €");
        valueIs(app, "Byt", "500,00 € / 500,00 €");
        valueIs(app, "Auto", "150,00 € / 100,00 €");
        // Colours follow spending against budget: Jedlo under (120 of 300) is green, Byt equal
        // (500 of 500) is blue, Auto over (150 of 100) is red.
        assertEquals(R.drawable.bubble_green_dark, background(app, "Jedlo"));
        assertEquals(R.drawable.bubble_blue_dark, background(app, "Byt"));
        assertEquals(R.drawable.bubble_red_dark, background(app, "Auto"));
        app.click("Predchádzajúci");
        // The title uses month numbers without the leading zero that period() pads, hence
        // Integer.parseInt.
        sees(app, "Rozpočet " + Integer.parseInt(before[0]) + " / " + Integer.parseInt(before[1]));
        // Last month only Jedlo's older state of 250 applies; Byt, whose state starts this month,
        // counts 0.
        valueIs(app, "Jedlo", "250,00 €");
        valueIs(app, "Byt", "0,00 €");
        valueIs(app, "Spolu", "250,00 €");
    }

    /** Budgets follow the stored states of the current workspace: one added before the newest does not win. */
    @Test
    public void budgetsFollowTheStoredStatesOfTheWorkspace() {
        AppDriver app = start();
        app.click("Rozpočet " + period(0));
        // States of last January (400) and of this month (450).
        item(app, "Potraviny", "" + (Y - 1), "1", "400", "" + Y, "" + M, "450");
        home(app);
        app.click("Výdavky " + period(0));
        expense(app, "Potraviny", today(), "45");
        home(app);
        app.click("Rozpočet " + period(0));
        app.click("Potraviny");
        // A state dated June of last year is added after the newest one; being older, it must not
        // take over.
        create(app, "Stav položky", "Rok stavu transakcie :", "" + (Y - 1), "Mesiac stavu transakcie :", "6", "Stav transakcie :", "380");
        app.back();
        app.back();
        // The month still uses 450 from the newest state.
        valueIs(app, "Potraviny", "45,00 € / 450,00 €");
        home(app);
        app.click("Výdavky " + period(0));
        // The month's description is spent over budget: 45 / 450 = 10.0 %.
        assertEquals("10.0 %", description(app, Helper.getMonthDescription(M)));
        home(app);
        app.click("Mzdy " + Y);

        home(app);
        // One step back from the Financer home reaches the screen that offers Other.
        app.back();
        app.click("Other");
        app.click("Change workspace");
        app.createWorkspace("Druhý");
        app.choose("Druhý");
        app.click("Financer");
        app.click("Mzdy " + Y);
        app.action("Mzda");
        app.type("Rok mzdy :", "" + Y);
        app.type("Mesiac mzdy :", "" + M);
        app.action("Save");
        // A wage made in the second workspace, which has no budget items, is expected to show a
        // budget of 0.
        assertEquals("0", WageDriver.field(app, "Rozpočet :"));
    }
}
