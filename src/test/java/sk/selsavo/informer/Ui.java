package sk.selsavo.informer;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.univerozum.AppDriver;

/**
 * Driving help for the Informer tests: forms filled label by label, stored titles and
 * the background of a table row.
 */
class Ui {

    /** Types label/value pairs, the labels without the trailing " :". */
    static void fill(AppDriver app, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            app.type(pairs[i] + " :", pairs[i + 1]);
        }
    }

    /** Runs the create action, fills the new form and saves it; the saved form shows. */
    static void create(AppDriver app, String action, String... pairs) {
        app.action(action);
        fill(app, pairs);
        app.action("Save");
    }

    /** The stored titles of a folder's documents in the current workspace. */
    static List<String> titles(Folder folder) {
        Folder copy = folder.getFolder();
        copy.loadDocuments(-1);
        List<String> titles = new ArrayList<String>();
        for (Document document : copy.getDocuments()) {
            titles.add(document.title.getValue());
        }
        return titles;
    }

    /** The background of the nearest view around the shown text that has one, or null. */
    static Drawable background(AppDriver app, String text) {
        View view = find(app.activity.getWindow().getDecorView(), TextView.class, text);
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getBackground() != null) {
                return view.getBackground();
            }
        }
        return null;
    }

    /** The background colour around the shown text, as "#rrggbb". */
    static String color(AppDriver app, String text) {
        return String.format("#%06x", ((ColorDrawable) background(app, text)).getColor() & 0xffffff);
    }

    /** The drawable resource of the background around the shown text, 0 for none. */
    static int bubble(AppDriver app, String text) {
        Drawable drawable = background(app, text);
        return drawable == null ? 0 : Shadows.shadowOf(drawable).getCreatedFromResId();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && ((TextView) view).getText().toString().equals(text)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
