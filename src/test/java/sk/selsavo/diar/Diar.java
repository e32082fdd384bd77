package sk.selsavo.diar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.locks.LockSupport;

import sk.selsavo.framework.ui.Screen;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

/**
 * Driving help for the diary: waiting for the day-by-day screens, the shared DZIO workspace,
 * replication, a second phone, check boxes and row icons.
 */
final class Diar {

    static final Calendar TODAY = Calendar.getInstance();

    /** "d.m.yyyy" of the calendar, as the day screens title a day. */
    static String title(Calendar c) {
        return c.get(Calendar.DATE) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR);
    }

    /** A new user in a new workspace of his own, on Home > Diar. */
    static AppDriver owner() {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace("Diary " + System.nanoTime());
        app.click("Diar");
        return app;
    }

    /** Opens a Day, Month or Calendar screen from the current one and waits until it is built. */
    static void open(AppDriver app, String link) {
        app.click(link);
        loaded(app);
    }

    /** Waits until the Day, Month or Calendar screen has loaded every part of its days. */
    static void loaded(AppDriver app) {
        // A month loads 7 folders a day one after the other: longer than settleUntil waits.
        for (long end = System.currentTimeMillis() + 60000; !built() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(1000000);
        }
        app.settle();
        assertTrue("not built: " + AppDriver.screenName(), built());
    }

    private static boolean built() {
        Screen screen = Screen.getCurrentScreen();
        int actualDay = field(screen, "actualDay");
        String name = screen.getClass().getSimpleName();
        if (name.equals("ScreenDay")) {
            return actualDay != 0 && field(screen, "nextStep") == 0;
        }
        return actualDay > field(screen, name.equals("ScreenMonth") ? "maxDay" : "lastDay");
    }

    private static int field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the DZIO owner in (registering him the first time) and chooses the DZIO workspace. */
    static AppDriver dzioOwner() {
        AppDriver app = AppDriver.start();
        app.loginOrRegister(AppDriver.DZIO_OWNER);
        app.choose("DZIO");
        return app;
    }

    static CheckBox checkBox(AppDriver app) {
        return find(app.activity.findViewById(R.id.content), CheckBox.class);
    }

    /** The icon of the shown row whose title is the text. */
    static int icon(AppDriver app, String title) {
        View row = AppDriver.find(app.activity.findViewById(R.id.content), title);
        while (row.findViewById(R.id.picture) == null) {
            row = (View) row.getParent();
        }
        return shadowOf(((ImageView) row.findViewById(R.id.picture)).getDrawable()).getCreatedFromResId();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
