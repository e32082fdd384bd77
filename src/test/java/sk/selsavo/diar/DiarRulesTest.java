/*
 * Checks the diary's rules by writing records straight into storage and then reading what the
 * screens show, without entering them through forms. Records of the shared DZIO workspace get its
 * instance set by hand, and the tests expect them to appear for an owner working in a workspace of
 * his own. Every check that reads a Day or Month screen first waits, through show or Diar.loaded,
 * until that screen has built all of its days. The dates are fixed in 2030, 2031 and 2041, so the
 * expected weekdays and work-day counts don't depend on when the tests run.
 */
package sk.selsavo.diar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import sk.selsavo.diar.documents.Birthday;
import sk.selsavo.diar.documents.Event;
import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.documents.Namesday;
import sk.selsavo.diar.documents.Note;
import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.diar.screens.ScreenDay;
import sk.selsavo.diar.screens.ScreenMonth;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.documents.Share;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.univerozum.AppDriver;

/**
 * The rules the diary's jobs rest on: work days of a vacation, which records a day shows, and
 * the privileges that open its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class DiarRulesTest {

    /** A holiday of the shared DZIO workspace, as replication brings it. */
    private static void holiday(String name, int year, int month, int day) {
        Holiday holiday = new Holiday();
        holiday.name.setValue(name);
        holiday.year.setValue(year);
        holiday.month.setValue(month);
        holiday.day.setValue(day);
        // The owner works in his own workspace, yet the tests expect a holiday carrying the DZIO
        // instance to show there and to take days off a vacation.
        holiday.instance.setValue(Instance.DZIO_INSTANCE);
        holiday.save(true);
    }

    private static void workDays(AppDriver app, String from, String to, String days) {
        app.type("Date from :", from);
        app.type("Date to :", to);
        // The range goes into the message so that a failing assert names the span that was wrong.
        // The field is read after both dates are typed, so it must already reflect the pair.
        assertEquals(from + " - " + to, days, app.after("Work days :"));
    }

    @Test
    public void workDaysSkipWeekendsAndWeekdayHolidaysAcrossMonths() {
        AppDriver app = Diar.owner();
        // In 2041, 6.5 is a Monday, 4.5 a Saturday and 3.6 a Monday, so only Founders day and
        // Midsummer can take work days away.
        holiday("Founders day", 2041, 5, 6);
        holiday("Saturday feast", 2041, 5, 4);
        holiday("Midsummer", 2041, 6, 3);
        app.click("Vacations");
        app.action("Vacation");
        // 3.5.2041 is a Friday: Fri 3, Mon 6 (Founders day) and Tue 7 leave 2. The Saturday feast
        // falls on a day already left out, so it takes nothing more.
        workDays(app, "03.05.2041", "07.05.2041", "2");
        // July 2041 starts on a Monday: four full weeks give 20, and 29.-31.7 (Mon to Wed) add 3.
        workDays(app, "01.07.2041", "31.07.2041", "23");
        // Tue 28.5 to Fri 31.5 give 4. The weekend and Midsummer on Mon 3.6 add nothing, so the
        // count crosses into June.
        workDays(app, "28.05.2041", "03.06.2041", "4");
        // Mon 30.12.2041 to Thu 2.1.2042 are four weekdays with no holiday saved, so the count
        // crosses the year end.
        workDays(app, "30.12.2041", "02.01.2042", "4");
        // A "Date to" that can't be read as a date gives 0.
        workDays(app, "03.05.2041", "soon", "0");
    }

    private static void show(AppDriver app, Screen screen) {
        // Diar.loaded waits until every day part is built, so the asserts that follow don't read a
        // half-filled screen.
        screen.showAndRemember();
        Diar.loaded(app);
    }

    private static void birthday(String name, int year, int month, int day) {
        Birthday birthday = new Birthday();
        birthday.name.setValue(name);
        birthday.year.setValue(year);
        birthday.month.setValue(month);
        birthday.day.setValue(day);
        birthday.save(true);
    }

    private static void event(String name, int year, int month, int day) {
        Event event = new Event();
        event.name.setValue(name);
        event.year.setValue(year);
        event.month.setValue(month);
        event.day.setValue(day);
        event.save(true);
    }

    /**
     * Year and month are fixed to May 2041 even for a range that ends in June. The test expects
     * such a vacation to still show on 3.6.
     */
    private static void vacationOfMay2041(String from, String to) {
        Vacation vacation = new Vacation();
        vacation.dateFrom.setValue(from);
        vacation.dateTo.setValue(to);
        vacation.year.setValue(2041);
        vacation.month.setValue(5);
        vacation.save(true);
    }

    @Test
    public void daysShowYearlyRecordsByMonthAndDayAndOthersByDate() {
        AppDriver app = Diar.owner();
        // All five records fall on 7 March. The birthday's year is 1990 and the namesday has no
        // year, while the note is dated 2031 and the event and holiday 2030.
        birthday("Anna", 1990, 3, 7);
        event("Concert", 2030, 3, 7);
        Note note = new Note();
        note.name.setValue("Memo");
        note.year.setValue(2031);
        note.month.setValue(3);
        note.day.setValue(7);
        note.save(true);
        Namesday namesday = new Namesday();
        namesday.name.setValue("Tomas");
        namesday.month.setValue(3);
        namesday.day.setValue(7);
        namesday.instance.setValue(Instance.DZIO_INSTANCE);
        namesday.save(true);
        holiday("Feast", 2030, 3, 7);
        // On 7.3.2031 the birthday and namesday match by month and day and the note matches by its
        // full date. The 2030 event and holiday don't match.
        show(app, new ScreenDay(7, 3, 2031));
        assertTrue(app.shows("Anna") && app.shows("Memo") && app.shows("Tomas"));
        assertFalse(app.shows("Concert") || app.shows("Feast"));
        show(app, new ScreenDay(8, 3, 2031));
        assertFalse(app.shows("Anna") || app.shows("Memo") || app.shows("Tomas"));
        // Texts come in screen order, so each record of 7.3.2030 must sit between that day's title
        // and the next day's. The 2031 note stays out of this month.
        show(app, new ScreenMonth(1, 3, 2030));
        List<String> texts = app.texts();
        int seventh = texts.indexOf("7.3.2030");
        for (String name : new String[]{"Anna", "Concert", "Feast", "Tomas"}) {
            assertTrue(name, seventh < texts.indexOf(name) && texts.indexOf(name) < texts.indexOf("8.3.2030"));
        }
        assertFalse(app.shows("Memo"));

        vacationOfMay2041("03.05.2041", "10.05.2041");
        holiday("Founders day", 2041, 5, 6);
        // The vacation shows on Tue 7.5. It gives way to the holiday on Mon 6.5 and isn't shown on
        // Saturday 4.5.
        show(app, new ScreenDay(7, 5, 2041));
        assertTrue(app.shows("Vacation"));
        show(app, new ScreenDay(6, 5, 2041));
        assertTrue(app.shows("Founders day") && !app.shows("Vacation"));
        show(app, new ScreenDay(4, 5, 2041));
        assertFalse(app.shows("Vacation"));

        vacationOfMay2041("28.05.2041", "03.06.2041");
        show(app, new ScreenDay(29, 5, 2041));
        assertTrue(app.shows("Vacation"));
        show(app, new ScreenDay(3, 6, 2041));
        assertTrue(app.shows("Vacation"));
        // In June only Monday 3.6 is a work day of this vacation, because 1.6 and 2.6 are a
        // weekend. "Vacation" must therefore appear exactly once, under 3.6, where its first and
        // last index agree.
        show(app, new ScreenMonth(1, 6, 2041));
        texts = app.texts();
        int third = texts.indexOf("3.6.2041");
        assertTrue(third < texts.indexOf("Vacation") && texts.indexOf("Vacation") < texts.indexOf("4.6.2041"));
        assertEquals(texts.lastIndexOf("Vacation"), texts.indexOf("Vacation"));
    }

    private static void share(AppDriver app, int type, String privileges) {
        // Changes the share that the current workspace keeps for the test user. Privileges are
        // given as a comma-separated list of part names.
        Share share = Instance.getCurrentInstance().getShare(app.user);
        share.type.setValue(type);
        share.privileges.setValue(privileges);
        share.save(true);
    }

    @Test
    public void privilegesOpenTheDiarysParts() {
        AppDriver app = Diar.owner();
        // Calendar months count from 0, hence the +1. Both records fall on today, the day the Day
        // screen opens on.
        int month = Diar.TODAY.get(Calendar.MONTH) + 1;
        birthday("Anna", 1990, month, Diar.TODAY.get(Calendar.DATE));
        event("Concert", Diar.TODAY.get(Calendar.YEAR), month, Diar.TODAY.get(Calendar.DATE));
        share(app, Share.TYPE_EDITOR, "DIAR_EVENTS");
        // The Diar menu is left and opened again, so the asserts read it after the share changed.
        app.back();
        app.click("Diar");
        assertTrue(app.shows("Events") && app.shows("Calendar"));
        assertFalse(app.shows("Birthdays") || app.shows("Vacations") || app.shows("Notes") || app.shows("Goals"));
        Diar.open(app, "Day");
        assertTrue(app.shows("Concert"));
        assertFalse(app.shows("Anna"));
        // As an editor of events, the user is offered adding an Event next to the month steps.
        assertEquals(List.of("Previous month", "Next month", "Event"), app.actions());
        // A reader of events and birthdays now sees Anna but loses the Event action.
        share(app, Share.TYPE_READER, "DIAR_EVENTS,DIAR_BIRTHDAYS");
        app.back();
        Diar.open(app, "Day");
        assertTrue(app.shows("Anna"));
        assertEquals(List.of("Previous month", "Next month"), app.actions());
        // With no diary privilege, the Diar entry is gone from Home, reached by two backs from the
        // Day screen.
        share(app, Share.TYPE_EDITOR, "PASSWORDS");
        app.back();
        app.back();
        assertFalse(app.shows("Diar"));
    }
}
