package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import sk.selsavo.financer.screens.ScreenHome;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

/**
 * Driving help for the financer tests: makes documents through the screens, reads rows by their
 * title, ticks check boxes and picks in pickers.
 */
class FinApp {

    static final int Y = Calendar.getInstance().get(Calendar.YEAR);
    static final int M = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /** "yyyy / MM" of the month that lies the months after the current one (negative: before). */
    static String period(int months) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c.get(Calendar.YEAR) + " / " + String.format("%02d", c.get(Calendar.MONTH) + 1);
    }

    static String today() {
        return new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
    }

    /** A new owner of a new workspace, on Home > Financer. */
    static AppDriver start() {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace("Financie");
        app.click("Financer");
        return app;
    }

    static void home(AppDriver app) {
        while (!(Screen.getCurrentScreen() instanceof ScreenHome)) {
            app.back();
        }
    }

    /** Runs the action, types the values under their labels and saves. */
    static void create(AppDriver app, String action, String... labelsAndValues) {
        app.action(action);
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            app.type(labelsAndValues[i], labelsAndValues[i + 1]);
        }
        app.action("Save");
    }

    /** On the accounts (budget): an account (item) with states given as year, month, balance. */
    static void account(AppDriver app, String name, String... states) {
        withStates(app, "Konto", "Meno konta :", "Stav konta", " stavu konta :", "Stav konta :", name, states);
    }

    static void item(AppDriver app, String name, String... states) {
        withStates(app, "Položka rozpočtu", "Názov položky :", "Stav položky", " stavu transakcie :", "Stav transakcie :", name, states);
    }

    private static void withStates(AppDriver app, String action, String label, String stateAction, String period, String balance, String name, String... states) {
        create(app, action, label, name);
        for (int i = 0; i < states.length; i += 3) {
            create(app, stateAction, "Rok" + period, states[i], "Mesiac" + period, states[i + 1], balance, states[i + 2]);
            app.back();
        }
        app.back();
    }

    /** On the plans: a plan of the account. */
    static void plan(AppDriver app, String account, String finish, String income, String interest) {
        app.action("Plán");
        pick(app, "- not chosen -", account);
        app.type("Koncový rok :", finish);
        app.type("Ročný príspevok :", income);
        app.type("Ročný úrok :", interest);
        app.action("Save");
        app.back();
    }

    /** On the expenses: an expense of the budget item, dated dd.MM.yyyy. */
    static void expense(AppDriver app, String item, String date, String balance) {
        app.action("Výdavok");
        pick(app, "- not chosen -", item);
        app.type("Dátum výdavku :", date);
        app.type("Suma výdavku :", balance);
        app.action("Save");
        app.back();
    }

    /** Opens the picker that shows the text and picks the choice in its dialog. */
    static void pick(AppDriver app, String shown, String choice) {
        app.click(shown);
        app.click(choice);
    }

    /** Waits until all the texts show. */
    static void sees(AppDriver app, String... texts) {
        List<String> wanted = Arrays.asList(texts);
        try {
            app.settleUntil(() -> app.texts().containsAll(wanted));
        } catch (AssertionError e) {
            throw new AssertionError(wanted + " not shown:\n" + app.text());
        }
    }

    /** Waits until the row of the title shows the value, and checks it does. */
    static void valueIs(AppDriver app, String title, String value) {
        try {
            app.settleUntil(() -> row(app, title) != null && value.equals(text(row(app, title), R.id.value)));
        } catch (AssertionError e) {
            assertEquals(title, value, text(row(app, title), R.id.value));
        }
    }

    static String description(AppDriver app, String title) {
        return text(row(app, title), R.id.description);
    }

    /** The drawable resource behind the row of the title. */
    static int background(AppDriver app, String title) {
        return shadowOf(row(app, title).getBackground()).getCreatedFromResId();
    }

    /** The row (link) of the shown title, the last one when several have it; null if none. */
    private static View row(AppDriver app, String title) {
        View[] found = new View[1];
        find(app.activity.getWindow().getDecorView(), view -> view.getId() == R.id.text && ((TextView) view).getText().toString().equals(title), found);
        View row = found[0];
        while (row != null && row.findViewById(R.id.value) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String text(View row, int id) {
        assertNotNull("row not shown", row);
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static void find(View view, java.util.function.Predicate<View> test, View[] found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(view)) {
            found[0] = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    /** Ticks or unticks the check box of the title. */
    static void tick(AppDriver app, String title) {
        View[] found = new View[1];
        find(app.activity.getWindow().getDecorView(), view -> view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(title), found);
        assertNotNull("no check box " + title, found[0]);
        ((CheckBox) found[0]).toggle();
        app.settle();
    }
}
