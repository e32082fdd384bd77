package sk.selsavo.univerozum;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.settings.SettingReplicationGlobal;
import sk.selsavo.framework.requester.ReplicatorNew;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.Link;
import stub.server.StubServer;

/**
 * Drives the app as a user would: starts it against the stub server, logs in, picks a workspace,
 * clicks, types and reads what the screen shows.
 */
public class AppDriver {

    public static final String DZIO_OWNER = "dzio@mail.example";
    private static StubServer server;
    private static int users = 0;

    public ActivityUniverozumApp activity;
    public String user;

    /**
     * Starts the app fresh, pointed at the stub server with automatic replication off.
     */
    public static AppDriver start() {
        reset();
        try {
            if (server == null) {
                server = StubServer.start(0, DZIO_OWNER, null);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppDriver app = new AppDriver();
        app.launch();
        return app;
    }

    /**
     * A user name that no test used before.
     */
    public static String newUserName() {
        return "user" + (++users) + "." + System.nanoTime() + "@mail.example";
    }

    /**
     * Clears what a process would not keep: the framework's cached storage and settings.
     */
    public static void reset() {
        try {
            for (String name : new String[]{"storager", "settingApplication"}) {
                Field field = ApplicationUniverozum.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Dialog.hide();
    }

    /**
     * Starts the activity again, as after the app was closed; storage and settings stay.
     */
    public void launch() {
        SettingReplicationGlobal settings = new SettingReplicationGlobal();
        settings.serverAddress.setValue("http://localhost:" + server.getPort());
        settings.replicationFrequency.setValue(0);
        settings.save();
        activity = Robolectric.buildActivity(ActivityUniverozumApp.class).setup().get();
        settle();
    }

    /**
     * Runs what the app posted to the UI thread until nothing more comes, while worker threads
     * finish their loading and requests.
     */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 4; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            sleep(10);
        }
    }

    public void settleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        settle();
        assertTrue("condition not reached on " + screenName(), condition.getAsBoolean());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static String screenName() {
        return Screen.getCurrentScreen() == null ? "no screen" : Screen.getCurrentScreen().getClass().getSimpleName();
    }

    /**
     * Registers a new user and chooses a new workspace of that name; Home shows.
     */
    public AppDriver registerWithWorkspace(String workspace) {
        register(newUserName(), "secret");
        createWorkspace(workspace);
        choose(workspace);
        return this;
    }

    public void register(String userName, String password) {
        user = userName;
        click("Register");
        type("User name (e-mail) :", userName);
        type("Password :", password);
        type("Password again :", password);
        click("Register");
        settleUntil(() -> screenName().equals("ScreenViewInstances"));
    }

    public void login(String userName, String password) {
        user = userName;
        click("Log in");
        type("User name (e-mail) :", userName);
        type("Password :", password);
        click("Log in");
        settleUntil(() -> screenName().equals("ScreenViewInstances") || dialogText().startsWith("Error"));
    }

    /**
     * Logs in one of the users that the tests share, registering it the first time the test
     * JVM's server sees it.
     */
    public void loginOrRegister(String userName) {
        login(userName, "secret");
        if (!screenName().equals("ScreenViewInstances")) {
            Dialog.hide();
            launch();
            register(userName, "secret");
        }
    }

    /**
     * Runs a replication to its end.
     */
    public void replicate() {
        ActivityUniverozum.getActivity().processReplication();
        settleUntil(() -> !ReplicatorNew.isRunning());
    }

    /**
     * From Home, shares the workspace with the user, clicking the share type and privileges
     * given, then saves and replicates.
     */
    public void share(String workspace, String userName, String... choices) {
        click("Other");
        click("Change workspace");
        action(workspace);
        action("Share");
        type("User name (e-mail) :", userName);
        for (String choice : choices) {
            click(choice);
        }
        action("Save");
        replicate();
    }

    /**
     * Forgets the phone's documents and settings, as on another phone.
     */
    public void newPhone() {
        ApplicationUniverozum.getStorager().close();
        activity.deleteDatabase("univerozum.db");
        for (File preferences : new File(activity.getApplicationInfo().dataDir, "shared_prefs").listFiles()) {
            activity.getSharedPreferences(preferences.getName().replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    /**
     * The text shown after the given one, e.g. a field's value after its label.
     */
    public String after(String text) {
        List<String> texts = texts();
        return texts.get(texts.indexOf(text) + 1);
    }

    public void createWorkspace(String name) {
        action("Workspace");
        type("Name :", name);
        action("Save");
        back();
    }

    public void choose(String workspace) {
        click(workspace);
        assertNotNull(Instance.getCurrentInstance());
    }

    /**
     * The texts the screen shows, the header first.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public String text() {
        return String.join("\n", texts());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks the first shown view, in the content, the bottom toolbar or else the open dialog,
     * whose text is the given one.
     */
    public void click(String text) {
        View view = find(activity.findViewById(R.id.content), text);
        if (view == null) {
            view = find(activity.findViewById(R.id.toolbar), text);
        }
        if (view == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        if (view == null) {
            fail("\"" + text + "\" not shown on " + screenName() + ":\n" + text());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the screen's action of the title, through the menu of actions as a user would.
     */
    public void action(String title) {
        for (Link action : Screen.getCurrentScreen().getVisibleActions()) {
            if (title.equals(action.getTitle())) {
                Screen.getCurrentScreen().showActions();
                action.getView().performClick();
                settle();
                return;
            }
        }
        fail("no action \"" + title + "\" on " + screenName() + ": " + actions());
    }

    public List<String> actions() {
        List<String> titles = new ArrayList<String>();
        for (Link action : Screen.getCurrentScreen().getVisibleActions()) {
            titles.add(action.getTitle());
        }
        return titles;
    }

    /**
     * Types into the text box under the label.
     */
    public void type(String label, String value) {
        View labelView = find(activity.findViewById(R.id.content), label);
        if (labelView == null) {
            fail("no field \"" + label + "\" on " + screenName() + ":\n" + text());
        }
        ViewGroup field = (ViewGroup) labelView.getParent();
        EditText edit = (EditText) field.getChildAt(field.getChildCount() - 1);
        edit.setText(value);
        settle();
    }

    public void back() {
        activity.onBackPressed();
        settle();
    }

    /**
     * The texts of the open dialog, or an empty text.
     */
    public static String dialogText() {
        List<String> texts = new ArrayList<String>();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        }
        return String.join("\n", texts);
    }

    public boolean shows(String text) {
        return texts().contains(text);
    }
}
