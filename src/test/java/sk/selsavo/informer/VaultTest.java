package sk.selsavo.informer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.helpers.AES;
import sk.selsavo.informer.documents.Password;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    private static AppDriver openInformer(String workspace) {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace(workspace);
        app.click("Informer");
        return app;
    }

    @Test
    public void passwordIsStoredEncryptedAndShownDecrypted() throws Exception {
        AppDriver app = openInformer("Heslá");
        app.click("Heslá");
        app.action("Heslo");
        app.type("Názov hesla", "Banka");
        app.type("Url", "https://banka.example");
        app.type("Login", "jan.novak");
        app.type("Heslo", "tajné-heslo-123");
        app.type("Poznámka", "PIN 1234");
        app.action("Save");
        assertTrue(app.text(), app.shows("jan.novak") && app.shows("tajné-heslo-123") && app.shows("PIN 1234"));

        Folder folder = ApplicationUniverozumApp.FOLDER_PASSWORDS.getFolder();
        folder.loadDocuments(-1);
        Password stored = (Password) folder.getDocuments().get(0);
        for (String[] value : new String[][]{{stored.login.getValue(), "jan.novak"},
                {stored.password.getValue(), "tajné-heslo-123"}, {stored.note.getValue(), "PIN 1234"}}) {
            assertNotEquals(value[1], value[0]);
            assertEquals(value[1], AES.decrypt(value[0]).replace("\u0000", ""));
        }

        app.back();
        assertTrue(app.text(), app.shows("Banka") && app.shows("https://banka.example"));
        app.click("Banka");
        assertEquals("Heslo", app.texts().get(0));
        assertTrue(app.text(), app.shows("jan.novak") && app.shows("tajné-heslo-123"));
        app.action("Edit");
        app.type("Poznámka", "PIN 4321");
        app.action("Save");
        app.back();
        app.click("Banka");
        assertTrue(app.text(), app.shows("jan.novak") && app.shows("PIN 4321"));
        app.action("Delete");
        assertFalse(app.shows("Banka"));
    }

    @Test
    public void aReaderOfTheWorkspaceReadsTheSharedPassword() {
        AppDriver reader = AppDriver.start();
        reader.register(AppDriver.newUserName(), "secret");
        AppDriver owner = openInformer("Domov");
        owner.click("Heslá");
        owner.action("Heslo");
        owner.type("Názov hesla", "Mail");
        owner.type("Login", "jana@mail.example");
        owner.type("Heslo", "Tajné-heslo 123");
        owner.type("Poznámka", "dvojfaktor");
        owner.action("Save");
        Folder folder = ApplicationUniverozumApp.FOLDER_PASSWORDS.getFolder();
        folder.loadDocuments(-1);
        Password stored = (Password) folder.getDocuments().get(0);
        String storedValues = stored.login.getValue() + stored.password.getValue() + stored.note.getValue();
        assertFalse(storedValues, storedValues.contains("jana") || storedValues.contains("Tajné") || storedValues.contains("dvojfaktor"));

        AppDriver back = AppDriver.start();
        back.login(owner.user, "secret");
        back.choose("Domov");
        back.share("Domov", reader.user, "reader", "Access to passwords");
        back.newPhone();

        AppDriver shared = AppDriver.start();
        shared.login(reader.user, "secret");
        shared.choose("Domov");
        shared.click("Informer");
        shared.click("Heslá");
        shared.click("Mail");
        assertTrue(shared.text(), shared.shows("jana@mail.example") && shared.shows("Tajné-heslo 123") && shared.shows("dvojfaktor"));
    }

    @Test
    public void encryptionRoundTripNeedsTheSameWorkspace() throws Exception {
        AppDriver.start().registerWithWorkspace("AES");
        for (String text : new String[]{"", "jan", "exactly16bytes!!", "žltý kôň úpel ďábelské ódy"}) {
            String encrypted = AES.encrypt(text);
            assertNotEquals(text, encrypted);
            assertNotEquals("a random IV each time", encrypted, AES.encrypt(text));
            String decrypted = AES.decrypt(encrypted);
            assertEquals("zero padded to whole blocks", 0, decrypted.getBytes("UTF-8").length % 16);
            assertEquals(text, decrypted.replace("\u0000", ""));
        }
        String encrypted = AES.encrypt("jan");
        ApplicationUniverozum.getSettingApplication().currentInstanceId.setValue("another workspace");
        assertNotEquals("jan", AES.decrypt(encrypted).replace("\u0000", ""));
    }

    @Test
    public void bookmarksAreGroupedByCategory() {
        AppDriver app = openInformer("Záložky");
        app.click("Záložky");
        Ui.create(app, "Záložka", "Názov", "Mail", "Popis", "pošta", "Kategória", "Práca", "Adresa", "https://mail.example");
        assertTrue(app.text(), app.shows("Záložka") && app.shows("pošta"));
        app.back();
        Ui.create(app, "Záložka", "Názov", "Kino", "Kategória", "Zábava", "Adresa", "https://kino.example");
        app.back();
        Ui.create(app, "Záložka", "Názov", "Správy", "Adresa", "https://spravy.example");
        app.back();
        Ui.create(app, "Záložka", "Názov", "Wiki", "Kategória", "Práca", "Adresa", "https://wiki.example");
        app.back();
        List<String> texts = app.texts();
        int first = texts.indexOf("Správy");
        assertEquals(texts.toString(), Arrays.asList("Správy", "https://spravy.example", "Práca", "Mail", "https://mail.example",
                "Wiki", "https://wiki.example", "Zábava", "Kino", "https://kino.example"), texts.subList(first, first + 10));
        assertEquals(Arrays.asList("/Správy", "Práca/Mail", "Práca/Wiki", "Zábava/Kino"), Ui.titles(ApplicationUniverozumApp.FOLDER_BOOKMARKS));
    }
}
