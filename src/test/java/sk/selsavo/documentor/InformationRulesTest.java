/*
 * Tests Information's version rules directly on documents: minor overflow into the major number,
 * and how a save through the page's form raises that page and the pages above it. page builds a
 * tree through parent ids. saveInForm runs the form's save on a copy loaded from storage, and
 * version reads the first line of the stored value. A second test stores content fragments as
 * numbered properties and checks that the screens show and resave them.
 */
package sk.selsavo.documentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.designer.DesignerTest;
import sk.selsavo.documentor.documents.Information;
import sk.selsavo.documentor.screens.screenforms.ScreenFormInformation;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.basics.properties.PropertyText;
import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class InformationRulesTest {

    static Information page(Information parent) {
        Information page = new Information();
        // An empty parent id makes a top-level page.
        page.parent.setValue(parent == null ? "" : parent.id.getValue());
        page.save(true);
        return page;
    }

    /** Saves the page as its form does. */
    static void saveInForm(Information page) {
        ScreenFormInformation screen = new ScreenFormInformation();
        // The page is reloaded, so the form saves what storage holds, as it would after the page
        // was opened.
        screen.getForm().setDocument(Document.load(page.id.getValue(), Information.class, true));
        screen.getForm().save();
    }

    static String version(Information page) {
        // The version is the first line of the value, e.g. "v1.01".
        return Document.load(page.id.getValue(), Information.class, true).value.getValue().split("\n")[0];
    }

    @Test
    public void minorWrapsAt100AndEverySaveRaisesThePageAndEachParent() {
        AppDriver.start();
        Information page = new Information();
        // From minor 98, one update gives v1.99. The next wraps the minor to 00 and raises the
        // major to 2, leaving buildNumber at 2.
        page.versionMinor.setValue(98);
        page.updateVersion();
        assertTrue(page.value.getValue().startsWith("v1.99\n"));
        page.updateVersion();
        assertTrue(page.value.getValue().startsWith("v2.00\n"));
        assertEquals(2, page.buildNumber.getValue());

        // Three levels linked by parent ids: leaf under middle under root.
        Information root = page(null), middle = page(root), leaf = page(middle);
        saveInForm(leaf);
        // The leaf's form save gives v1.01 to the leaf and to each page above it.
        assertEquals("v1.01 v1.01 v1.01", version(root) + " " + version(middle) + " " + version(leaf));
        saveInForm(middle);
        // Saving the middle page raises it and root to v1.02 but leaves the leaf below at v1.01,
        // so raising goes upward only.
        assertEquals("v1.02 v1.02 v1.01", version(root) + " " + version(middle) + " " + version(leaf));
    }

    @Test
    public void contentFragmentsComeBackAfterReopening() {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace("Docs");
        Information page = new Information();
        page.title.setValue("Obsah");
        // content_counter holds the number of fragments. Fragment n keeps its Slovak text in
        // content_n, its kind in content_n_type and its English text in content_n_en.
        new PropertyInt(page, "content_counter", 3);
        new PropertyText(page, "content_1", "Ahoj");
        new PropertyText(page, "content_1_type", "text");
        new PropertyText(page, "content_1_en", "Hello");
        // Fragment 2 is an image, and fragment 3 has only Slovak text.
        new PropertyText(page, "content_2", DesignerTest.RED_2X3);
        new PropertyText(page, "content_2_type", "image");
        new PropertyText(page, "content_3", "Len po slovensky");
        new PropertyText(page, "content_3_type", "text");
        page.save(true);

        app.click("Documentor");
        app.click("0. Obsah");
        // An English user sees the English text of fragment 1, and the Slovak text of fragment 3,
        // which has no English.
        assertTrue(app.text(), app.shows("Hello") && app.shows("Len po slovensky"));
        assertFalse(app.shows("Ahoj"));
        // The image fragment is shown as a bitmap 3 pixels high.
        assertEquals(3, DesignerTest.shownBitmap(app).getHeight());
        app.action("Edit");
        // The edit form shows both languages of a fragment.
        assertTrue(app.shows("Ahoj") && app.shows("Hello"));
        app.type("Text (Slovak) :", "Ahoj!");
        app.action("Save");

        // Reloaded from storage, the counter stays 3. Fragment 1 has the new Slovak text with its
        // English text and type kept, and fragments 2 and 3 are unchanged.
        Document saved = Document.load(page.id.getValue(), Information.class, true);
        assertEquals(3, ((PropertyInt) saved.getProperty("content_counter")).getValue());
        assertEquals("Ahoj!|Hello|text", saved.getProperty("content_1").getValueAsText() + "|" + saved.getProperty("content_1_en").getValueAsText() + "|" + saved.getProperty("content_1_type").getValueAsText());
        assertEquals(DesignerTest.RED_2X3 + "|image", saved.getProperty("content_2").getValueAsText() + "|" + saved.getProperty("content_2_type").getValueAsText());
        assertEquals("Len po slovensky", saved.getProperty("content_3").getValueAsText());
    }
}
