/*
 * Checks the timer screens: customers, projects and tasks, starting and stopping work, contracts,
 * payments, billing totals and the active/inactive filter. Each test begins with start() from
 * TimerSteps, builds its data through that class's steps (customer, child, twoWorks, dated,
 * times), and checks the result with its checks after and row. backs() presses back a fixed number
 * of times to reach the home screen or a list. The exact count depends on how deep the preceding
 * steps leave the app. Each test stands alone.
 */
package sk.selsavo.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.selsavo.timer.TimerSteps.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class TimerJobsTest {

    /**
     * Today as an unpadded "d.m.yyyy", adding 1 because Calendar months are 0-based, to match the
     * work form's end-day value.
     */
    private static String today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.DAY_OF_MONTH) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.YEAR);
    }

    private static void backs(AppDriver app, int count) {
        for (int i = 0; i < count; i++) {
            app.back();
        }
    }

    /** TIMER-ACTIVE-WORKS */
    @Test
    public void homeListsRunningWorksWithElapsedTime() {
        AppDriver app = start();
        // A fresh start shows the four lists and no running work or options.
        assertTrue(app.shows("Zákazníci") && app.shows("Projekty") && app.shows("Úlohy") && app.shows("Práce"));
        assertFalse(app.shows("Aktívna úloha") || app.shows("Možnosti"));
        customer(app, "Acme");
        child(app, "Projekt", "Názov projektu :", "Web");
        child(app, "Úloha", "Názov úlohy :", "Návrh");
        app.click("Začať pracovať");
        // the running work started 90 minutes ago; its end stays blank
        Calendar started = Calendar.getInstance();
        started.add(Calendar.MINUTE, -90);
        open(app, "Návrh");
        app.action("Edit");
        // The day and time are typed unpadded, with Calendar's 0-based month raised by 1.
        app.type("Začiatok práce - deň :", started.get(Calendar.DAY_OF_MONTH) + "." + (started.get(Calendar.MONTH) + 1) + "." + started.get(Calendar.YEAR));
        app.type("Začiatok práce - čas :", started.get(Calendar.HOUR_OF_DAY) + ":" + started.get(Calendar.MINUTE));
        app.action("Save");
        // Five backs lead from the work form to the home screen.
        backs(app, 5);
        assertEquals("Návrh", after(app, "Aktívna úloha"));
        assertEquals("Acme\nWeb", after(app, "Návrh"));
        // The typed start drops the seconds, so between 90 and 91 minutes may have passed when the
        // list shows; either 1:30 or 1:31 passes.
        assertTrue(after(app, "Acme\nWeb"), after(app, "Acme\nWeb").matches("1:3[01] h"));
        row(app, "Návrh", null, "bubble_green");
        // "Možnosti" follows the elapsed time, two texts after the customer and project line.
        assertEquals("Možnosti", app.texts().get(app.texts().indexOf("Acme\nWeb") + 2));
        app.click("Návrh");
        assertEquals("ScreenFormWork", AppDriver.screenName());
        assertTrue(app.shows("Zastaviť prácu"));
    }

    /** TIMER-CUSTOMER-CRUD */
    @Test
    public void customerIsCreatedToggledRenamedAndDeleted() {
        AppDriver app = start();
        app.click("Zákazníci");
        app.action("Zákazník");
        assertTrue(app.shows("Nový zákazník"));
        app.type("Názov zákazníka :", "Acme");
        app.type("Popis zákazníka :", "stály klient");
        app.action("Save");
        // A saved customer shows these texts, including the billing rows.
        for (String text : new String[]{"Zákazník", "Acme", "stály klient", "Deaktivovať", "Projekty", "Kontrakty", "Platby", "Zaplatené", "Zaplatiť", "Rozdiel", "Práce"}) {
            assertTrue(text, app.shows(text));
        }
        assertTrue(app.actions().containsAll(Arrays.asList("Projekt", "Kontrakt", "Platba")));
        app.click("Deaktivovať");
        assertTrue(app.shows("Aktivovať") && !app.shows("Deaktivovať"));
        app.click("Aktivovať");
        assertTrue(app.shows("Deaktivovať"));
        app.action("Edit");
        app.type("Názov zákazníka :", "Acme Corp");
        app.action("Save");
        app.back();
        assertEquals("stály klient", after(app, "Acme Corp"));
        app.click("Acme Corp");
        app.click("Deaktivovať");
        app.back();
        // The deactivated customer is hidden from the list after returning to it.
        assertFalse(app.shows("Acme Corp"));
        app.back();
        customer(app, "Beta");
        app.action("Delete");
        // Deleting returns to the customers list.
        assertEquals("ScreenViewCustomers", AppDriver.screenName());
        assertFalse(app.shows("Beta"));
    }

    /** TIMER-CUSTOMER-BILLING */
    @Test
    public void customerShowsPaidToPayAndDifference() {
        AppDriver app = start();
        twoWorks(app);
        backs(app, 2);
        // Both contracts carry an amount of 10 and 20. The billing totals below show the amount
        // applied to each work.
        dated(app, "Kontrakt", 2024, 1, 1, "10");
        dated(app, "Kontrakt", 2024, 3, 2, "20");
        dated(app, "Platba", 2024, 3, 15, "50");
        // 1.5 h at the rate of 1.1. and 2 h at the rate of 2.3.
        times(app, "Návrh", "1.3.2024", "9:00", "1.3.2024", "10:30");
        times(app, "Testovanie", "2.3.2024", "8:00", "2.3.2024", "10:00");
        // Only the payment of 50 counts as paid.
        row(app, "Zaplatené", "50,00 €", null);
        // 1.5 h × 10 + 2 h × 20 = 15 + 40 = 55.
        row(app, "Zaplatiť", "55,00 €", null);
        // Paid minus due: 50 − 55 = −5, with a red bubble for a shortfall.
        row(app, "Rozdiel", "-5,00 €", "bubble_red");
        dated(app, "Platba", 2024, 3, 20, "10");
        // A further 10 gives 60 − 55 = 5, shown green.
        row(app, "Rozdiel", "5,00 €", "bubble_green");
    }

    /** TIMER-PROJECT-CRUD */
    @Test
    public void projectIsCreatedToggledRenamedAndDeleted() {
        AppDriver app = start();
        customer(app, "Acme");
        app.action("Projekt");
        assertTrue(app.shows("Nový projekt"));
        // A project created from a customer already names that customer.
        assertEquals("Acme", after(app, "Zákazník : "));
        app.type("Názov projektu :", "Web");
        app.type("Popis projektu :", "e-shop");
        app.action("Save");
        for (String text : new String[]{"Projekt", "Web", "Deaktivovať", "Úlohy", "Práce"}) {
            assertTrue(text, app.shows(text));
        }
        assertTrue(app.actions().contains("Úloha"));
        app.click("Deaktivovať");
        app.click("Aktivovať");
        assertTrue(app.shows("Deaktivovať"));
        app.back();
        assertEquals("e-shop", after(app, "Web"));
        backs(app, 2);
        app.click("Projekty");
        // The project list offers only the filter action, so projects are created from a customer.
        assertEquals(Arrays.asList("Všetky dokumenty"), app.actions());
        app.click("Web");
        app.action("Edit");
        app.type("Názov projektu :", "Web 2");
        app.action("Save");
        app.back();
        assertTrue(app.shows("Web 2"));
        app.click("Web 2");
        app.action("Delete");
        // Deleting returns to the projects list.
        assertEquals("ScreenViewProjects", AppDriver.screenName());
        assertFalse(app.shows("Web 2"));
    }

    /** TIMER-TASK-CRUD */
    @Test
    public void taskIsCreatedWithTypeRenamedAndToggled() {
        AppDriver app = start();
        customer(app, "Acme");
        child(app, "Projekt", "Názov projektu :", "Web");
        app.action("Úloha");
        assertTrue(app.shows("Nová úloha"));
        assertEquals("Acme", after(app, "Zákazník : "));
        assertEquals("Web", after(app, "Projekt : "));
        app.type("Názov úlohy :", "Návrh");
        app.click("Chyba");
        app.action("Save");
        // The chosen type replaces the default "Nešpecifikovaná".
        assertEquals("Chyba", after(app, "Typ úlohy :"));
        assertFalse(app.shows("Nešpecifikovaná"));
        assertTrue(app.shows("Začať pracovať") && app.shows("Deaktivovať") && app.shows("Práce"));
        app.click("Začať pracovať");
        app.action("Edit");
        app.type("Názov úlohy :", "Analýza");
        app.action("Save");
        // the rename reaches the task's work
        assertEquals("Acme\nWeb", after(app, "Analýza"));
        app.click("Deaktivovať");
        assertTrue(app.shows("Aktivovať"));
        backs(app, 4);
        app.click("Úlohy");
        assertEquals(Arrays.asList("Všetky dokumenty"), app.actions());
        // The deactivated task is hidden because the list shows active documents by default.
        assertFalse(app.shows("Analýza"));
    }

    /** TIMER-WORK-START */
    @Test
    public void startingWorkStopsTheOtherRunningWork() {
        AppDriver app = start();
        twoWorks(app);
        // After twoWorks the task on screen has running work, so only the stop button shows.
        assertTrue(app.shows("Zastaviť prácu") && !app.shows("Začať pracovať"));
        backs(app, 4);
        // Only the work started last is active on the home screen; the first one has been stopped.
        assertEquals("Testovanie", after(app, "Aktívna úloha"));
        assertFalse(app.shows("Návrh"));
        app.click("Práce");
        // The running work has a green bubble in the works list.
        row(app, "Testovanie", null, "bubble_green");
        assertEquals("Acme\nWeb", after(app, "Návrh"));
        app.back();
        app.click("Úlohy");
        app.click("Návrh");
        // The first task can be started again, so its work was stopped.
        assertTrue(app.shows("Začať pracovať") && !app.shows("Zastaviť prácu"));
    }

    /** TIMER-WORK-STOP */
    @Test
    public void workStopsFromTaskAndFromWorkForm() {
        AppDriver app = start();
        customer(app, "Acme");
        child(app, "Projekt", "Názov projektu :", "Web");
        child(app, "Úloha", "Názov úlohy :", "Návrh");
        app.click("Začať pracovať");
        app.click("Zastaviť prácu");
        // Stopping from the task swaps the button back to starting.
        assertTrue(app.shows("Začať pracovať") && !app.shows("Zastaviť prácu"));
        app.click("Začať pracovať");
        backs(app, 4);
        app.click("Návrh");
        // The end-day value is empty, so the next text is the end-time label.
        assertEquals("Koniec práce - čas :", after(app, "Koniec práce - deň :"));
        app.click("Zastaviť prácu");
        assertFalse(app.shows("Zastaviť prácu") || app.shows("Možnosti"));
        // Stopping fills in today's date as the end day and removes the options.
        assertEquals(today(), after(app, "Koniec práce - deň :"));
        app.back();
        assertFalse(app.shows("Aktívna úloha"));
    }

    /** TIMER-WORK-CRUD */
    @Test
    public void worksAreTypedAndGroupedByYearMonthAndDay() {
        AppDriver app = start();
        twoWorks(app);
        backs(app, 4);
        app.click("Práce");
        times(app, "Návrh", "1.3.2024", "9:00", "1.3.2024", "10:30");
        times(app, "Testovanie", "2.3.2024", "8:00", "2.3.2024", "10:00");
        // Works are grouped by year (red), month (blue-green) and day (blue): 1:30 h + 2:00 h =
        // 3:30 h for the year and the month.
        row(app, "2024", "3:30 h", "bubble_red");
        // The month row sums the same two works as the year row, with a green bubble.
        row(app, "2024 / 3", "3:30 h", "bubble_green");
        row(app, "2.3.2024", "2:00 h", "bubble_blue");
        row(app, "1.3.2024", "1:30 h", "bubble_blue");
        row(app, "Spolu", "3:30 h", null);
        // The newer day is listed first.
        assertTrue(app.texts().indexOf("2.3.2024") < app.texts().indexOf("1.3.2024"));
        // Search matches without regard to case and narrows the total to the matching work.
        app.type("Search :", "testovanie");
        assertFalse(app.shows("Návrh"));
        row(app, "Spolu", "2:00 h", null);
        // Clearing the search shows every work again.
        app.type("Search :", "");
        app.click("Návrh");
        assertEquals("9:00", after(app, "Začiatok práce - čas :"));
        assertEquals("10:30", after(app, "Koniec práce - čas :"));
        app.action("Delete");
        assertFalse(app.shows("Návrh"));
        // After deleting the first work, only the 2:00 h work remains in the total.
        row(app, "Spolu", "2:00 h", null);
    }

    /** TIMER-CONTRACT-CRUD */
    @Test
    public void contractIsListedUnderContractsNotPayments() {
        AppDriver app = start();
        customer(app, "Acme");
        app.action("Kontrakt");
        assertTrue(app.shows("Nový kontrakt"));
        assertEquals("Acme", after(app, "Zákazník : "));
        // The year defaults to the current year.
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), after(app, "Rok :"));
        app.type("Rok :", "2024");
        app.type("Mesiac :", "3");
        app.type("Deň :", "5");
        // The amount uses a decimal comma; "12,5" is shown as "12,50 €".
        app.type("Suma :", "12,5");
        app.action("Save");
        // The form shows the date zero padded as year.month.day, while the list shows it as
        // unpadded day.month.year.
        assertTrue(app.shows("2024.03.05"));
        app.back();
        row(app, "5.3.2024", "12,50 €", null);
        // The contract's row comes before the "Platby" header, so it is listed under contracts.
        assertEquals("Platby", app.texts().get(app.texts().indexOf("12,50 €") + 1));
        // A contract adds nothing to the paid total.
        row(app, "Zaplatené", "0,00 €", null);
        app.click("5.3.2024");
        assertEquals("ScreenFormContract", AppDriver.screenName());
        app.action("Delete");
        assertFalse(app.shows("5.3.2024"));
    }

    /** TIMER-PAYMENT-CRUD */
    @Test
    public void paymentsAreListedAndSummedIntoPaid() {
        AppDriver app = start();
        customer(app, "Acme");
        dated(app, "Platba", 2024, 3, 15, "50");
        dated(app, "Platba", 2024, 4, 1, "30");
        row(app, "15.3.2024", "50,00 €", null);
        row(app, "1.4.2024", "30,00 €", null);
        row(app, "Zaplatené", "80,00 €", null);
        // With no works nothing is due, so the difference equals the 80 paid and shows green.
        row(app, "Rozdiel", "80,00 €", "bubble_green");
        app.click("1.4.2024");
        assertTrue(app.shows("Platba") && app.shows("2024.04.01"));
        app.action("Edit");
        app.type("Suma :", "20");
        app.action("Save");
        app.back();
        // Changing 30 to 20 lowers the paid total to 50 + 20 = 70.
        row(app, "Zaplatené", "70,00 €", null);
    }

    /** TIMER-FILTER-ACTIVE */
    @Test
    public void filterShowsInactiveDocumentsAndIsKept() {
        AppDriver app = start();
        customer(app, "Acme");
        child(app, "Projekt", "Názov projektu :", "Web");
        app.click("Deaktivovať");
        app.back();
        // A deactivated project is hidden in the default list of active documents.
        assertFalse(app.shows("Web"));
        // The list offers only the action that switches to the other filter.
        assertTrue(app.actions().contains("Všetky dokumenty") && !app.actions().contains("Aktívne dokumenty"));
        app.action("Všetky dokumenty");
        // In the unfiltered list, the inactive project shows a red bubble.
        row(app, "Web", null, "bubble_red");
        assertTrue(app.actions().contains("Aktívne dokumenty") && !app.actions().contains("Všetky dokumenty"));
        backs(app, 2);
        app.click("Projekty");
        // The chosen filter still applies when the projects list is opened again from the home
        // screen.
        row(app, "Web", null, "bubble_red");
        app.action("Aktívne dokumenty");
        assertFalse(app.shows("Web"));
    }
}
