/*
 * Checks the profile screen and its sub-lists (education, experience, projects, courses,
 * certificates, awards, languages, skills and interests). Each test opens the profile of a fresh
 * workspace through openProfile and fills forms with Ui.create or Ui.fill. The test then compares
 * the rendered texts with the titles Ui.titles reads back from each folder. These stored titles
 * are built from the year or order and the name, so both what is shown and what is saved are
 * checked.
 */
package sk.selsavo.informer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Registers a user with a new workspace and opens the profile screen, the starting point of
     * every test here.
     */
    private static AppDriver openProfile() {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace("CV");
        app.click("Informer");
        app.click("Profil");
        return app;
    }

    @Test
    public void profileIsEditedAndOpenedAgain() {
        AppDriver app = openProfile();
        // A workspace without a saved profile shows the new-profile heading.
        assertTrue(app.text(), app.shows("Nový profil"));
        app.action("Edit");
        Ui.fill(app, "Meno a priezvisko", "Ján Novák", "Adresa", "Hlavná 1, Nitra", "Národnosť", "slovenská",
                "Dátum narodenia", "01.02.1990", "Telefón", "+421 900 111 222", "Email", "jan@mail.example",
                "Vodičské oprávnenia", "B", "Stránka", "https://jan.example", "O mne (sk)", "programátor",
                "O mne (en)", "programmer");
        app.action("Save");
        // Leaving and reopening the profile checks the values come from storage, not from the open
        // form.
        app.back();
        app.click("Profil");
        List<String> texts = app.texts();
        assertEquals("Profil", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ján Novák", "Hlavná 1, Nitra", "slovenská",
                "01.02.1990", "+421 900 111 222", "jan@mail.example", "B", "https://jan.example", "programátor", "programmer")));
        // Editing and saving a profile leaves exactly one document in the profiles folder.
        assertEquals(1, Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES).size());
    }

    @Test
    public void educationExperienceAndProjectShowTheirYears() {
        AppDriver app = openProfile();
        // No end year is given, so this entry is listed with its start year alone.
        Ui.create(app, "Vzdelanie", "Názov inštitúcie (sk)", "Gymnázium", "Začiatočný rok", "2006");
        app.back();
        Ui.create(app, "Vzdelanie", "Názov inštitúcie (sk)", "STU", "Detaily (sk)", "informatika",
                "Začiatočný rok", "2010", "Koncový rok", "2014");
        app.back();
        Ui.create(app, "Prax", "Názov pozície (sk)", "Vývojár", "Spoločnosť", "Softvér s.r.o.", "Začiatočný rok", "2015");
        app.back();
        Ui.create(app, "Projekt", "Názov projektu (sk)", "Sklad", "Spoločnosť", "Acme", "Začiatočný rok", "2019",
                "Url projektu", "https://sklad.example");
        app.back();
        List<String> texts = app.texts();
        int stu = texts.indexOf("STU");
        // An entry with both years shows them as a range, e.g. "2010 - 2014", on the line after
        // its name.
        assertTrue(texts.toString(), stu > 0 && texts.get(stu + 1).equals("2010 - 2014"));
        // On screen the newer entry (2010) comes before the older one (2006). In storage,
        // Ui.titles lists them in the opposite order.
        assertEquals("newest first", stu + 2, texts.indexOf("Gymnázium"));
        assertEquals("2006", texts.get(stu + 3));
        // An experience without an end year runs to "dnes".
        assertTrue(app.shows("Softvér s.r.o.\n2015 - dnes"));
        // The project shows only its start year.
        assertTrue(app.shows("Acme\n2019"));
        // Stored titles are the start year, a dot and the name.
        assertEquals(Arrays.asList("2006.Gymnázium", "2010.STU"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_EDUCATIONS));
        assertEquals(Arrays.asList("2015.Vývojár"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_EXPERIENCES));
        assertEquals(Arrays.asList("2019.Sklad"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_PROJECTS));

        app.click("STU");
        app.action("Edit");
        // The label is typed with " :" directly, as Ui.fill would add it.
        app.type("Koncový rok :", "2015");
        app.action("Save");
        app.back();
        app.click("Gymnázium");
        // Deleting from the entry's screen returns to the profile, where the edited range must
        // already show.
        app.action("Delete");
        assertTrue(app.shows("2010 - 2015"));
        assertFalse(app.shows("Gymnázium"));
    }

    @Test
    public void coursesCertificatesAwardsLanguagesSkillsAndInterestsAreListed() {
        AppDriver app = openProfile();
        Ui.create(app, "Kurz", "Názov školenia (sk)", "Scrum", "Spoločnosť", "Agile s.r.o.", "Rok", "2018");
        app.back();
        Ui.create(app, "Certifikát", "Názov certifikátu (sk)", "OCA Java", "Rok", "2017");
        app.back();
        Ui.create(app, "Ocenenie", "Názov ocenenia (sk)", "Zamestnanec roka", "Rok", "2020");
        app.back();
        Ui.create(app, "Jazyk", "Názov jazyka (sk)", "angličtina", "Stupeň jazyka (sk)", "C1");
        app.back();
        Ui.create(app, "Schopnosť", "Názov schopnosti (sk)", "Java", "Stupeň schopnosti (sk)", "expert", "Poradie", "3");
        app.back();
        Ui.create(app, "Záujem", "Názov záujmu (sk)", "Šach", "Poradie", "2");
        app.back();
        List<String> texts = app.texts();
        for (String[] row : new String[][]{{"Scrum", "2018"}, {"OCA Java", "2017"}, {"Zamestnanec roka", "2020"}, {"angličtina", "C1"}}) {
            // Each course, certificate, award and language shows its year or level on the line
            // right after its name.
            assertEquals(texts.toString(), row[1], texts.get(texts.indexOf(row[0]) + 1));
        }
        // Skills are shown with their order number and a dot before the name.
        int skill = texts.indexOf("3. Java");
        // A skill must sit under the "Schopnosti" header and before "Jazyky", so the index checks
        // confirm which section each entry falls in.
        assertTrue(texts.toString(), texts.indexOf("Schopnosti") < skill && skill < texts.indexOf("Jazyky"));
        assertTrue(texts.indexOf("Záujmy") < texts.indexOf("2. Šach"));
        assertEquals(Arrays.asList("2018.Scrum"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_COURSES));
        assertEquals(Arrays.asList("2017.OCA Java"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_CERTIFICATES));
        assertEquals(Arrays.asList("2020.Zamestnanec roka"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_AWARDS));
        // Language titles have no prefix, while skill and interest titles start with their order
        // number.
        assertEquals(Arrays.asList("angličtina"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_LANGUAGES));
        assertEquals(Arrays.asList("3.Java"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_SKILLS));
        assertEquals(Arrays.asList("2.Šach"), Ui.titles(ApplicationUniverozumApp.FOLDER_PROFILES_INTERESTS));
    }
}
