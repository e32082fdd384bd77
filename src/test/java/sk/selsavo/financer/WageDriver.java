package sk.selsavo.financer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

/**
 * Driving help for the wage tests: starting on Home > Financer, reading a form field's shown
 * value, and the columns of the wages report.
 */
class WageDriver {

    /**
     * A new user with a new workspace on Home.
     */
    static AppDriver home() {
        return AppDriver.start().registerWithWorkspace("W");
    }

    static AppDriver financer() {
        AppDriver app = home();
        app.click("Financer");
        return app;
    }

    static void type(AppDriver app, String... labelsAndValues) {
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            app.type(labelsAndValues[i], labelsAndValues[i + 1]);
        }
    }

    static void open(AppDriver app, String... texts) {
        for (String text : texts) {
            app.click(text);
        }
    }

    static String wagesLink() {
        return "Mzdy " + Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The value shown under the label: the text box's or the text's.
     */
    static String field(AppDriver app, String label) {
        TextView labelView = find(app.activity.findViewById(R.id.content), label);
        if (labelView == null) {
            throw new AssertionError("no field " + label + ":\n" + app.text());
        }
        ViewGroup parent = (ViewGroup) labelView.getParent();
        return ((TextView) parent.getChildAt(parent.getChildCount() - 1)).getText().toString();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row of the 13 columns of the wages report, the last thing in the content.
     */
    static LinearLayout columns(AppDriver app) {
        LinearLayout content = app.activity.findViewById(R.id.content);
        return (LinearLayout) ((LinearLayout) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }
}
