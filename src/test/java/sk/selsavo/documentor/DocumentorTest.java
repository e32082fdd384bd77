/*
 * Drives the Documentor's information pages through their forms. It covers a tree of pages titled
 * by order and Slovak name, text content in Slovak and English, a parent picker and a version that
 * rises on saves. Row checks go through showsRow, which reads the text shown right after a page's
 * title. The expected versions trace which saves raise which pages.
 */
package sk.selsavo.documentor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.univerozum.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class DocumentorTest {

    /** The row description of a page: its description, then its version and date on one line. */
    static boolean showsRow(AppDriver app, String title, String description, String version) {
        // Texts are in screen order, and a row's description text directly follows its title.
        int row = app.texts().indexOf(title);
        // For description "prvá" and version "v1.01" the text must begin "prvá\n\nv1.01 ", and the
        // date after the space is not checked. An empty description makes it begin "\n\nv1.01 ".
        return row >= 0 && app.texts().get(row + 1).startsWith(description + "\n\n" + version + " ");
    }

    @Test
    public void informationTreeWithContentParentPickerAndVersions() {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace("Docs");
        app.click("Documentor");
        app.action("Information");
        app.type("Name of information (sk) :", "Alfa");
        app.type("Name of information (en) :", "Alpha");
        app.type("Description of information (sk) :", "prvá");
        app.type("Order of information :", "1");
        app.click("Add a text");
        app.type("Text (Slovak) :", "Ahoj svet");
        app.type("Text (English) :", "Hello world");
        app.action("Save");
        app.back();
        app.action("Information");
        app.type("Name of information (sk) :", "Beta");
        app.type("Order of information :", "2");
        app.action("Save");
        app.back();
        // Titles are the order, a dot and the Slovak name, and each new page starts at v1.01.
        assertTrue(app.text(), showsRow(app, "1. Alfa", "prvá", "v1.01") && showsRow(app, "2. Beta", "", "v1.01"));

        // the content comes back from storage, in English for an English user
        app.click("1. Alfa");
        assertTrue(app.text(), app.shows("Hello world"));
        assertFalse(app.shows("Ahoj svet"));
        app.back();

        // Beta is moved under Alfa with the parent picker, which leaves Beta out
        app.click("2. Beta");
        app.action("Edit");
        app.click("- not chosen -");
        // The picker offers Alfa but not Beta, the page being edited.
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains("Alfa"));
        assertFalse(AppDriver.dialogText().contains("Beta"));
        app.click("Alfa");
        app.action("Save");
        app.back();
        assertFalse(app.shows("2. Beta"));
        // Beta's save under Alfa raises Alfa from v1.01 to v1.02 and takes Beta off the top level.
        assertTrue(app.text(), showsRow(app, "1. Alfa", "prvá", "v1.02"));

        // a child added from the page's actions: the page is saved, then raised by the child's save
        app.click("1. Alfa");
        assertTrue(app.text(), showsRow(app, "2. Beta", "", "v1.02"));
        app.action("Information");
        app.type("Name of information (sk) :", "Gama");
        app.action("Save");
        app.back();
        // With no order typed, Gama is titled with 0.
        assertTrue(app.text(), showsRow(app, "0. Gama", "", "v1.01"));
        app.click("0. Gama");
        app.action("Delete");
        assertFalse(app.shows("0. Gama"));
        app.back();
        // Alfa went from v1.02 to v1.03 when saved for the new child, then to v1.04 through Gama's
        // save. The delete leaves it at v1.04.
        assertTrue(app.text(), showsRow(app, "1. Alfa", "prvá", "v1.04"));
    }

    @Test
    public void readOnlyChildLinksToItsParent() {
        AppDriver app = AppDriver.start();
        app.registerWithWorkspace("Docs");
        app.click("Documentor");
        app.action("Information");
        app.type("Name of information (sk) :", "Návod");
        // Saving Návod keeps its page open, so the next Information action adds a child of it.
        app.action("Save");
        app.action("Information");
        app.type("Name of information (sk) :", "Kapitola 1");
        app.action("Save");
        app.back();
        app.click("0. Kapitola 1");
        assertTrue(app.text(), app.shows("Parent information :") && app.shows("Návod"));
        app.click("Návod");
        assertTrue(app.text(), app.texts().contains("Návod") && app.shows("0. Kapitola 1"));
        // Návod is at the top level, so its page shows no parent field.
        assertFalse(app.shows("Parent information :"));
    }
}
