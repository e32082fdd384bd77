/*
 * Checks contacts: companies, people and their descriptions, and which people a shared user may
 * see. Most tests drive the app's screens through AppDriver and the Ui helpers, with openContacts
 * starting each one at the contacts menu of a fresh workspace. Other tests save Company and Person
 * documents directly and read the description they compute on save. Privileges are set either by
 * sharing the workspace through the app or by editing the current user's Share document.
 */
package sk.selsavo.informer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.framework.ApplicationUniverozum;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.documents.Share;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.informer.documents.Company;
import sk.selsavo.informer.documents.Person;
import sk.selsavo.informer.screenviews.ScreenViewPeople;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Registers a new user with a workspace of the given name and opens the contacts menu, where
     * the company and people lists start.
     */
    private static AppDriver openContacts(String workspace) {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace(workspace);
        app.click("Informer");
        app.click("Kontakty");
        return app;
    }

    @Test
    public void companyIsSavedWithItsDescriptionAndEmployees() {
        AppDriver app = openContacts("Firmy");
        app.click("Spoločnosti");
        Ui.create(app, "Spoločnosť", "Názov spoločnosti", "Acme", "IČO", "12345678", "DIČ", "2020123456",
                "Ulica a číslo", "Hlavná 1", "PSČ", "949 01", "Mesto", "Nitra", "Krajina", "Slovensko",
                "Telefónne číslo 1", "+421 37 111", "Email 1", "info@acme.example", "Web", "https://acme.example");
        assertTrue(app.text(), app.shows("Spoločnosť") && app.shows("Acme") && app.shows("12345678"));
        app.back();
        // The list row joins the address and contacts. Here the zip code and city share a line
        // ("949 01 Nitra"), and an empty line separates the address from the phone and email.
        assertTrue(app.text(), app.shows("\nHlavná 1\n949 01 Nitra\nSlovensko\n\n+421 37 111\ninfo@acme.example"));

        app.click("Acme");
        // Starts a new person from the company's screen; the new form already carries the company.
        app.action("Zamestnanec");
        assertTrue(app.text(), app.shows("Nová osoba") && app.shows("Acme"));
        Ui.fill(app, "Meno osoby", "Ján", "Priezvisko osoby", "Novák");
        app.action("Save");
        app.back();
        assertEquals("Spoločnosť", app.texts().get(0));
        int employees = app.texts().indexOf("Zamestnanci");
        // The company screen lists each employee under the "Zamestnanci" header as last name then
        // first name, followed by the company.
        assertEquals(app.text(), "Novák Ján", app.texts().get(employees + 1));
        assertEquals("Acme", app.texts().get(employees + 2));
    }

    @Test
    public void peopleArePublicOrPrivateWithCompanyAndBossAndSharedOnlyByPrivilege() {
        AppDriver app = openContacts("Ľudia");
        app.click("Spoločnosti");
        Ui.create(app, "Spoločnosť", "Názov spoločnosti", "Acme");
        // Two backs return from the company list to the contacts menu.
        app.back();
        app.back();
        app.click("Osoby");
        Ui.create(app, "Osoba", "Meno osoby", "Eva", "Priezvisko osoby", "Šéfová");
        app.back();
        app.action("Osoba");
        app.click("privátny");
        Ui.fill(app, "Tituly pred menom", "Ing.", "Meno osoby", "Ján", "Priezvisko osoby", "Novák",
                "Pozícia", "vývojár", "Telefónne číslo 1", "0900 111 222");
        // The first "- not chosen -" picker selects the company and the second selects the boss,
        // so the clicks must keep this order.
        app.click("- not chosen -");
        app.click("Acme");
        app.click("- not chosen -");
        app.click("Šéfová Eva");
        app.action("Save");
        assertTrue(app.text(), app.shows("Novák Ján") && app.shows("privátny") && !app.shows("verejný"));
        app.click("Šéfová Eva");
        assertEquals("Šéfová Eva", app.texts().get(1));
        app.back();
        app.click("Acme");
        assertEquals("Spoločnosť", app.texts().get(0));
        app.back();
        app.back();
        // The person's list row shows the company, an empty line, then the phone number.
        assertTrue(app.text(), app.shows("Acme\n\n0900 111 222"));
        // Private people get the red bubble; the public boss does not.
        assertEquals(Screen.getBubbleRedResourceId(), Ui.bubble(app, "Novák Ján"));
        assertNotEquals(Screen.getBubbleRedResourceId(), Ui.bubble(app, "Šéfová Eva"));

        // the owner shares the workspace with a user who may see public contacts only
        String reader = AppDriver.newUserName();
        app.back();
        app.back();
        app.back();
        // The reader is granted only public contacts.
        app.share("Ľudia", reader, "Access to public contacts");

        app.launch();
        app.register(reader, "secret");
        app.choose("Ľudia");
        app.click("Informer");
        // The reader is not shown the profile entry.
        assertFalse(app.shows("Profil"));
        app.click("Kontakty");
        app.click("Osoby");
        assertTrue(app.text(), app.shows("Šéfová Eva"));
        // The private person is hidden from the reader; only the public boss is listed.
        assertFalse(app.shows("Novák Ján"));
    }

    @Test
    public void contactDescriptionJoinsAddressAndContactsAfterTheCompany() {
        AppDriver.start().registerWithWorkspace("Popisy");
        Company company = new Company();
        company.companyName.setValue("Acme");
        company.save(true);
        // With only a name the description stays empty: it holds address and contact lines only.
        assertEquals("", company.description.getValue());
        company.street.setValue("Hlavná 1");
        company.zip.setValue("949 01");
        company.country.setValue("SK");
        company.phoneNumber3.setValue("333");
        company.email2.setValue("a@acme.example");
        company.save(true);
        // Empty fields leave no line of their own. The city is empty, so the zip code stands
        // alone; only phone 3 and email 2 fill the contact part.
        assertEquals("\nHlavná 1\n949 01\nSK\n\n333\na@acme.example", company.description.getValue());

        Person person = new Person();
        person.lastName.setValue("Novák");
        person.email1.setValue("jan@mail.example");
        person.save(true);
        // With no first name, the title is just the last name.
        assertEquals("Novák", person.title.getValue());
        // Without a company the first line is empty, followed by the email line.
        assertEquals("\njan@mail.example", person.description.getValue());
        person.parent.setValue(company.id.getValue());
        person.email1.setValue("");
        person.city.setValue("Nitra");
        person.save(true);
        // With a parent company, its name heads the description.
        assertEquals("Acme\n\nNitra", person.description.getValue());
        person.city.setValue("");
        person.save(true);
        // When only the company remains, nothing follows its name.
        assertEquals("Acme", person.description.getValue());
    }

    @Test
    public void peopleListKeepsOnlyTheStatesTheContactsPrivilegesAllow() {
        AppDriver app = AppDriver.start().registerWithWorkspace("Filter");
        // One person is saved in each state, so the list shows which states each privilege set
        // lets through.
        for (int state : new int[]{Person.TYPE_PUBLIC, Person.TYPE_PRIVATE}) {
            Person person = new Person();
            person.lastName.setValue(state == Person.TYPE_PUBLIC ? "Verejná" : "Súkromná");
            person.state.setValue(state);
            person.save(true);
        }
        Share share = Instance.getCurrentInstance().getShare(ApplicationUniverozum.getCurrentUserName());
        // The current user's own share is changed, so the restriction applies to the user running
        // this test.
        share.type.setValue(Share.TYPE_EDITOR);
        share.privileges.setValue("PRIVATE_CONTACTS");
        share.save(true);
        new ScreenViewPeople().showAndRemember();
        // settle lets the newly shown screen finish building before its text is read.
        app.settle();
        assertTrue(app.text(), app.shows("Súkromná") && !app.shows("Verejná"));

        share.privileges.setValue("PUBLIC_CONTACTS,PRIVATE_CONTACTS");
        share.save(true);
        new ScreenViewPeople().showAndRemember();
        app.settle();
        assertTrue(app.text(), app.shows("Súkromná") && app.shows("Verejná"));
    }
}
