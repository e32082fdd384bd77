/*
 * Drives the diary through its screens as a user would, mostly as a new owner in a workspace of
 * his own from Diar.owner. Tests use the DZIO owner where a part belongs to that shared workspace.
 * Dates are built from Diar.TODAY and formatted with title, so the expectations follow the day the
 * tests run, and forms saved with only a name are expected to take today's date. After each step
 * that shows a Day, Month or Calendar screen the test calls Diar.loaded, because those screens
 * fill their days over several steps. The back counts follow the screens actually opened and must
 * match that path exactly.
 */
package sk.selsavo.diar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.selsavo.diar.Diar.TODAY;
import static sk.selsavo.diar.Diar.title;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

/**
 * The diary's jobs, each from the app's start through Home > Diar.
 */
@RunWith(RobolectricTestRunner.class)
public class DiarTest {

    private static final int YEAR = TODAY.get(Calendar.YEAR);
    /**
     * "d.m" without zero padding, e.g. "7.3" for 7 March: the form in which lists show a recurring
     * record's date without its year.
     */
    private static final String DAY_MONTH = TODAY.get(Calendar.DATE) + "." + (TODAY.get(Calendar.MONTH) + 1);

    private static Calendar plus(int field, int amount) {
        // Works on a copy so the shared TODAY isn't moved. The add carries over months and years,
        // so on 31 December plus(DATE, 1) is 1 January.
        Calendar c = (Calendar) TODAY.clone();
        c.add(field, amount);
        return c;
    }

    @Test
    public void dayReportShowsTheDaysRecordsAndSteps() {
        AppDriver app = Diar.owner();
        Diar.open(app, "Day");
        assertTrue(app.text(), app.shows(title(TODAY)));
        assertTrue(app.shows(Helper.getDayOfWeek(TODAY.get(Calendar.DAY_OF_WEEK))));
        // An event saved with only a name is expected on the day shown.
        app.action("Event");
        app.type("Name :", "Dentist");
        app.action("Save");
        // Leaving the form returns to the Day screen, which is waited for again before reading it.
        app.back();
        Diar.loaded(app);
        assertTrue(app.text(), app.shows("Dentist"));
        app.click("Next");
        Diar.loaded(app);
        assertTrue(app.shows(title(plus(Calendar.DATE, 1))));
        assertFalse(app.shows("Dentist"));
        app.click("Previous");
        Diar.loaded(app);
        assertTrue(app.shows("Dentist"));
        app.action("Next month");
        Diar.loaded(app);
        // The expected title comes from Calendar.add on the month field: the same day one month
        // later.
        assertTrue(app.text(), app.shows(title(plus(Calendar.MONTH, 1))));
        app.action("Previous month");
        Diar.loaded(app);
        app.click("Dentist");
        // The record's row on the Day screen opens the event's form.
        assertEquals("ScreenFormEvent", AppDriver.screenName());
    }

    @Test
    public void monthReportListsEveryDayWithItsRecords() {
        AppDriver app = Diar.owner();
        Diar.open(app, "Month");
        app.action("Note");
        app.type("Name :", "Pay rent");
        // Only the day is typed, and the note is expected in the month shown.
        app.type("Day :", "15");
        app.action("Save");
        app.back();
        Diar.loaded(app);
        // A copy of TODAY is moved through the month: the 15th must come before the note, the 16th
        // after it, and then the last day is checked.
        Calendar day = (Calendar) TODAY.clone();
        day.set(Calendar.DATE, 15);
        List<String> texts = app.texts();
        int note = texts.indexOf("Pay rent");
        assertTrue(texts.indexOf(title(day)) < note);
        day.set(Calendar.DATE, 16);
        assertTrue(note < texts.indexOf(title(day)));
        // getActualMaximum gives this month's length, 28 to 31, so the last day's title is checked
        // whatever month it is.
        day.set(Calendar.DATE, day.getActualMaximum(Calendar.DATE));
        assertTrue(app.shows(title(day)));
        app.click("Next");
        Diar.loaded(app);
        // One day past the last is the 1st of the next month, which Next must show, without the
        // note.
        day.add(Calendar.DATE, 1);
        assertTrue(app.shows(title(day)));
        assertFalse(app.shows("Pay rent"));
    }

