/*
 * Robolectric tests of plans, which project an account's balance forward from its latest state
 * with a yearly contribution and interest. The local accounts() helper creates accounts with one
 * January state each and opens the plans list. The expected numbers match adding the contribution
 * first and then the interest for each year, e.g. (1000 + 100) × 1.05 = 1155.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;

import static sk.selsavo.financer.FinApp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FinPlansTest {

    /**
     * Hint expected while the plans list is empty.
     */
    private static final String HINT = "Naplánujte si budúcnosť kont, zadefinovaním ročného prírastku konta a prípadného úroku.";

    private static AppDriver accounts(String... accountStates) {
        AppDriver app = start();
        app.click("Kontá");
        for (int i = 0; i < accountStates.length; i += 2) {
            // The first account starts at 1000 and any further one at 500, each in January of its
            // given year.
            account(app, accountStates[i], accountStates[i + 1], "1", i == 0 ? "1000" : "500");
        }
        home(app);
        app.click("Plány");
        return app;
    }

    /** FIN-PLAN-CRUD */
    @Test
    public void plansListTheirFinishAndChange() {
        AppDriver app = accounts("Bežný", "2024");
        sees(app, HINT);
        plan(app, "Bežný", "2026", "100", "5");
        // 2024 to 2026 is two years: (1000 + 100) × 1.05 = 1155, then (1155 + 100) × 1.05 =
        // 1317.75.
        valueIs(app, "Bežný", "1317,75 €");
        assertEquals("2024 - 2026", description(app, "Bežný"));
        valueIs(app, "Spolu", "1317,75 €");
        app.click("Bežný");
        app.action("Edit");
        app.type("Koncový rok :", "2025");
        app.action("Save");
        app.back();
        // Ending in 2025 leaves one year: 1155.
        valueIs(app, "Bežný", "1155,00 €");
        app.click("Bežný");
        app.action("Delete");
        sees(app, HINT);
        // With no plans left, the total falls to 0.
        valueIs(app, "Spolu", "0,00 €");
    }

    /** FIN-PLAN-PROJECTION */
    @Test
    public void formProjectsFromTheLatestStateOfThePickedAccount() {
        AppDriver app = accounts("A", "2024", "B", "2025");
        app.action("Plán");
        pick(app, "- not chosen -", "A");
        app.type("Koncový rok :", "2026");
        app.type("Ročný príspevok :", "100");
        app.type("Ročný úrok :", "5");
        assertEquals("2024", app.after("Začiatočný rok :"));
        assertEquals("1000", app.after("Začiatočný stav konta :"));
        assertEquals("1317.75", app.after("Koncový stav konta :"));
        // The picker now shows A, the account picked before.
        pick(app, "A", "B");
        app.type("Ročný úrok :", "10");
        assertEquals("2025", app.after("Začiatočný rok :"));
        // B starts in 2025 at 500, and the contribution of 100 is kept: (500 + 100) × 1.1 = 660.
        assertEquals("660", app.after("Koncový stav konta :"));
        app.action("Save");
        // The saved plan lists its start year and its projected years.
        valueIs(app, "2025", "500,00 €");
        valueIs(app, "2026", "660,00 €");
        assertEquals("plánovaný stav konta", description(app, "2026"));
    }

    /** FIN-PLANS-REPORT */
    @Test
    public void reportCompoundsAllPlansFromTheEarliestYear() {
        AppDriver app = accounts("A", "2024", "B", "2025");
        plan(app, "A", "2026", "100", "5");
        plan(app, "B", "2026", "0", "10");
        app.click("Spolu");
        assertEquals("1000,00 €", app.after("Počiatočný stav kont"));
        assertEquals("1867,75 €", app.after("Konečný stav kont"));
        // Growth averaged over the two years from 2024: (1867.75 - 1000) / 2 = 433.875, shown as
        // 433,88.
        assertEquals("433,88 €", app.after("Priemerný ročný príraštok"));
        valueIs(app, "2024", "1000,00 €");
        // 2025 sums A's projected 1155 and B's starting 500 = 1655; 2026 is 1317.75 + 550 =
        // 1867.75.
        valueIs(app, "2025", "1655,00 €");
        assertEquals("A: 1317,75 €\nB: 550,00 €\n", description(app, "2026"));
    }

    /** The account picked after the other values still projects the plan. */
    @Test
    public void pickingTheAccountLastProjectsThePlan() {
        AppDriver app = accounts("A", "2025");
        app.action("Plán");
        app.type("Koncový rok :", "2027");
        app.type("Ročný príspevok :", "100");
        pick(app, "- not chosen -", "A");
        assertEquals("2025", app.after("Začiatočný rok :"));
        assertEquals("1000", app.after("Začiatočný stav konta :"));
        // With no interest typed, two contributions of 100 from 2025 to 2027 give 1200.
        assertEquals("1200", app.after("Koncový stav konta :"));
    }
}
