/*
 * Checks the attendance month table in a Robolectric-driven app. The test saves documents
 * directly: a profile with a Monday plan, one attendance day, a holiday and vacations. It then
 * opens the next month's table and reads each row through row(), which locates a day by its date
 * label. The fields year and month must always describe the month on screen, because row() builds
 * its labels from them. A final part checks a vacation that runs across a month boundary.
 */
package sk.selsavo.informer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sk.selsavo.diar.documents.Holiday;
import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.informer.documents.Attendance;
import sk.selsavo.informer.documents.Profile;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * The year and 1-based month of the month on screen, for example 5 for May; each row() call
     * needs them to match the shown table.
     */
    private int year;
    private int month;

    /** Intervals as properties attendance_[key_]counter and attendance_[key_]n_from / _to. */
    private static void intervals(Document document, String key, String... fromTo) {
        // The counter is the number of from/to pairs, so the values must come in pairs: with an
        // odd count, fromTo[i + 1] throws ArrayIndexOutOfBoundsException.
        new PropertyInt(document, "attendance_" + key + "counter", fromTo.length / 2);
        for (int i = 0; i < fromTo.length; i += 2) {
            // Pairs are numbered from 1. For example, key "" with four values gives
            // attendance_counter 2 and attendance_1_from/_to and attendance_2_from/_to.
            new PropertyText(document, "attendance_" + key + (i / 2 + 1) + "_from", fromTo[i]);
            new PropertyText(document, "attendance_" + key + (i / 2 + 1) + "_to", fromTo[i + 1]);
        }
    }

    private List<String> row(AppDriver app, int day) {
        List<String> texts = app.texts();
        // The date label has no zero padding, e.g. "3.5." followed by the year. If it is absent,
        // indexOf returns -1 and the sublist is the first three texts on screen.
        int index = texts.indexOf(day + "." + month + "." + year);
        // These are the three texts after the label: the day name (with a holiday or vacation
        // line), the intervals (with a description line), and "hours / running total".
        return texts.subList(index + 1, index + 4);
    }

    @Test
    public void monthTableShowsPlanAttendanceHolidaysAndVacations() {
        AppDriver app = AppDriver.start();
        assertTrue(app.text(), app.shows("- attendance"));
        app.registerWithWorkspace("Dochádzka");
        Calendar next = Calendar.getInstance();
        // Moving to day 1 before adding a month gives the first day of the next month, whatever
        // today's day is.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        year = next.get(Calendar.YEAR);
        month = next.get(Calendar.MONTH) + 1;
        // Walks to the first Monday, so monday lies between 1 and 7 and monday + 21 is at most 28,
        // which every month contains.
        while (next.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        int monday = next.get(Calendar.DAY_OF_MONTH);

        Profile profile = new Profile();
        // A plan only for Mondays, 08:00–16:30 = 8.5 h; the expected rows show " - " and 0.0 for
        // every other day of the week.
        intervals(profile, "Mon_", "08:00", "16:30");
        profile.save(true);
        Attendance attendance = new Attendance();
        attendance.year.setValue(year);
        attendance.month.setValue(month);
        attendance.day.setValue(monday + 1);
        attendance.description.setValue("home office");
        // Two intervals, 5 h + 3.5 h = 8.5 h, replacing the Tuesday row's " - ".
        intervals(attendance, "", "07:00", "12:00", "12:30", "16:00");
        attendance.save(true);
        Holiday holiday = new Holiday();
        holiday.instance.setValue(Instance.DZIO_INSTANCE);
        holiday.name.setValue("Sviatok práce");
        holiday.year.setValue(year);
        holiday.month.setValue(month);
        holiday.day.setValue(monday + 7);
        holiday.save(true);
        Vacation vacation = new Vacation();
        // Zero padded, so monday 3 in month 5 gives "17.05." plus the year, unlike the unpadded
        // labels row() searches for.
        vacation.dateFrom.setValue(String.format(Locale.ROOT, "%02d.%02d.%d", monday + 14, month, year));
        vacation.dateTo.setValue(vacation.dateFrom.getValue());
        vacation.year.setValue(year);
        vacation.month.setValue(month);
        vacation.save(true);

        app.click("Informer");
        app.click("Dochádzka");
        // All saved data lies in the month after the current one, so the table is moved forward
        // once.
        app.action("Ďalší mesiac");
        assertEquals("Dochádzka " + year + " / " + month, app.texts().get(0));
        assertEquals(Arrays.asList("Monday", "08:00 - 16:30", "8.5 / 8.5"), row(app, monday));
        // 8.5 h of attendance plus the Monday's 8.5 h gives a running total of 17.0.
        assertEquals(Arrays.asList("Tuesday", "07:00 - 12:00, 12:30 - 16:00\nhome office", "8.5 / 17.0"), row(app, monday + 1));
        assertEquals(Arrays.asList("Wednesday", " - ", "0.0 / 17.0"), row(app, monday + 2));
        assertEquals(Arrays.asList("Saturday", " - ", "0.0 / 17.0"), row(app, monday + 5));
        assertEquals("#ffaaaa", Ui.color(app, (monday + 5) + "." + month + "." + year));
        // The holiday takes the plan away from this Monday: 0.0 h, and the total stays at 17.0.
        assertEquals(Arrays.asList("Monday\nSviatok práce", " - ", "0.0 / 17.0"), row(app, monday + 7));
        assertEquals("#ff7f50", Ui.color(app, (monday + 7) + "." + month + "." + year));
        // A vacation day likewise counts 0.0 h instead of the Monday plan.
        assertEquals(Arrays.asList("Monday\nDovolenka", " - ", "0.0 / 17.0"), row(app, monday + 14));
        assertEquals("#90ee90", Ui.color(app, (monday + 14) + "." + month + "." + year));
        // The fourth Monday has no holiday or vacation: 17.0 + 8.5 = 25.5.
        assertEquals(Arrays.asList("Monday", "08:00 - 16:30", "8.5 / 25.5"), row(app, monday + 21));

        // A vacation from the last weekday of this month to the first weekday of the next
        Calendar from = Calendar.getInstance();
        // Calendar months are 0-based, so the 1-based month points at the following month, and day
        // 0 rolls back to the last day of the shown month. For example, month 5 gives the last day
        // of May.
        from.set(year, month, 0);
        while (from.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || from.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            from.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar to = Calendar.getInstance();
        // Calendar.set is given the 1-based month as a 0-based index, so this is day 1 of the
        // following month; with month 12 it rolls over to January of the next year.
        to.set(year, month, 1);
        while (to.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || to.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            to.add(Calendar.DAY_OF_MONTH, 1);
        }
        vacation = new Vacation();
        vacation.dateFrom.setValue(String.format(Locale.ROOT, "%1$td.%1$tm.%1$tY", from));
        vacation.dateTo.setValue(String.format(Locale.ROOT, "%1$td.%1$tm.%1$tY", to));
        vacation.year.setValue(year);
        vacation.month.setValue(month);
        vacation.save(true);
        // Going forward and back builds the shown month's table again after the save.
        app.action("Ďalší mesiac");
        app.action("Predchádzajúci mesiac");
        assertTrue(row(app, from.get(Calendar.DAY_OF_MONTH)).get(0).endsWith("\nDovolenka"));
        app.action("Ďalší mesiac");
        // row() builds its labels from these fields, so they are moved to the month of `to` before
        // its row is read; this also covers a change of year.
        year = to.get(Calendar.YEAR);
        month = to.get(Calendar.MONTH) + 1;
        // The day name varies, so only the vacation line at the end is checked.
        assertTrue(row(app, to.get(Calendar.DAY_OF_MONTH)).get(0).endsWith("\nDovolenka"));
    }
}
