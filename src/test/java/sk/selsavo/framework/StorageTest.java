/*
 * Exercises document storage directly, with no screens: saving and loading documents with extra
 * properties, folder queries with filters, sorting and instance, deletion, and settings. Before
 * each test AppDriver is reset and the current instance is set to instance-a. The first test
 * checks that a document saved without an instance gets instance-a. Vacations are written through
 * one helper that sets title, year, state and instance, and are read back as titles through a
 * folder.
 */
package sk.selsavo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sk.selsavo.diar.documents.Vacation;
import sk.selsavo.documentor.documents.Information;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.Folder;
import sk.selsavo.framework.basics.documents.Instance;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.timer.helpers.SettingsTimer;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.ApplicationUniverozumApp;

/**
 * The model layer as the app uses it: documents, folders, queries and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void chooseInstance() {
        AppDriver.reset();
        Instance.setCurrentInstanceId("instance-a");
    }

    /**
     * Most vacations get an empty instance, so only the instance-b one differs by instance.
     */
    private static Vacation vacation(String title, int year, int state, String instance) {
        Vacation vacation = new Vacation();
        vacation.title.setValue(title);
        vacation.year.setValue(year);
        vacation.state.setValue(state);
        vacation.instance.setValue(instance);
        vacation.save(false);
        return vacation;
    }

    /**
     * Loads the folder's documents again on each call, so a change to the query shows in the next
     * list.
     */
    private static List<String> titles(Folder folder) {
        folder.loadDocuments(-1);
        List<String> titles = new ArrayList<String>();
        for (Document document : folder.getDocuments()) {
            titles.add(document.title.getValue());
        }
        return titles;
    }

    @Test
    public void savedDocumentLoadsBackWithItsPropertiesAndTypes() {
        Information information = new Information();
        information.title.setValue("Manual");
        information.versionMinor.setValue(7);
        // Properties created with a name on the document become part of it and are saved with it.
        // They keep their int or text type when loaded back.
        new PropertyInt(information, "content_counter", 2);
        new PropertyText(information, "content_2", "second");
        information.save(true);

        Information loaded = (Information) Document.load(information.id.getValue(), Information.class, true);
        assertEquals("Manual", loaded.title.getValue());
        assertEquals(7, loaded.versionMinor.getValue());
        assertEquals("instance-a", loaded.instance.getValue());
        assertEquals(2, ((PropertyInt) loaded.getProperty("content_counter")).getValue());
        assertEquals("second", ((PropertyText) loaded.getProperty("content_2")).getValue());
        // Neither an empty id nor an unknown id loads anything.
        assertNull(Document.load("", Information.class, true));
        assertNull(Document.load("unknown", Information.class, true));
    }

    @Test
    public void queryReturnsWhatItsFiltersSelectInSortingOrder() {
        vacation("2024.03", 2024, 0, "");
        vacation("2024.01", 2024, 0, "");
        vacation("2024.02", 2024, 1, "");
        vacation("2023.05", 2023, 0, "");
        vacation("2024.04", 2024, 0, "instance-b");

        Folder folder = ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder();
        // Year 2024 together with the custom condition state = 0 leaves 2024.01 and 2024.03. The
        // 2023, state 1 and instance-b vacations drop out, and the default direction lists the
        // rest ascending.
        folder.getFolderQuery().addPropertyFilter(new PropertyInt("year", 2024));
        folder.getFolderQuery().setCustomQuery("state = 0");
        assertEquals(List.of("2024.01", "2024.03"), titles(folder));

        folder.getFolderQuery().setSortingDirection(1);
        // Clearing the custom query brings back the state 1 vacation, and direction 1 reverses the
        // order. The instance-b vacation still stays out.
        folder.getFolderQuery().setCustomQuery(null);
        assertEquals(List.of("2024.03", "2024.02", "2024.01"), titles(folder));

        // Setting the query's instance to instance-b lists only that vacation, with the year
        // filter still applied.
        folder.getFolderQuery().setInstanceId("instance-b");
        assertEquals(List.of("2024.04"), titles(folder));
    }

    @Test
    public void folderCopiesDoNotShareFilters() {
        vacation("2024.01", 2024, 0, "");
        vacation("2023.01", 2023, 0, "");
        // getFolder gives a separate folder each time, so the filter added here is absent from the
        // next one, which lists both years.
        Folder filtered = ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder();
        filtered.getFolderQuery().addPropertyFilter(new PropertyInt("year", 2024));
        assertEquals(List.of("2024.01"), titles(filtered));
        assertEquals(List.of("2023.01", "2024.01"), titles(ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder()));
    }

    @Test
    public void deletingRemovesTheDocument() {
        Vacation kept = vacation("kept", 2024, 0, "");
        Vacation deleted = vacation("deleted", 2024, 0, "");
        // After delete the id no longer loads and the folder no longer lists it, while the other
        // vacation is untouched.
        deleted.delete(true);
        assertNull(Document.load(deleted.id.getValue(), Vacation.class, true));
        assertEquals(List.of("kept"), titles(ApplicationUniverozumApp.FOLDER_VACATIONS.getFolder()));
        assertEquals("kept", Document.load(kept.id.getValue(), Vacation.class, true).title.getValue());
    }

    @Test
    public void settingSavedIsReadByANewSetting() {
        SettingsTimer settings = new SettingsTimer();
        // A new setting starts false. After save, a fresh SettingsTimer reads true, so the value
        // comes from storage and not from the object.
        assertEquals(false, settings.showInactive.getValue());
        settings.showInactive.setValue(true);
        settings.save();
        assertTrue(new SettingsTimer().showInactive.getValue());
    }
}