    @Test
    public void calendarGridPadsWeeksFromMonday() {
        AppDriver app = Diar.owner();
        Diar.open(app, "Calendar");
        app.action("Birthday");
        app.type("Name :", "Eva");
        app.action("Save");
        app.back();
        Diar.loaded(app);
        List<String> texts = app.texts();
        // The birthday, left on today's date, sits in today's cell after its title.
        assertTrue(texts.indexOf(title(TODAY)) < texts.indexOf("Eva"));
        Calendar first = (Calendar) TODAY.clone();
        first.set(Calendar.DATE, 1);
        Calendar last = (Calendar) TODAY.clone();
        last.set(Calendar.DATE, last.getActualMaximum(Calendar.DATE));
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. (dow + 5) % 7 counts the cells before the
        // first day in a Monday-first week: Monday 2 gives 0 and Sunday 1 gives 6. (8 - dow) % 7
        // counts the cells after the last day up to Sunday: Sunday gives 0 and Saturday 7 gives 1.
        // A month from Wednesday to Friday therefore has 2 + 2 = 4 "-" cells.
        int blanks = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + (8 - last.get(Calendar.DAY_OF_WEEK)) % 7;
        assertEquals(blanks, Collections.frequency(texts, "-"));
        assertTrue(app.shows(title(last)));
    }

    @Test
    public void vacationRightsAreEnteredPerYear() {
        AppDriver app = Diar.owner();
        app.click("Other");
        app.click("Vacation rights");
        assertTrue(app.shows("Vacation right needs to be entered once per year."));
        app.action("Vacation right");
        // A new right is expected to default to the current year and 25 days.
        assertEquals("" + YEAR, app.after("Year :"));
        assertEquals("25", app.after("Count of days :"));
        app.type("Count of days :", "20");
        app.action("Save");
        app.back();
        assertTrue(app.shows("" + YEAR));
        assertTrue(app.shows("20"));
        // The saved right's row is found by its year text.
        app.click("" + YEAR);
        app.action("Edit");
        app.type("Count of days :", "22");
        app.action("Save");
        app.back();
        assertTrue(app.shows("22"));
        app.click("" + YEAR);
        app.action("Delete");
        // Deleting the only right brings the hint back.
        assertTrue(app.shows("Vacation right needs to be entered once per year."));
    }

    @Test
    public void vacationsCountWorkDaysAndWhatIsLeft() {
        AppDriver app = Diar.owner();
        app.click("Other");
        app.click("Vacation rights");
        app.action("Vacation right");
        // Saving the defaults gives a right of 25 days. The three backs leave the form, the rights
        // list and Other to reach the Diar menu.
        app.action("Save");
        app.back();
        app.back();
        app.back();
        app.click("Vacations");
        app.action("Vacation");
        assertEquals("25", app.after("Vacations left :"));
        app.type("Date from :", "01.07.2041");
        app.type("Date to :", "05.07.2041");
        // 1.7.2041 is a Monday, so Monday to Friday counts 5.
        assertEquals("5", app.after("Work days :"));
        app.action("Save");
        app.back();
        assertTrue(app.text(), app.shows("01.07.2041 - 05.07.2041"));
        // The list shows what is left as a decimal: 25 - 5 = 20.0.
        assertTrue(app.shows("20.0"));
        assertTrue(app.shows("2041"));
        assertTrue(app.shows("July"));
        app.click("01.07.2041 - 05.07.2041");
        // Reopened, the saved vacation's form shows 20 days left.
        assertEquals("20", app.after("Vacations left :"));
        app.action("Edit");
        app.type("Date to :", "03.07.2041");
        // Monday to Wednesday gives 3, and the list then shows 25 - 3 = 22.0.
        assertEquals("3", app.after("Work days :"));
        app.action("Save");
        app.back();
        assertTrue(app.shows("22.0"));
        app.click("01.07.2041 - 03.07.2041");
        app.action("Delete");
        assertFalse(app.shows("01.07.2041 - 03.07.2041"));
    }

