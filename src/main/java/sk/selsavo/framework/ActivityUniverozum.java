/*
 * Hosts the application's screens and routes work from background code onto the main thread.
 * Callers anywhere use sendHandlerMessage to post an action code, a view id and a string. A
 * handler bound to the main looper unpacks them and calls processHandlerMessage, which shows
 * toasts and dialogs, feeds loaded documents to views and moves between screens after login and
 * replication. The current activity, the handler and the replicator are static, so other classes
 * reach them through getters. The handler must be created in onCreate before any message is sent.
 * Periodic replication is driven by an AlarmManager alarm and a broadcast receiver that re-arms
 * the alarm each time it fires. Both are set up on resume and torn down on stop.
 */
package sk.selsavo.framework;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.Locale;

import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Expression;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.helpers.Logger;
import sk.selsavo.framework.helpers.settings.SettingApplication;
import sk.selsavo.framework.helpers.settings.SettingReplicationGlobal;
import sk.selsavo.framework.requester.ReplicatorNew;
import sk.selsavo.framework.ui.Dialog;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.components.View;
import sk.selsavo.framework.ui.dialogs.DialogPleaseWaitForReplication;
import sk.selsavo.framework.ui.screenforms.ScreenFormLogin;
import sk.selsavo.framework.ui.screenforms.ScreenFormRegistration;
import sk.selsavo.framework.ui.screens.ScreenUserNotFound;
import sk.selsavo.framework.ui.screenviews.ScreenViewInstances;

public class ActivityUniverozum extends Activity {

    /**
     * Set in onCreate, onStart and onResume and cleared in onStop and onDestroy, so getActivity
     * returns null while the activity is not visible.
     */
    private static ActivityUniverozum activity;
    /**
     * Null until initializeHandler runs in onCreate. A sendHandlerMessage call before that fails
     * inside its try block and only prints the stack trace.
     */
    private static Handler handler;
    protected static ReplicatorNew replicator;

    public static final int MILLISECONDS_PER_SECOND = 1000;
    
    public static final String HANDLER_ACTION = "ACTION";
    public static final String HANDLER_VIEW_ID = "VIEW_ID";
    public static final String HANDLER_ID = "ID";

    public static final int ACTION_REPLICATOR_FINISHED = 1;
    public static final int ACTION_SHOW_ERROR = 2;
    public static final int ACTION_DOCUMENT_LOADED_TO_FOLDER = 3;
    public static final int ACTION_DOCUMENT_LOADING_FINISHED = 4;
    public static final int ACTION_NEW_SEARCH = 5;
    public static final int ACTION_USER_REGISTERED = 6;
    public static final int ACTION_USER_LOGGED_IN = 7;
    public static final int ACTION_PASSWORD_CHANGED = 8;
    public static final int ACTION_BAD_LOGIN = 9;
    /**
     * Handled exactly like ACTION_REPLICATOR_FINISHED in processHandlerMessage.
     */
    public static final int ACTION_REPLICATING_INSTANCES_FINISHED = -1;
    
    /**
     * For this action the id argument carries the text shown in the toast.
     */
    public static final int ACTION_REPLICATION = 100;
    
    public static final int REQUEST_CODE_ASK_PERMISSION = 1;
    public static final int REQUEST_CODE_ASK_PERMISSION_LOCATION = 2;

    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    private BroadcastReceiver brReplicate;

    /**
     * Reused so that successive replication messages replace the visible text instead of queuing a
     * new toast for each one.
     */
    private Toast toast;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        Logger.log("Creating activity : " + getClass().getSimpleName());
        super.onCreate(savedInstanceState);

        // Must come before the start screen is shown, since screens and background work post
        // messages through this handler.
        initializeHandler();

        Screen.initialise();

