/*
 * Runs one synchronization round on its own thread. run takes the locally changed documents from
 * the Storager and posts them, with the credentials and the saved counter, to /sync. It then puts
 * back any changes the server rejected, stores the documents the server returned, and saves the
 * new counter. request does the HTTP exchange for both run and callAccount, and post forwards
 * progress and results to the activity's handler. The static running flag is shared by all
 * instances and is cleared when a run ends.
 */
package sk.selsavo.framework.requester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.helpers.Helper;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.helpers.Logger;
import sk.selsavo.framework.helpers.settings.SettingApplication;
import sk.selsavo.framework.helpers.settings.SettingReplication;
import sk.selsavo.framework.helpers.settings.SettingReplicationGlobal;

/**
 * Replicates the documents on the phone with the server at the address of the settings: one run
 * sends the documents changed here, of one folder or of all, and stores those changed on the
 * server since the counter it last received. One replicator runs at a time; each run is a new
 * object.
 */
public class ReplicatorNew extends Thread {

    public static final String CODE_BAD_LOGIN = "BAD_LOGIN";

    /**
     * Shared by all replicators. run clears it in its finally, whatever the outcome; it is set
     * through setRunning.
     */
    private static boolean running = false;

    /**
     * Without it run does nothing. It is sent as db and, joined with the user name, forms the
     * counter's key; for example, user u and db d give "u@d".
     */
    private String dbName;
    private Folder folderForReplication;

    public ReplicatorNew() {
    }

    public ReplicatorNew(Folder folder) {
        folderForReplication = folder;
    }

    public static synchronized boolean isRunning() {
        return running;
    }

    public static synchronized void setRunning(boolean running) {
        ReplicatorNew.running = running;
    }

    protected void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setFolderForReplication(Folder folderForReplication) {
        this.folderForReplication = folderForReplication;
    }

    @Override
    public void run() {
        SettingApplication settingApplication = ApplicationUniverozum.getSettingApplication();
        String user = settingApplication.userName.getValue();
        try {
            // Returning here still passes through finally: running is cleared, and the finished
            // action is posted only when a user name exists.
            if (user == null || user.equals("") || dbName == null) {
                return;
            }
            post(ActivityUniverozum.ACTION_REPLICATION, Helper.getText("Replicating...", "Replikujem..."));
            SettingReplication settingReplication = ApplicationUniverozum.getSettingReplicator(user + "@" + dbName);
            // Taking the changes clears their marks, so the failure paths below put them back for
            // the next run to send.
            JSONArray changes = ApplicationUniverozum.getStorager().takeChanges(folderForReplication == null ? null : folderForReplication.getName());
            JSONObject answer;
            try {
                JSONObject request = credentials(user, settingApplication.password.getValue());
                request.put("db", dbName);
                request.put("counter", settingReplication.counter.getValue());
                request.put("documents", changes);
                answer = request("/sync", request);
            } catch (IOException e) {
                ApplicationUniverozum.getStorager().restoreChanges(changes);
                throw e;
            }
            // The server refused the request, so all changes are restored. Code BAD_LOGIN selects
            // the bad-login action; any other error is shown as text.
            if (answer.has("error")) {
                ApplicationUniverozum.getStorager().restoreChanges(changes);
                post(CODE_BAD_LOGIN.equals(answer.optString("code")) ? ActivityUniverozum.ACTION_BAD_LOGIN : ActivityUniverozum.ACTION_SHOW_ERROR, answer.getString("error"));
                return;
            }
            JSONArray rejected = answer.optJSONArray("rejected");
            JSONArray refused = new JSONArray();
            for (int i = 0; i < changes.length(); i++) {
                // A change counts as rejected when its id in quotes appears in the rejected
                // array's JSON text; for example, id 42 matches rejected ["42"].
                if (rejected != null && rejected.toString().contains("\"" + changes.getJSONObject(i).getString("id") + "\"")) {
                    refused.put(changes.getJSONObject(i));
                }
            }
            // Refused documents are sent again, e.g. a new workspace whose owner's share comes later.
            ApplicationUniverozum.getStorager().restoreChanges(refused);
            // storeReplicated skips rows changed here, including the rejected ones just restored,
            // so those local versions win until they are sent.
            JSONArray documents = answer.getJSONArray("documents");
            for (int i = 0; i < documents.length(); i++) {
                ApplicationUniverozum.getStorager().storeReplicated(documents.getJSONObject(i));
            }
            // The counter is saved only after every document is stored. A failure before this
            // point leaves the old counter, so the next run asks for the same documents again.
            settingReplication.counter.setValue(answer.getLong("counter"));
            settingReplication.save();
            post(ActivityUniverozum.ACTION_REPLICATING_INSTANCES_FINISHED, null);
            post(ActivityUniverozum.ACTION_REPLICATION, Helper.getText("Replication finished", "Replikácia ukončená"));
        } catch (IOException | JSONException e) {
            if (ApplicationUniverozum.LOG_REPLICATOR) {
                Logger.log("Replication failed : " + e);
            }
            post(ActivityUniverozum.ACTION_REPLICATION, Helper.getText("Server not reachable", "Server nie je dostupný"));
        } finally {
            // Runs on every exit, early returns included.
            setRunning(false);
            if (user != null && !user.equals("")) {
                post(ActivityUniverozum.ACTION_REPLICATOR_FINISHED, null);
            }
        }
    }