    @Test
    public void dzioHolidayIsNoWorkDayOfAVacation() {
        AppDriver app = Diar.dzioOwner();
        app.click("Diar");
        // The DZIO workspace offers Namesdays and Red letter days. The owner's own workspace in
        // redLetterDayReachesOtherUsers doesn't.
        assertTrue(app.shows("Namesdays") && app.shows("Red letter days"));
        app.click("Holidays");
        app.action("Holiday");
        app.type("Name :", "Founders day");
        app.type("Year :", "2041");
        app.type("Month :", "5");
        app.type("Day :", "6");
        app.action("Save");
        app.back();
        assertTrue(app.text(), app.shows("Founders day"));
        assertTrue(app.shows("6.5.2041") && app.shows("May"));
        app.click("Founders day");
        app.action("Edit");
        // The holiday moves from Monday 6.5 to Tuesday 7.5.2041.
        app.type("Day :", "7");
        app.action("Save");
        app.back();
        assertTrue(app.shows("7.5.2041"));
        // The nanoTime suffix gives a new workspace name. The two backs leave the holiday list and
        // the Diar menu for Home.
        String workspace = "Own " + System.nanoTime();
        app.back();
        app.back();
        app.click("Other");
        app.click("Change workspace");
        app.createWorkspace(workspace);
        app.choose(workspace);
        app.click("Diar");
        app.click("Vacations");
        app.action("Vacation");
        app.type("Date from :", "03.05.2041");
        app.type("Date to :", "07.05.2041");
        // In another workspace, Fri 3.5, Mon 6.5 and Tue 7.5 less the DZIO holiday on the 7th
        // leave 2.
        assertEquals("2", app.after("Work days :"));
        app.back();
        app.back();
        app.back();
        app.click("Other");
        app.click("Change workspace");
        app.choose("DZIO");
        app.click("Diar");
        app.click("Holidays");
        // The holiday is deleted again from DZIO, so that shared workspace is left without it.
        app.click("Founders day");
        app.action("Delete");
        assertFalse(app.shows("Founders day"));
    }

    @Test
    public void birthdaysRecurEveryYear() {
        AppDriver app = Diar.owner();
        app.click("Birthdays");
        // The add action of the birthdays list is named "Birthdays".
        app.action("Birthdays");
        app.type("Name :", "Anna");
        // Given only a name and a year, the birthday is expected on today's day and month.
        app.type("Year :", "1990");
        app.action("Save");
        app.back();
        // Helper.getMonthDescription is given the 1-based month to match the list's month header.
        assertTrue(app.shows(Helper.getMonthDescription(TODAY.get(Calendar.MONTH) + 1)));
        // The list shows the date with the birth year, e.g. "7.3.1990".
        assertTrue(app.shows("Anna") && app.shows(DAY_MONTH + ".1990"));
        app.back();
        Diar.open(app, "Day");
        assertTrue(app.shows("Birthday") && app.shows("Anna"));
        app.back();
        Diar.open(app, "Month");
        List<String> texts = app.texts();
        assertTrue(texts.indexOf(title(TODAY)) < texts.indexOf("Anna"));
        app.back();
        app.click("Birthdays");
        app.click("Anna");
        app.action("Edit");
        // With year 0 the birthday has no year, so the list shows only day and month.
        app.type("Year :", "0");
        app.action("Save");
        app.back();
        assertTrue(app.shows(DAY_MONTH));
        app.click("Anna");
        app.action("Delete");
        assertFalse(app.shows("Anna"));
    }

