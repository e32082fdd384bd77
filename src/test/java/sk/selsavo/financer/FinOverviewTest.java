/*
 * Robolectric test that fills one month with an account, a plan, an income, budget items, an
 * expense and a wage. It then checks the Financer home summary and the monthly report against
 * those same records. Wage figures are not hard-coded: money() reads them from the wage form and
 * formats them the way the home and report rows show them.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;

import static sk.selsavo.financer.FinApp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.framework.helpers.Formatter;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class FinOverviewTest {

    private static String money(AppDriver app, String label) {
        // Parses the number shown after the label and formats it with the app's money formatter,
        // so it can be compared with summary rows.
        return Formatter.getValueAsMoney(Double.parseDouble(app.after(label)));
    }

    /** FIN-HOME-SUMMARY and FIN-MONTH-REPORT, on the same records. */
    @Test
    public void homeAndReportSumTheMonth() {
        AppDriver app = start();
        String y = "" + Y, m = "" + M;
        String[] before = period(-1).split(" / "), after = period(1).split(" / ");
        String today = today();
        app.click("Kontá");
        account(app, "Bežný", y, m, "1000");
        home(app);
        app.click("Plány");
        // A plan to next year at 10% turns 1000 into 1100.
        plan(app, "Bežný", "" + (Y + 1), "0", "10");
        home(app);
        app.click("Príjmy " + period(0));
        create(app, "Príjem", "Dátum príjmu :", today, "Suma príjmu :", "1500");
        home(app);
        app.click("Rozpočet " + period(0));
        // Jedlo: 350 last month, 400 this month, 999 next month.
        item(app, "Jedlo", before[0], before[1], "350", y, m, "400", after[0], after[1], "999");
        // its first state lies after the month before
        item(app, "Byt", y, m, "600");
        home(app);
        app.click("Výdavky " + period(0));
        expense(app, "Jedlo", today, "300");
        home(app);
        app.click("Mzdy " + y);
        create(app, "Mzda", "Odmeny :", "1000");
        String gross = money(app, "Hrubá mzda :"), superGross = money(app, "Super hrubá mzda :");
        String clean = money(app, "Čistý príjem spolu so stravnými lístkami :");
        double cleanValue = Double.parseDouble(app.after("Čistý príjem :"));
        home(app);
        valueIs(app, "Kontá", "1000,00 €");
        // The budget row sums 400 + 600 = 1000, and the Financie row nets income against expense:
        // 1500 - 300 = 1200.
        valueIs(app, "Plány", "1100,00 €");
        valueIs(app, "Príjmy " + period(0), "1500,00 €");
        valueIs(app, "Rozpočet " + period(0), "1000,00 €");
        valueIs(app, "Výdavky " + period(0), "300,00 €");
        valueIs(app, "Financie " + period(0), "1200,00 €");
        valueIs(app, "Mzdy " + y, clean);

        app.click("Prehľad");
        sees(app, "Report " + period(0));
        // Counts are shown as doubles.
        valueIs(app, "Počet kont", "1.0");
        valueIs(app, "Stav plánov", "1100,00 €");
        valueIs(app, "Počet príjmov", "1.0");
        valueIs(app, "Suma rozpočtu", "1000,00 €");
        valueIs(app, "Počet položiek", "2.0");
        valueIs(app, "Suma výdavkov", "300,00 €");
        valueIs(app, "Rozdiel oproti príjmom", "1200,00 €");
        // the budget's rows in the expenses part: budget - expenses, expenses / budget
        sees(app, "700,00 €", "30.0%");
        // the wage shown is the one of the month before
        app.action("Ďalší mesiac");
        sees(app, "Report " + period(1), period(0));
        valueIs(app, "Hrubá mzda", gross);
        valueIs(app, "Super hrubá mzda", superGross);
        valueIs(app, "Čistá mzda", Formatter.getValueAsMoney(cleanValue));
        valueIs(app, "Čistý príjem", clean);
        // Next month's budget takes Jedlo's newest 999 plus Byt's 600 = 1599; the difference
        // subtracts that from the net wage.
        valueIs(app, "Suma rozpočtu", "1599,00 €");
        valueIs(app, "Rozdiel oproti rozpočtu", Formatter.getValueAsMoney(cleanValue - 1599));
        app.action("Predchádzajúci mesiac");
        app.action("Predchádzajúci mesiac");
        sees(app, "Report " + period(-1));
        // Two steps back land on last month, where only Jedlo's 350 counts.
        valueIs(app, "Počet položiek", "1.0");
        valueIs(app, "Suma rozpočtu", "350,00 €");
    }
}
