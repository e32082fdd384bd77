package sk.selsavo.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sk.selsavo.univerozum.AppDriver;

/**
 * Steps through the Timer screens as a user would.
 */
public class TimerSteps {

    public static AppDriver start() {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace("W");
        app.click("Timer");
        return app;
    }

    /** From Timer home: a new customer, whose form then shows. */
    public static void customer(AppDriver app, String name) {
        app.click("Zákazníci");
        app.action("Zákazník");
        app.type("Názov zákazníka :", name);
        app.action("Save");
    }

    /** From the customer's (or project's) form: a new child document of that action, saved. */
    public static void child(AppDriver app, String action, String label, String name) {
        app.action(action);
        app.type(label, name);
        app.action("Save");
    }

    /** From the customer's form: a new contract or payment, saved; back on the customer's form. */
    public static void dated(AppDriver app, String action, int year, int month, int day, String amount) {
        app.action(action);
        app.type("Rok :", "" + year);
        app.type("Mesiac :", "" + month);
        app.type("Deň :", "" + day);
        app.type("Suma :", amount);
        app.action("Save");
        app.back();
    }

    /** Opens the work row, types its start and end, saves and goes back. */
    public static void times(AppDriver app, String row, String startDate, String startTime, String endDate, String endTime) {
        open(app, row);
        app.action("Edit");
        app.type("Začiatok práce - deň :", startDate);
        app.type("Začiatok práce - čas :", startTime);
        app.type("Koniec práce - deň :", endDate);
        app.type("Koniec práce - čas :", endTime);
        app.action("Save");
        app.back();
    }

    /** From Timer home: customer Acme, project Web, tasks Návrh and Testovanie with a work each,
     * the second still running; ends on the Testovanie form. */
    public static void twoWorks(AppDriver app) {
        customer(app, "Acme");
        child(app, "Projekt", "Názov projektu :", "Web");
        child(app, "Úloha", "Názov úlohy :", "Návrh");
        app.click("Začať pracovať");
        app.back();
        child(app, "Úloha", "Názov úlohy :", "Testovanie");
        app.click("Začať pracovať");
    }

    /** The text that follows the given one on the screen. */
    public static String after(AppDriver app, String text) {
        List<String> texts = app.texts();
        int i = texts.lastIndexOf(text);
        assertTrue(text + " not in " + texts, i >= 0 && i + 1 < texts.size());
        return texts.get(i + 1);
    }

    /** Asserts the value shown after the title (unless null) and the bubble the row stands on. */
    public static void row(AppDriver app, String title, String value, String bubble) {
        if (value != null) {
            assertEquals(title, value, after(app, title));
        }
        if (bubble != null) {
            View view = app.activity.getWindow().getDecorView();
            view = find(view, title);
            while (view.getBackground() == null) {
                view = (View) view.getParent();
            }
            int id = shadowOf(view.getBackground()).getCreatedFromResId();
            assertEquals(title, bubble, app.activity.getResources().getResourceEntryName(id).replace("_dark", ""));
        }
    }

    /** Clicks the last shown row of the text (the first may be the header's subtitle). */
    public static void open(AppDriver app, String text) {
        View view = find(app.activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.settle();
    }

    private static View find(View view, String text) {
        View found = null;
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View last = find(((ViewGroup) view).getChildAt(i), text);
                found = last == null ? found : last;
            }
        }
        return found;
    }
}
