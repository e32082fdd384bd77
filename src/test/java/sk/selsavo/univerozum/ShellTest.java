/*
 * Drives the shell end to end through AppDriver and the stub server: welcome, registration, login,
 * refusal of stored credentials, workspaces and sharing, password change, restoring data after a
 * wipe, and the links of the Other screen. Each further AppDriver.start within a test clears the
 * framework's cached storage and settings and launches a new activity while stored data stays, so
 * a second driver acts as the app opened again, or, after newPhone, as another phone. Each test
 * registers a fresh user from newUserName, because the stub server lives for the whole test JVM.
 */
package sk.selsavo.univerozum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.helpers.settings.SettingReplicationGlobal;
import sk.selsavo.framework.requester.ReplicatorNew;
import sk.selsavo.framework.ui.Screen;

/**
 * The shell's jobs from the start: accounts, workspaces, sharing, replication and the other links.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void welcomeThenRegisterThenLoginWithWrongAndRightPassword() {
        // A fresh start shows the welcome screen and its list of apps before anyone logs in.
        AppDriver app = AppDriver.start();
        assertTrue(app.shows("Welcome in application Univerozum"));
        assertTrue(app.shows("- personal profile and CV") && app.shows("- works"));
        String user = AppDriver.newUserName();
        app.register(user, "secret");
        assertEquals(user, ApplicationUniverozum.getCurrentUserName());
        // Registering logs the user in and replicates; by then two toasts have shown, the last one
        // announcing the finished replication.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Replication finished", ShadowToast.getTextOfLatestToast());

        // Registering the same name again must fail, so the wait is for a dialog starting with
        // "Error" rather than for another screen.
        AppDriver again = AppDriver.start();
        again.click("Register");
        again.type("User name (e-mail) :", user);
        again.type("Password :", "other");
        again.type("Password again :", "other");
        again.click("Register");
        again.settleUntil(() -> AppDriver.dialogText().startsWith("Error"));
        assertTrue(AppDriver.dialogText().contains("User already exists"));

        AppDriver third = AppDriver.start();
        // login waits for either the instances screen or an error dialog, so a wrong password ends
        // here with the dialog open on the login form; back() is pressed before the second try.
        third.login(user, "wrong");
        assertTrue(AppDriver.dialogText().contains("Bad user name or password"));
        assertEquals("ScreenFormLogin", AppDriver.screenName());
        third.back();
        third.login(user, "secret");
        assertEquals("ScreenViewInstances", AppDriver.screenName());
    }

    @Test
    public void refusedStoredLoginShowsUserNotFound() throws Exception {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        // Changes the password on the server directly with the current credentials, which leaves
        // the app's stored password out of date; the next replication is refused and the app shows
        // the user-not-found screen, with the user name and the Log in and Register choices.
        JSONObject request = ReplicatorNew.credentials(app.user, "secret");
        request.put("newPassword", "changed elsewhere");
        assertTrue(ReplicatorNew.request("/password", request).getBoolean("ok"));
        ActivityUniverozum.getActivity().processReplication();
        app.settleUntil(() -> AppDriver.screenName().equals("ScreenUserNotFound"));
        assertTrue(AppDriver.dialogText().contains("Bad user name or password"));
        assertTrue(app.shows(app.user) && app.shows("Log in") && app.shows("Register"));
    }

    @Test
    public void chooseOneOfTwoWorkspacesAndShareOneWithAReader() {
        // The owner makes two workspaces and picks the second, whose Home shows the app links,
        // Other and Privacy policy; an account saved in Firm is what the reader is later expected
        // to read.
        AppDriver owner = AppDriver.start();
        owner.register(AppDriver.newUserName(), "secret");
        owner.createWorkspace("Home");
        owner.createWorkspace("Firm");
        owner.choose("Firm");
        assertEquals("Firm", Instance.getCurrentInstance().title.getValue());
        assertTrue(owner.shows("Informer") && owner.shows("Diar") && owner.shows("Financer") && owner.shows("Documentor") && owner.shows("Timer"));
        assertTrue(owner.shows("Other") && owner.shows("Privacy policy"));
        Account account = new Account();
        account.title.setValue("Firm account");
        account.save(true);

        // The reader must be registered before the owner can share with it.
        AppDriver reader = AppDriver.start();
        reader.register(AppDriver.newUserName(), "secret");
        String readerName = reader.user;

        AppDriver back = AppDriver.start();
        back.login(owner.user, "secret");
        back.choose("Firm");
        // Shares Firm as a reader with access to finances; share saves and then replicates to its
        // end.
        back.share("Firm", readerName, "reader", "Access to finances");

        AppDriver shared = AppDriver.start();
        shared.login(readerName, "secret");
        shared.choose("Firm");
        // The reader sees the finances link but not the others checked, reads the owner's account,
        // and has no Konto action for adding one.
        assertTrue(shared.shows("Financer"));
        assertFalse(shared.shows("Informer") || shared.shows("Timer"));
        shared.click("Financer");
        shared.click("Kontá");
        assertTrue(shared.shows("Firm account"));
        assertFalse(shared.actions().contains("Konto"));
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        app.click("Other");
        app.click("Change password");
        app.type("New password :", "newer");
        app.type("New password again :", "newer");
        app.click("Change");
        // The change is done once the instances screen shows again.
        app.settleUntil(() -> AppDriver.screenName().equals("ScreenViewInstances"));

        AppDriver again = AppDriver.start();
        // A new start as the app reopened: the old password is refused and the new one accepted.
        again.login(app.user, "secret");
        assertTrue(AppDriver.dialogText().contains("Bad user name or password"));
        again.back();
        again.login(app.user, "newer");
        assertEquals("ScreenViewInstances", AppDriver.screenName());
    }

    @Test
    public void replicationSettingsAndDocumentsComeBackAfterLocalDataIsWiped() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        app.click("Other");
        app.click("Replication settings");
        // The frequency typed on the settings screen is stored in SettingReplicationGlobal, and
        // saving leaves the app on the Other screen.
        app.type("Frequency in seconds (0 = off) :", "120");
        app.click("Save");
        assertEquals(120, new SettingReplicationGlobal().replicationFrequency.getValue());
        assertEquals("ScreenOther", AppDriver.screenName());

        app.back();
        app.click("Financer");
        app.click("Kontá");
        app.action("Konto");
        app.type("Meno konta :", "Savings");
        app.action("Save");
        // Waits until no replication runs; newPhone then closes storage, deletes the database and
        // clears every shared preferences file, so Savings can come back only from the server
        // after logging in.
        app.settleUntil(() -> !ReplicatorNew.isRunning());

        app.newPhone();
        AppDriver wiped = AppDriver.start();
        wiped.login(app.user, "secret");
        wiped.choose("W");
        wiped.click("Financer");
        wiped.click("Kontá");
        assertTrue(wiped.shows("Savings"));
    }

    @Test
    public void otherScreenOpensAboutSupportWebVersionAndPrivacyPolicy() {
        AppDriver app = AppDriver.start().registerWithWorkspace("W");
        app.click("Privacy policy");
        // Privacy policy starts an external view intent; only its action is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).getNextStartedActivity().getAction());
        app.click("Other");
        app.click("About application");
        assertTrue(app.shows("Version : UN.2.12 #4748 (113)"));
        app.back();
        // back leaves About for the Other screen, which asks for support; the support and web
        // links each start a view intent with their address while the app stays on ScreenOther.
        assertTrue(app.shows("If you like this application, please install Donater and support author:"));
        app.click("Donater");
        assertTrue(shadowOf(app.activity).getNextStartedActivity().getData().toString().contains("donater"));
        app.click("Web version");
        assertEquals("https://www.app.example/univerozum", shadowOf(app.activity).getNextStartedActivity().getData().toString());
        assertTrue(Screen.getCurrentScreen() instanceof sk.selsavo.univerozum.screens.ScreenOther);
    }
}
