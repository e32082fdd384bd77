package sk.selsavo.designer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

/**
 * Starts the app as the designer's user, who is registered once per stub server: a later start
 * logs in instead. Home shows in a new workspace of that user.
 */
public class Developer {

    static final String USER = "developer@mail.example";

    static AppDriver home() {
        AppDriver app = AppDriver.start();
        app.user = USER;
        app.click("Register");
        app.type("User name (e-mail) :", USER);
        app.type("Password :", "secret");
        app.type("Password again :", "secret");
        app.click("Register");
        app.settleUntil(() -> AppDriver.screenName().equals("ScreenViewInstances") || AppDriver.dialogText().contains("Error"));
        if (!AppDriver.screenName().equals("ScreenViewInstances")) {
            app.click("OK");
            app = AppDriver.start();
            app.user = USER;
            app.click("Log in");
            app.type("User name (e-mail) :", USER);
            app.type("Password :", "secret");
            // the header also reads "Log in": the button is the one in the content
            clickable(find(app.activity.findViewById(R.id.content), "Log in")).performClick();
            app.settleUntil(() -> AppDriver.screenName().equals("ScreenViewInstances"));
        }
        String workspace = "Design " + System.nanoTime();
        app.createWorkspace(workspace);
        app.choose(workspace);
        return app;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View clickable(View view) {
        return view.hasOnClickListeners() ? view : clickable((View) view.getParent());
    }
}