        try {
            // The start screen class is instantiated by reflection, so it needs an accessible
            // no-argument constructor. Any failure is only printed, and then no screen is shown.
            Screen welcome = ((Screen) ApplicationUniverozum.getStartScreen().newInstance());
            if (ApplicationUniverozum.isRememberStartScreen()) {
                welcome.showAndRemember();
            } else {
                welcome.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call from any thread, since delivery happens on the handler's looper. The message is
     * obtained from the handler itself, so sendToTarget delivers it back to that same handler.
     */
    public static void sendHandlerMessage(int action, int viewId, String id) {
        try {
            Message message = handler.obtainMessage();
            Bundle messageBundle = new Bundle();
            messageBundle.putInt(ActivityUniverozum.HANDLER_ACTION, action);
            messageBundle.putString(ActivityUniverozum.HANDLER_ID, id);
            messageBundle.putInt(ActivityUniverozum.HANDLER_VIEW_ID, viewId);
            message.setData(messageBundle);
            message.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeHandler() {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // created or posted to the handler.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message inputMessage) {
                int action = inputMessage.getData().getInt(ActivityUniverozum.HANDLER_ACTION);
                String id = inputMessage.getData().getString(ActivityUniverozum.HANDLER_ID);
                int viewId = inputMessage.getData().getInt(ActivityUniverozum.HANDLER_VIEW_ID);

                processHandlerMessage(action, viewId, id);

                super.handleMessage(inputMessage);
            }
        };
    }

    /**
     * Dispatches on the action code; codes without a case are ignored. Subclasses may override it
     * to add actions.
     */
    protected void processHandlerMessage(int action, int viewId, String id) {
        switch (action) {
            case ACTION_REPLICATION:
				if (toast == null) {
					toast = Toast.makeText(this, id, Toast.LENGTH_SHORT);
				} else {
					toast.setText(id);
				}
				toast.show();
                break;

            case ACTION_DOCUMENT_LOADING_FINISHED:
				// The view may already be gone when the message arrives; then the lookup returns
				// null and the notification is dropped.
				View view = View.getViewById(viewId);
				if (view != null) {
					view.loadingFinished();
				}
                break;

            case ACTION_BAD_LOGIN:
				// Does nothing while the activity is stopped or while the user is already on the
				// login, registration or user-not-found screen. This keeps repeated bad-login
				// messages from reopening the same flow.
				if ((getActivity() != null)
						&& (Screen.getCurrentScreenClass() != ScreenFormLogin.class) && (Screen.getCurrentScreenClass() != ScreenFormRegistration.class) && (Screen.getCurrentScreenClass() != ScreenUserNotFound.class)) {
                    Logger.log("Showing bad login...");
                    Expression expression = new Expression();
                    expression.setEnglish("Error");
                    expression.setSlovak("Chyba");
                    // Here id holds the message text shown under the localized title.
                    Dialog.showMessage(expression.getValue(), id);

                    // Screen.initialise() is called before ScreenUserNotFound is shown.
                    Screen.initialise();
                    ScreenUserNotFound screenUserNotFound = new ScreenUserNotFound();
                    screenUserNotFound.show();
                }
                break;

            case ACTION_SHOW_ERROR:
                Logger.log("Showing error...");
                Expression expression = new Expression();
                expression.setEnglish("Error");
                expression.setSlovak("Chyba");
                Dialog.showMessage(expression.getValue(), id);
                break;

            case ACTION_DOCUMENT_LOADED_TO_FOLDER:
                view = View.getViewById(viewId);
				if (view != null) {
					view.addDocumentToContent(id);
				}
                break;

            // Logging in, registering and changing the password all lead to the same next step.
            case ACTION_USER_LOGGED_IN:
                continueToApplication();
                break;

            case ACTION_USER_REGISTERED:
                continueToApplication();
                break;

            case ACTION_PASSWORD_CHANGED:
                continueToApplication();
                break;

            case ACTION_REPLICATOR_FINISHED:
                // Navigates only if the please-wait dialog opened by continueToApplication is
                // still current. A finished replication in any other state leaves the screen
                // unchanged.
                if (Dialog.getCurrentDialog() != null
                        && Dialog.getCurrentDialog().getClass().equals(DialogPleaseWaitForReplication.class)) {
                    ScreenViewInstances screenViewInstances = new ScreenViewInstances();
                    screenViewInstances.showAndRemember();
                }
                break;

			case ACTION_REPLICATING_INSTANCES_FINISHED:
                if (Dialog.getCurrentDialog() != null
                        && Dialog.getCurrentDialog().getClass().equals(DialogPleaseWaitForReplication.class)) {
                    ScreenViewInstances screenViewInstances = new ScreenViewInstances();
                    screenViewInstances.showAndRemember();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        Logger.log("Starting activity : " + getClass().getSimpleName());
        super.onStart();

        activity = this;
	}

	@Override
    protected void onResume() {
        Logger.log("Resuming activity : " + getClass().getSimpleName());

        activity = this;

        super.onResume();

        // Same rule as in ApplicationUniverozum.onCreate: Slovak or Czech locales get "sk", all
        // others "en". It is re-run on every resume, so a changed device locale is picked up.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("sk") || lang.equals("cs")) {
            ApplicationUniverozum.LANGUAGE = "sk";
        } else {
            ApplicationUniverozum.LANGUAGE = "en";
        }

        // Re-registers the replication receiver and alarm on each resume; onStop and onDestroy
        // cancel them again.
        setReplication();
    }

    @Override
    protected void onPause() {
        Logger.log("Pausing activity : " + getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        Logger.log("Stopping activity : " + getClass().getSimpleName());
        // Cleared before the superclass call, so handler code running after this sees no activity.
        activity = null;

        super.onStop();

		// Cancelling or unregistering can throw if the alarm or receiver was never set up; the
		// exception is caught so the rest of onStop still runs.
		try {
			alarmManager.cancel(pendingIntent);
            unregisterReceiver(brReplicate);
		} catch (Exception e) {
            e.printStackTrace();
		}

        // When periodic replication is enabled, one last replication is started as the activity
        // leaves the screen.
        SettingReplicationGlobal settingReplicationGlobal = new SettingReplicationGlobal();
        if (settingReplicationGlobal.replicationFrequency.getValue() != 0) {
            processReplication();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("Destroying activity : " + getClass().getSimpleName());
        activity = null;

        super.onStop();

        try {
			alarmManager.cancel(pendingIntent);
            unregisterReceiver(brReplicate);
		} catch (Exception e) {
            e.printStackTrace();
		}

        SettingReplicationGlobal settingReplicationGlobal = new SettingReplicationGlobal();
        if (settingReplicationGlobal.replicationFrequency.getValue() != 0) {
            processReplication();
        }

    }

    public static ActivityUniverozum getActivity() {
        return activity;
    }

    public void defineWelcome(Screen screenWelcome) {
    }

    public void beforeReplication() {
    }

    @Override
    public void onBackPressed() {
        if (Screen.getCurrentScreen() != null) {
            Screen.goBack(true);
        }
    }

    /**
     * The static running flag is set before the replicator starts, so a second call during a run
     * is a no-op. This covers the alarm firing while an earlier replication is still busy.
     */
    public void processReplication() {
        if (ApplicationUniverozum.LOG_REPLICATOR) {
            Logger.log("Processing replication...");
        }

        if (!ReplicatorNew.isRunning()) {
            ReplicatorNew.setRunning(true);
            ActivityUniverozum.replicator = new ReplicatorNew();
            beforeReplication();
            if (replicator != null) {
                replicator.start();
            }
        }
    }

    /**
     * Replicates only the folder the given document belongs to, found by the document's folder
     * value. The same running flag as the full replication applies.
     */
    public void processReplication(Document document) {
        if (ApplicationUniverozum.LOG_REPLICATOR) {
            Logger.log("Processing replication...");
        }

        if (!ReplicatorNew.isRunning()) {
            ReplicatorNew.setRunning(true);
            Folder folder = Folder.getFolders().get(document.folder.getValue());
            replicator = new ReplicatorNew(folder);
            beforeReplication();
            replicator.setFolderForReplication(folder);
            replicator.start();
        }
    }

    public static ReplicatorNew getReplicator() {
        return replicator;
    }

    public void showApplication() {
        Screen.initialise();
    }

    /**
     * Without a replicator the instances screen opens at once. Otherwise a please-wait dialog is
     * shown, and ACTION_REPLICATOR_FINISHED later replaces it with the instances screen.
     */
    private void continueToApplication() {

        if (getReplicator() == null) {
            ScreenViewInstances screenViewInstances = new ScreenViewInstances();
            screenViewInstances.showAndRemember();
        } else {
            DialogPleaseWaitForReplication dialog = new DialogPleaseWaitForReplication();
            dialog.show();
        }

    }

    public void setReplication() {
        final SettingReplicationGlobal settingReplicationGlobal =  new SettingReplicationGlobal();

        // Any earlier receiver is unregistered first, so repeated resumes do not leave several
        // receivers each triggering replication.
        if (brReplicate != null) {
            try {
                unregisterReceiver(brReplicate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each broadcast re-arms the alarm for the configured number of seconds and then
        // replicates; for example, a frequency of 300 gives 300 * 1000 = 300000 ms. With frequency
        // 0 it neither replicates nor re-arms, so the alarm chain stops.
        brReplicate = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent _intent) {
                if (settingReplicationGlobal.replicationFrequency.getValue() != 0) {
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + settingReplicationGlobal.replicationFrequency.getValue() * MILLISECONDS_PER_SECOND, pendingIntent);
                    processReplication();
                }
            }
        };

        // The broadcast action is the application class name plus ".PING", and the intent below
        // uses the same string, so the alarm reaches this receiver.
        registerReceiver(brReplicate, new IntentFilter(ApplicationUniverozum.getApplication().getClass().getName()  + ".PING"));
        Intent intent = new Intent(ApplicationUniverozum.getApplication().getClass().getName()  + ".PING");
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);

        alarmManager = ((AlarmManager) getSystemService(Context.ALARM_SERVICE));
        // The first alarm is set 1 ms ahead, so the receiver fires almost at once and starts the
        // repeating chain.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1, pendingIntent);

        // Also replicates right away. If the alarm's replication arrives while this one is still
        // running, the running flag makes it a no-op.
        if (settingReplicationGlobal.replicationFrequency.getValue() != 0) {
            processReplication();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success the returned "authAccount" string is saved as the user name and the
        // user-not-found screen is shown. If that request does not succeed, the activity is
        // finished.
        if (requestCode == 3 && resultCode == RESULT_OK) {

            String emailAndroid = data.getStringExtra("authAccount");
            Logger.log(emailAndroid);

            SettingApplication settingApplication = ApplicationUniverozum.getSettingApplication();
            settingApplication.userName.setValue(emailAndroid);
            settingApplication.save();

            try {
                ScreenUserNotFound screenUserNotFound = new ScreenUserNotFound();
                screenUserNotFound.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 3 && resultCode != RESULT_OK) {
            finish();
        }

    }

    public static Handler getHandler() {
        return handler;
    }
}
