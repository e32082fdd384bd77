/*
 * Holds the application-wide state shared across the framework as static fields. This includes the
 * UI language, debug and logging switches, lazily created storage and settings objects, the
 * framework's instances, shares and users folders, the start screen and theme, and an analytics
 * tracker. onCreate runs first: it gives the three folders English and Slovak descriptions, stores
 * the instance for getApplication and picks the language. ActivityUniverozum later reads the start
 * screen and language from here, and the tracking helpers reach the tracker through
 * getApplication.
 */
package sk.selsavo.framework;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.documents.Share;
import sk.selsavo.framework.basics.documents.User;
import sk.selsavo.framework.helpers.Logger;
import sk.selsavo.framework.helpers.Storager;
import sk.selsavo.framework.helpers.settings.SettingApplication;
import sk.selsavo.framework.helpers.settings.SettingReplication;
import sk.selsavo.framework.ui.screens.ScreenWelcome;

public class ApplicationUniverozum extends Application {

    public static boolean VERSION_NEW;

    public static String LANGUAGE = "en";

    /**
     * MODE is initialized to MODE_DEBUG, so isDebugMode returns true unless MODE is reassigned.
     */
    public static final boolean MODE_DEBUG = true;
    public static final boolean MODE_PRODUCTION = false;
    public static boolean MODE = MODE_DEBUG;

    /**
     * Logging switches, all off by default. LOG_REPLICATOR is checked before the replication log
     * lines in ActivityUniverozum.
     */
    public static boolean LOG_REPLICATOR = false;
    public static boolean LOG_LOADING_DOCUMENTS = false;
    public static boolean LOG_READ_LINE_PROCESSING = false;

    private static Storager storager;
    private static SettingApplication settingApplication;
    private static SettingReplication settingReplicator;

    /**
     * Null until onCreate runs. The tracking methods call through it inside try blocks, so calls
     * made earlier only print the exception.
     */
    private static ApplicationUniverozum application;

    /**
     * Created at class load with a name and document class; their descriptions are filled in later
     * by onCreate.
     */
    public static final Folder FOLDER_INSTANCES = new Folder("instances", Instance.class);
    public static final Folder FOLDER_SHARES = new Folder("shares", Share.class);
    public static final Folder FOLDER_USERS = new Folder("users", User.class);

    /**
     * ActivityUniverozum.onCreate instantiates this class by reflection. setStartScreen therefore
     * has to be called before that activity is created to take effect.
     */
    private static Class<?> startScreen = ScreenWelcome.class;
    private static boolean rememberStartScreen = false;

    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;

    /**
     * Holds THEME_LIGHT or THEME_DARK and starts as dark.
     */
    private static int currentTheme = THEME_DARK;

    private String trackingId;
    private Tracker tracker;

    @Override
    public void onCreate() {

		Expression expression = new Expression();
        expression.setEnglish("Instances");
        expression.setSlovak("Inštancie");
        FOLDER_INSTANCES.setDescription(expression);

		expression = new Expression();
        expression.setEnglish("Shares");
        expression.setSlovak("Zdieľania");
        FOLDER_SHARES.setDescription(expression);

		expression = new Expression();
        expression.setEnglish("Users");
        expression.setSlovak("Používatelia");
        FOLDER_USERS.setDescription(expression);

        application = this;

        String lang = Locale.getDefault().getLanguage();

        // Slovak and Czech locales both map to "sk"; any other language falls back to "en".
        if (lang.equals("sk") || lang.equals("cs")) {
            ApplicationUniverozum.LANGUAGE = "sk";
        } else {
            ApplicationUniverozum.LANGUAGE = "en";
        }

        Logger.log("Default language : " + lang);

        setTrackingId("UA-00000000-0");

		super.onCreate();
	}

    public static ApplicationUniverozum getApplication() {
        return application;
    }

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static Storager getStorager() {

        if (storager == null) {
            storager = new Storager();
        }
        return storager;

    }

    public static SettingApplication getSettingApplication() {
        if (settingApplication == null) {
            settingApplication = new SettingApplication();
        }
        return settingApplication;
    }

    /**
     * Builds a new SettingReplication for the given instance id on every call and overwrites the
     * field, so nothing is cached between instances.
     */
    public static SettingReplication getSettingReplicator(String instanceId) {
        settingReplicator = new SettingReplication(instanceId);
        return settingReplicator;
    }

    /**
     * The tracker is built from this id on first use and then cached, so changing the id
     * afterwards does not affect the existing tracker.
     */
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Created lazily from the current tracking id and reused for all later hits.
     */
    private Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(trackingId);
        }
        return tracker;
    }

    /**
     * Sets the screen name on the tracker and sends a screen-view hit. Any failure, including a
     * missing application instance, is printed and not thrown.
     */
    public static void trackScreen(String screenName) {
        try {
            getApplication().getTracker().setScreenName(screenName);
            getApplication().getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an event hit with the given category and action; exceptions are printed, not thrown.
     */
    public static void trackEvent(String category, String action) {
        try {
            getApplication().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDebugMode() {
        return MODE;
    }

    /**
     * Reads the user name from the lazily created application setting; ActivityUniverozum stores
     * it there after account selection.
     */
    public static String getCurrentUserName() {
        return getSettingApplication().userName.getValue();
    }

    public static Class<?> getStartScreen() {
        return startScreen;
    }


    public static void setStartScreen(Class<?> startScreen, boolean rememberStartScreen) {
		ApplicationUniverozum.startScreen = startScreen;
        ApplicationUniverozum.rememberStartScreen = rememberStartScreen;
    }

    public static boolean isRememberStartScreen() {
        return rememberStartScreen;
    }

    public static int getCurrentTheme() {
        return currentTheme;
    }

    public static void setCurrentTheme(int currentTheme) {
        ApplicationUniverozum.currentTheme = currentTheme;
    }
}
