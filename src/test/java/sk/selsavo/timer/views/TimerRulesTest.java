/*
 * Checks three Timer rules on documents and views directly rather than through the screens:
 * elapsed work time never drops below zero, a customer's hourly rate comes from the latest
 * contract dated on or before the work's day, and the filter on inactive documents follows the
 * showInactive setting. Each test starts the app and registers with a workspace through AppDriver
 * before it saves any document.
 */
package sk.selsavo.timer.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.ui.components.Link;
import sk.selsavo.timer.TimerSteps;
import sk.selsavo.timer.documents.Contract;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Work;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class TimerRulesTest {

    /**
     * Saves a work whose customer name repeats the task name, in project "P"; an end of 0 leaves
     * it running, so its time counts up to now, as the "Hodina" case shows.
     */
    private static Work work(String task, long start, long end) {
        Work work = new Work();
        work.taskName.setValue(task);
        work.customerName.setValue(task);
        work.projectName.setValue("P");
        work.start.setValue(start);
        work.end.setValue(end);
        work.save(true);
        return work;
    }

    /**
     * Renders one row the way the works list does and returns the elapsed text it writes into the
     * link; the view is built with no customer and no summary links.
     */
    private static String shown(Work work) {
        Link row = new Link();
        new ViewWorks(null, 4, null, null, null).onRowDisplay(row, work);
        return row.getValue();
    }

    @Test
    public void elapsedTimeIsNeverNegative() {
        AppDriver app = TimerSteps.start();
        long now = System.currentTimeMillis();
        // backwards ends an hour before it starts, and ahead starts an hour from now and is still
        // running; both must read 0 rather than a negative span, while Hodina, started 90 minutes
        // ago with no end, gives 90 min = "1:30 h".
        Work backwards = work("Späť", now, now - 3600000);
        Work ahead = work("Vopred", now + 3600000, 0);
        work("Hodina", now - 90 * 60000, 0);
        assertEquals(0, backwards.getTime());
        assertEquals(0, ahead.getTime());
        assertEquals("0:00 h", shown(backwards));
        assertEquals("0:00 h", shown(ahead));
        // Leaving Timer and opening it again rebuilds its home, so the list shows the works saved
        // after it was first drawn; each row's title is the task and project joined by a newline,
        // with the elapsed text as the next text on screen.
        app.back();
        app.click("Timer");
        assertEquals("0:00 h", TimerSteps.after(app, "Späť\nP"));
        assertEquals("0:00 h", TimerSteps.after(app, "Vopred\nP"));
        assertEquals("1:30 h", TimerSteps.after(app, "Hodina\nP"));
    }

    private static void contract(String customerId, int year, int month, int day, double amount) {
        Contract contract = new Contract();
        contract.parent.setValue(customerId);
        contract.year.setValue(year);
        contract.month.setValue(month);
        contract.day.setValue(day);
        contract.amount.setValue(amount);
        contract.save(true);
    }

    /** The price of an hour's work that starts at 10:00 of the day. */
    private static String rate(String customerId, int year, int month, int day) {
        // The paid link gets a zero amount before the row is displayed; toPay then receives the
        // hour's price.
        Link paid = new Link();
        paid.setValue("0,00 €");
        Link toPay = new Link();
        ViewWorks view = new ViewWorks(customerId, 0, paid, toPay, new Link());
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; set leaves the milliseconds of now in
        // place, so the start may fall up to 999 ms after 10:00, which never moves it to another
        // day.
        start.set(year, month - 1, day, 10, 0, 0);
        Work work = new Work();
        work.start.setValue(start.getTimeInMillis());
        work.end.setValue(start.getTimeInMillis() + 3600000);
        view.onRowDisplay(new Link(), work);
        return toPay.getValue();
    }

    @Test
    public void rateIsTheLatestContractDatedOnOrBeforeTheWorkDay() {
        AppDriver.start().registerWithWorkspace("W");
        Customer customer = new Customer();
        customer.save(true);
        String id = customer.id.getValue();
        // The contracts are saved out of date order, so the rate must be chosen by date, not by
        // the order of saving.
        contract(id, 2024, 10, 5, 30);
        contract(id, 2024, 1, 1, 10);
        contract(id, 2024, 3, 2, 20);
        // Traced: 31 Dec 2023 is before every contract and gives 0,00; 1 Mar 2024 is still before
        // the 2 March contract and gives 10,00; the contract's own day counts, so 2 Mar gives
        // 20,00; a customer id with no contracts gives 0,00.
        assertEquals("0,00 €", rate(id, 2023, 12, 31));
        assertEquals("10,00 €", rate(id, 2024, 1, 1));
        assertEquals("10,00 €", rate(id, 2024, 3, 1));
        assertEquals("20,00 €", rate(id, 2024, 3, 2));
        assertEquals("20,00 €", rate(id, 2024, 9, 20));
        assertEquals("30,00 €", rate(id, 2024, 10, 5));
        assertEquals("30,00 €", rate(id, 2025, 1, 1));
        assertEquals("0,00 €", rate("none", 2025, 1, 1));
    }

    @Test
    public void filterKeepsActiveDocumentsUntilInactiveAreAsked() {
        AppDriver.start().registerWithWorkspace("W");
        Customer active = new Customer();
        active.title.setValue("Aktívny");
        active.save(true);
        Customer inactive = new Customer();
        inactive.title.setValue("Neaktívny");
        inactive.save(true);
        // The state is changed only after the save, so the inactive customer is already stored
        // when it is marked.
        inactive.setState(Customer.STATE_INACTIVE);

        // With the default setting, projects and tasks are filtered by "state = 0", and customers
        // load only the active one.
        assertFalse(new SettingsTimer().showInactive.getValue());
        assertEquals("state = 0", new ViewProjects(null).getFolder().getFolderQuery().getCustomQuery());
        assertEquals("state = 0", new ViewTasks(null).getFolder().getFolderQuery().getCustomQuery());
        Folder folder = new ViewCustomers().getFolder();
        folder.loadDocuments(-1);
        assertEquals(1, folder.getDocuments().size());
        assertEquals("Aktívny", folder.getDocuments().get(0).title.getValue());

        // The setting is saved and then read back through a new SettingsTimer to show that it
        // persisted; views built after that have no custom query, and customers load both.
        SettingsTimer settings = new SettingsTimer();
        settings.showInactive.setValue(true);
        settings.save();
        assertTrue(new SettingsTimer().showInactive.getValue());
        assertNull(new ViewProjects(null).getFolder().getFolderQuery().getCustomQuery());
        assertNull(new ViewTasks(null).getFolder().getFolderQuery().getCustomQuery());
        folder = new ViewCustomers().getFolder();
        folder.loadDocuments(-1);
        assertEquals(2, folder.getDocuments().size());
    }
}
