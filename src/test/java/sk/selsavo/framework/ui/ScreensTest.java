/*
 * Checks the framework's screen behaviour by clicking through the app's own screens from a new
 * workspace. It covers links and back, list search and new documents, form edit, save and delete,
 * pickers, selectors and check boxes, and toolbar and menu actions. Documents used as data are
 * saved directly before the screens that show them are opened. A form counts as editable when a
 * visible EditText lies under the content view. The shown document is read from the current
 * ScreenForm, so that helper works only while a form is on screen.
 */
package sk.selsavo.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import sk.selsavo.diar.documents.Goal;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.informer.documents.Company;
import sk.selsavo.informer.documents.Person;
import sk.selsavo.timer.documents.Customer;
import sk.selsavo.timer.documents.Project;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

/**
 * The framework's screens, forms, lists and controls, through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static boolean editable(AppDriver app) {
        return hasEditText(app.activity.findViewById(R.id.content));
    }

    /**
     * Walks the view tree depth first and stops at the first visible EditText; hidden ones do not
     * count.
     */
    private static boolean hasEditText(android.view.View view) {
        if (view instanceof EditText && view.getVisibility() == android.view.View.VISIBLE) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasEditText(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String shownDocumentId() {
        return ((ScreenForm) Screen.getCurrentScreen()).getForm().getDocument().id.getValue();
    }

    private static Customer customer(String title) {
        Customer customer = new Customer();
        customer.title.setValue(title);
        customer.save(true);
        return customer;
    }

    @Test
    public void linkScreenOpensItsScreenAndBackReturns() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        app.click("Other");
        assertEquals("ScreenOther", AppDriver.screenName());
        app.back();
        // Back from the linked screen returns to Home.
        assertTrue(Screen.getCurrentScreen() instanceof sk.selsavo.univerozum.screens.ScreenHome);
    }

    @Test
    public void listShowsItsDocumentsSearchNarrowsAndNewDocumentOpensEditable() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        customer("Alfa");
        customer("Beta");
        app.click("Timer");
        app.click("Zákazníci");
        assertTrue(app.shows("Alfa") && app.shows("Beta"));
        // Searching "alf" keeps Alfa and hides Beta, so the search here does not depend on letter
        // case.
        app.type("Search :", "alf");
        assertTrue(app.shows("Alfa"));
        assertFalse(app.shows("Beta"));
        app.action("Zákazník");
        assertEquals("Nový zákazník", Screen.getCurrentScreen().getTitle());
        // A new document opens with its form already editable, unlike the existing one in the next
        // test.
        assertTrue(editable(app));
    }

    @Test
    public void formOpensReadOnlyEditsSavesWithAfterSaveAndDeletes() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        Customer customer = customer("Alfa");
        Project project = new Project();
        project.parent.setValue(customer.id.getValue());
        project.save(true);
        app.click("Timer");
        app.click("Zákazníci");
        app.click("Alfa");
        assertFalse(editable(app));
        app.action("Edit");
        assertTrue(editable(app));
        app.type("Názov zákazníka :", "Alfa s.r.o.");
        app.action("Save");
        assertFalse(editable(app));
        assertEquals("Alfa s.r.o.", Document.load(customer.id.getValue(), Customer.class, true).title.getValue());
        // Saving the customer also renames it in its project's customerName.
        assertEquals("Alfa s.r.o.", ((Project) Document.load(project.id.getValue(), Project.class, true)).customerName.getValue());
        app.action("Delete");
        assertNull(Document.load(customer.id.getValue(), Customer.class, true));
        // Deleting returns to the customers list.
        assertEquals("ScreenViewCustomers", AppDriver.screenName());
    }

    @Test
    public void pickerSelectorAndCheckBoxStoreTheirValues() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        Company company = new Company();
        company.companyName.setValue("ACME");
        company.save(true);
        app.click("Informer");
        app.click("Kontakty");
        app.click("Osoby");
        app.action("Osoba");
        // privátny is stored as state 1. The selector, clicked on its "- not chosen -" text, lists
        // companies, and picking ACME sets the person's parent to the company's id.
        app.click("privátny");
        app.type("Priezvisko osoby :", "Novák");
        app.click("- not chosen -");
        app.click("ACME");
        app.action("Save");
        Person person = (Person) Document.load(shownDocumentId(), Person.class, true);
        assertEquals(1, person.state.getValue());
        assertEquals(company.id.getValue(), person.parent.getValue());

        // Four backs leave the form, Osoby, Kontakty and Informer, to reach Home.
        app.back();
        app.back();
        app.back();
        app.back();
        app.click("Diar");
        app.click("Goals");
        app.action("Goal");
        // Clicking the check box label sets completed to true.
        app.click("completed");
        app.action("Save");
        Goal goal = (Goal) Document.load(shownDocumentId(), Goal.class, true);
        assertTrue(goal.completed.getValue());
    }

    @Test
    public void menuActionAndBottomToolbarButtonRun() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        app.click("Diar");
        app.click("Day");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // Next on the day screen moves to tomorrow, shown as d.M.yyyy.
        app.click("Next");
        assertTrue(app.text(), app.text().contains(new SimpleDateFormat("d.M.yyyy").format(day.getTime())));
        day.add(Calendar.MONTH, 1);
        // The Next month menu action moves one month on from the shown day; the check matches the
        // ".month.year" end of the date.
        app.action("Next month");
        assertTrue(app.text(), app.text().contains("." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.YEAR)));
    }
}