    @Test
    public void eventsAreListedPerYear() {
        AppDriver app = Diar.owner();
        app.click("Events");
        assertTrue(app.shows("Events " + YEAR));
        app.action("Event");
        app.type("Name :", "Concert");
        // The event is entered for next year, so this year's list leaves it out until Next turns
        // to that year.
        app.type("Year :", "" + (YEAR + 1));
        app.type("Month :", "3");
        app.type("Day :", "7");
        app.type("Time from :", "19:00");
        app.action("Save");
        app.back();
        assertFalse(app.shows("Concert"));
        app.click("Next");
        assertTrue(app.shows("Events " + (YEAR + 1)));
        assertTrue(app.shows("March") && app.shows("Concert") && app.shows("7.3." + (YEAR + 1)));
        app.click("Concert");
        // The event's view shows its "Time from".
        assertTrue(app.shows("19:00"));
        app.action("Edit");
        app.type("Name :", "Opera");
        app.action("Save");
        app.back();
        assertTrue(app.shows("Opera"));
        app.click("Opera");
        app.action("Delete");
        assertFalse(app.shows("Opera"));
    }

    @Test
    public void notesAreListedPerYear() {
        AppDriver app = Diar.owner();
        app.click("Notes");
        app.action("Note");
        app.type("Name :", "Call mum");
        app.action("Save");
        app.back();
        // A note with only a name is dated today and listed under this year with its full date.
        assertTrue(app.shows("Notes " + YEAR));
        assertTrue(app.shows("Call mum") && app.shows(title(TODAY)));
        app.click("Call mum");
        app.action("Edit");
        app.type("Name :", "Call dad");
        app.action("Save");
        app.back();
        assertTrue(app.shows("Call dad"));
        app.click("Call dad");
        app.action("Delete");
        assertFalse(app.shows("Call dad"));
    }

    @Test
    public void goalsAreTickedCompleted() {
        AppDriver app = Diar.owner();
        app.click("Goals");
        app.action("Goal");
        app.type("Name :", "Run");
        app.action("Save");
        // After Save the form stays open for viewing, where the check box is unticked and can't be
        // changed.
        assertFalse(Diar.checkBox(app).isEnabled() || Diar.checkBox(app).isChecked());
        app.action("Edit");
        // The box can be ticked only after Edit.
        Diar.checkBox(app).performClick();
        app.action("Save");
        assertTrue(Diar.checkBox(app).isChecked());
        app.back();
        // A completed goal's row shows the accept icon. Diar.icon walks up from the title to the
        // row holding the picture.
        assertEquals(R.drawable.icon_accept, Diar.icon(app, "Run"));
        assertTrue(app.shows("" + YEAR));
        app.click("Run");
        app.action("Delete");
        assertFalse(app.shows("Run"));
    }

    @Test
    public void namesdaysAreKeptInDzio() {
        AppDriver app = Diar.dzioOwner();
        app.click("Diar");
        app.click("Namesdays");
        app.action("Namesday");
        app.type("Name :", "Zora");
        app.action("Save");
        app.back();
        // A namesday with only a name takes today's day and month.
        assertTrue(app.shows("Zora") && app.shows(DAY_MONTH));
        app.back();
        Diar.open(app, "Day");
        assertTrue(app.shows("Namesday") && app.shows("Zora"));
        app.click("Zora");
        app.action("Delete");
        // Deleting from the Day screen returns to it, so it is waited for before the assert.
        Diar.loaded(app);
        assertFalse(app.shows("Zora"));
    }

    @Test
    public void redLetterDayReachesOtherUsers() {
        AppDriver app = Diar.dzioOwner();
        // The nanoTime suffix makes the name unique, so the later asserts can only match this
        // run's record.
        String name = "Memorial " + System.nanoTime();
        app.click("Diar");
        app.click("Red letter days");
        app.action("Red letter day");
        app.type("Name :", name);
        app.action("Save");
        app.back();
        assertTrue(app.shows(name) && app.shows(DAY_MONTH));
        // The record is replicated before a second phone is set up, and a new owner there must see
        // it on his Day screen.
        app.replicate();
        app.newPhone();
        app = Diar.owner();
        // The other user gets no Red letter days part and can't add one from the Day screen.
        assertFalse(app.shows("Red letter days"));
        Diar.open(app, "Day");
        assertTrue(app.text(), app.shows("Red letter day") && app.shows(name));
        assertFalse(app.actions().contains("Red letter day"));
    }
}
