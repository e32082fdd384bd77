/*
 * Robolectric tests that drive the Financer accounts screens through AppDriver and the FinApp
 * helpers. They create, edit and delete accounts and their dated states, then read totals,
 * descriptions and row backgrounds from the list, the per-year report and the plans screen. Each
 * test opens its own workspace with start(), so no data carries between tests. Navigation relies
 * on back() returning from a state form to its account form, and from there to the list.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static sk.selsavo.financer.FinApp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.framework.ui.Screen;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FinAccountsTest {

    /** FIN-ACCOUNT-CRUD */
    @Test
    public void accountsListWithTotalsAndGoWithTheirStates() {
        AppDriver app = start();
        app.click("Kontá");
        sees(app, "Kontá predstavujú umiestnenia financií ako je napríklad účet, životná poistka, doplnkové dôchodkové sporenie atď.");
        create(app, "Konto", "Meno konta :", "Bežný", "Popis konta :", "výplatný", "IBAN :", "SK31");
        // Adds the state from the account form just saved; the two back() calls then return
        // through the account form to the list.
        create(app, "Stav konta", "Stav konta :", "1200");
        app.back();
        app.back();
        app.action("Konto");
        app.type("Meno konta :", "Úver");
        // tick() toggles the box rather than setting it, so Úver ends up in the non-disposable
        // total while Bežný, left as it was, counts as disposable.
        tick(app, "disponibilný");
        app.action("Save");
        create(app, "Stav konta", "Stav konta :", "-500");
        app.back();
        app.back();
        // Totals: 1200 + (-500) = 700 overall, split into 1200 disposable and -500 non-disposable.
        valueIs(app, "Spolu", "700,00 €");
        valueIs(app, "Spolu disponibilné", "1200,00 €");
        valueIs(app, "Spolu nedisponibilné", "-500,00 €");
        // The row description joins the account description and the IBAN with a newline.
        assertEquals("výplatný\nSK31", description(app, "Bežný"));
        // Bežný (1200, disposable) is expected on the green bubble and Úver (-500) on the red one.
        assertEquals(Screen.getBubbleGreenResourceId(), background(app, "Bežný"));
        assertEquals(Screen.getBubbleRedResourceId(), background(app, "Úver"));

        app.click("Bežný");
        app.action("Edit");
        app.type("Meno konta :", "Bežný účet");
        app.action("Save");
        app.back();
        // After renaming, the row is found under its new title with its balance unchanged.
        valueIs(app, "Bežný účet", "1200,00 €");
        app.click("Úver");
        app.action("Delete");
        valueIs(app, "Spolu", "1200,00 €");
        assertFalse(app.shows("Úver"));
        // the report of the states finds none of the deleted account
        app.click("Spolu");
        // States made without a year or month are expected under the current year Y in the report.
        valueIs(app, "" + Y, "1200,00 €");
    }

    /** FIN-ACCOUNT-STATE-CRUD */
    @Test
    public void statesSetTheBalanceAndRecalculateThePlans() {
        AppDriver app = start();
        app.click("Kontá");
        // One state of June 2023 at 1000; the plan to 2025 at 10% interest compounds it twice:
        // 1000 × 1.1 × 1.1 = 1210.
        account(app, "Bežný", "2023", "6", "1000");
        home(app);
        app.click("Plány");
        plan(app, "Bežný", "2025", "0", "10");
        valueIs(app, "Bežný", "1210,00 €");
        home(app);
        app.click("Kontá");
        app.click("Bežný");
        create(app, "Stav konta", "Rok stavu konta :", "2024", "Mesiac stavu konta :", "6", "Stav konta :", "1200");
        sees(app, "Stav konta", "2024 / 06");
        app.back();
        // The history list is expected only once the account has a second state.
        sees(app, "História konta", "1200");
        assertEquals("1200", app.after("Stav konta :"));
        // Yearly growth is measured against the older state: 1200 - 1000 = 200, which is 20% of
        // 1000.
        assertEquals("200", app.after("Ročný prírastok :"));
        assertEquals("nárast o 20.0%", description(app, "2024 / 06"));
        app.click("2024 / 06");
        app.action("Edit");
        app.type("Stav konta :", "1500");
        app.action("Save");
        app.back();
        assertEquals("1500", app.after("Stav konta :"));
        home(app);
        app.click("Plány");
        // The plan re-projects from the newer, edited state: 1500 × 1.1 = 1650 for the single year
        // from 2024 to 2025.
        valueIs(app, "Bežný", "1650,00 €");
        assertEquals("2024 - 2025", description(app, "Bežný"));
        home(app);
        app.click("Kontá");
        app.click("Bežný");
        app.click("2024 / 06");
        app.action("Delete");
        // Deleting the newer state falls back to the 2023 balance of 1000 and hides the history,
        // since only one state is left.
        assertEquals("1000", app.after("Stav konta :"));
        assertFalse(app.text(), app.shows("História konta"));
    }

    /** FIN-ACCOUNTS-REPORT */
    @Test
    public void reportTotalsTheLatestStatesPerYear() {
        AppDriver app = start();
        app.click("Kontá");
        // A has 1000 in 2022 and 1500 in 2024; B has 500 in 2023.
        account(app, "A", "2022", "1", "1000", "2024", "1", "1500");
        account(app, "B", "2023", "1", "500");
        app.click("Spolu");
        valueIs(app, "2022", "1000,00 €");
        // Each year sums the latest state of every account up to then: 2023 is 1000 (A) + 500 (B)
        // = 1500, and 2024 is 1500 + 500 = 2000.
        valueIs(app, "2023", "1500,00 €");
        valueIs(app, "2024", "2000,00 €");
        assertEquals("nárast o 50.0%", description(app, "2023"));
        // Growth against the year before: 1000 to 1500 is 50%, and 1500 to 2000 is 33.33% after
        // rounding.
        assertEquals("nárast o 33.33%", description(app, "2024"));
        // Newer years are listed above older ones.
        assertTrue(app.texts().indexOf("2024") < app.texts().indexOf("2022"));
        assertEquals("2000,00 €", app.after("Aktuálny stav kont"));
        assertEquals("1000,00 €", app.after("Priemerný ročný prírastok kont"));
    }

    /** A state added from a form still in edit mode stays its balance once the user comes back. */
    @Test
    public void aStateAddedWhileEditingIsNotOverwritten() {
        AppDriver app = start();
        app.click("Kontá");
        app.action("Konto");
        app.type("Meno konta :", "Bežný");
        // The state is added straight from the new account's form; the Edit and Save that follow
        // must leave the balance at 3000.
        create(app, "Stav konta", "Rok stavu konta :", "2026", "Mesiac stavu konta :", "12", "Stav konta :", "3000");
        app.back();
        app.action("Edit");
        app.action("Save");
        assertEquals("3000", app.after("Stav konta :"));
        home(app);
        app.click("Rozpočet " + period(0));
        app.action("Položka rozpočtu");
        app.type("Názov položky :", "Jedlo");
        // Same check for a budget item: its amount, shown under Suma, must stay at the state's 100
        // after Edit and Save.
        create(app, "Stav položky", "Stav transakcie :", "100");
        app.back();
        app.action("Edit");
        app.action("Save");
        assertEquals("100", app.after("Suma :"));
    }
}