    /**
     * Calls an account service of the server on a worker thread: /login, /register or /password
     * (with the new password). When the server agrees, the user name and password are stored and
     * the success action is posted; otherwise the server's error is shown.
     */
    public static void callAccount(final String path, final String user, final String password, final String newPassword, final int successAction) {
        // The HTTP exchange runs on a new thread and reports only through post, so the caller
        // returns at once.
        new Thread(() -> {
            try {
                JSONObject request = credentials(user, password);
                if (newPassword != null) {
                    request.put("newPassword", newPassword);
                }
                JSONObject answer = request(path, request);
                if (answer.has("error")) {
                    post(ActivityUniverozum.ACTION_SHOW_ERROR, answer.getString("error"));
                    return;
                }
                SettingApplication settingApplication = ApplicationUniverozum.getSettingApplication();
                // A different user loses the previous user's chosen instance; user must not be
                // null here.
                if (!user.equals(settingApplication.userName.getValue())) {
                    settingApplication.currentInstanceId.setValue(null);
                }
                settingApplication.userName.setValue(user);
                // When a new password was given, it is the one kept; otherwise the password just
                // accepted is kept.
                settingApplication.password.setValue(newPassword == null ? password : newPassword);
                settingApplication.save();
                post(successAction, null);
            } catch (IOException | JSONException e) {
                post(ActivityUniverozum.ACTION_SHOW_ERROR, Helper.getText("Server not reachable", "Server nie je dostupný"));
            }
        }).start();
    }

    public static JSONObject credentials(String user, String password) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("user", user);
        request.put("password", password);
        return request;
    }

    /**
     * Posts the request to the server and returns its answer, which holds "error" and "code"
     * when the server refuses.
     */
    public static JSONObject request(String path, JSONObject request) throws IOException, JSONException {
        // The settings are read anew for each request, so a changed server address applies from
        // the next call.
        String server = new SettingReplicationGlobal().serverAddress.getValue();
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            // The limits are 10 s to connect and 30 s to read, after which an IOException ends the
            // call.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream output = connection.getOutputStream()) {
                output.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Codes of 400 and up are read from the error stream, so the server's error JSON still
            // reaches the caller; a body that is not JSON throws JSONException.
            InputStream input = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; ) {
                answer.write(buffer, 0, read);
            }
            input.close();
            return new JSONObject(answer.toString("UTF-8"));
        } finally {
            // The connection is released even when writing, reading or parsing throws.
            connection.disconnect();
        }
    }

    /**
     * Every progress or result message goes through the activity's sendHandlerMessage with 0 as
     * the middle argument.
     */
    private static void post(int action, String text) {
        ActivityUniverozum.sendHandlerMessage(action, 0, text);
    }

}
