/*
 * Robolectric UI tests that drive the designer screens through AppDriver, starting from
 * Developer.home(). They click shown labels, type into labeled fields and press actions, then
 * assert on the texts the screen shows. newPackage creates and saves a package through the UI and
 * returns its id. inPackage saves a document directly under a package, so the tests can see how
 * child packages, entry points and images appear when the package is opened. shownBitmap walks the
 * content view tree for the last bitmap image, so the image test can check the decoded picture's
 * size.
 */
package sk.selsavo.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.designer.documents.EntryPoint;
import sk.selsavo.designer.documents.Image;
import sk.selsavo.designer.documents.Package;
import sk.selsavo.framework.basics.Document;
import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.ScreenForm;
import sk.selsavo.univerozum.AppDriver;
import sk.selsavo.univerozum.R;

@RunWith(RobolectricTestRunner.class)
public class DesignerTest {

    /**
     * Base64 image texts: the image test expects a shown width of 2 from the first, and width 4
     * with height 1 from the second, so changing either string changes those assertions.
     */
    public static final String RED_2X3 = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg==";
    static final String BLUE_4X1 = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAABCAIAAAB2XpiaAAAADUlEQVR4nGNgYPgPRwAV9wP9eJEBOwAAAABJRU5ErkJggg==";

    /** Home > Designer > Balíčky > + Balíček, saved; the id of the package shown. */
    static String newPackage(AppDriver app, String title) {
        app.click("Designer");
        app.click("Balíčky");
        app.action("Balíček");
        app.type("Názov balíčka :", title);
        app.type("Popis balíčka :", "základ");
        app.action("Save");
        // The screen still open after Save must be a ScreenForm holding the saved package; the
        // cast throws otherwise, and the id returned is that document's.
        return ((ScreenForm) Screen.getCurrentScreen()).getForm().getDocument().id.getValue();
    }

    /** A document of a package as the server would bring it. */
    static void inPackage(Document document, String packageId, String title) {
        // Setting parent to the package id files the document under that package; it is saved
        // without passing through any screen.
        document.title.setValue(title);
        document.parent.setValue(packageId);
        document.save(true);
    }

    @Test
    public void packagesAreCreatedListedNestedSearchedChangedAndDeleted() {
        AppDriver app = Developer.home();
        String id = newPackage(app, "Jadro");
        // After Save the package form stays open and shows the add action and the sections for
        // child packages and images; app.text() becomes the failure message.
        assertTrue(app.text(), app.shows("Balíček") && app.shows("Podradené balíčky") && app.shows("Obrázky"));
        // The child is saved while the form is already open, so the list check after back is what
        // sees it.
        inPackage(new Package(), id, "Modul");
        app.back();
        assertTrue(app.shows("Jadro") && app.shows("základ"));
        // A child package is not listed at the top level, only inside its parent.
        assertFalse(app.shows("Modul"));
        app.click("Jadro");
        app.click("Modul");
        // The child's form shows its parent's label and name.
        assertTrue(app.text(), app.shows("Nadradený balíček") && app.shows("Jadro"));
        app.back();
        app.back();
        // "nič" matches nothing, so "Jadro" disappears; "jad" then finds "Jadro", so the search
        // ignores at least the case of the first letter.
        app.type("Search :", "nič");
        assertFalse(app.shows("Jadro"));
        app.type("Search :", "jad");
        app.click("Jadro");
        app.action("Edit");
        app.type("Názov balíčka :", "Kostra");
        app.action("Save");
        app.back();
        // Clearing the search brings back the full list, which shows the renamed package.
        app.type("Search :", "");
        assertTrue(app.shows("Kostra"));
        app.click("Kostra");
        app.action("Delete");
        // Deleting from the form returns to the package list, where the package is gone.
        assertEquals("ScreenViewPackages", AppDriver.screenName());
        assertFalse(app.shows("Kostra"));
    }

    @Test
    public void specificationsAreCreatedChangedAndDeleted() {
        AppDriver app = Developer.home();
        app.click("Designer");
        app.click("Špecifikácie");
        app.action("Špecifikácia");
        app.type("Názov špecifikácie :", "Faktúra");
        app.type("Popis špecifikácie :", "doklad");
        app.action("Save");
        // After Save the specification form stays open, showing its type label and its title.
        assertTrue(app.shows("Špecifikácia") && app.shows("Faktúra"));
        app.back();
        assertTrue(app.shows("Faktúra") && app.shows("doklad"));
        app.click("Faktúra");
        app.action("Edit");
        app.type("Popis špecifikácie :", "účet");
        app.action("Save");
        app.back();
        assertTrue(app.shows("účet"));
        app.click("Faktúra");
        app.action("Delete");
        assertFalse(app.shows("Faktúra"));
    }

    @Test
    public void entryPointOfAPackageIsEdited() {
        AppDriver app = Developer.home();
        // newPackage runs first as the argument and leaves its form open; back then returns to the
        // package list, where "Web" is clicked.
        inPackage(new EntryPoint(), newPackage(app, "Web"), "Prihlásenie");
        app.back();
        app.click("Web");
        app.click("Prihlásenie");
        assertTrue(app.shows("Stránka"));
        app.action("Edit");
        app.type("Popis stránky :", "vstup");
        app.type("Popis stránky (en) :", "entry");
        app.type("Obsah :", "meno a heslo");
        app.action("Save");
        app.back();
        app.click("Prihlásenie");
        // All three edited texts must show after reopening: the description in both languages and
        // the content.
        assertTrue(app.text(), app.shows("vstup") && app.shows("entry") && app.shows("meno a heslo"));
    }

    @Test
    public void imageIsShownAndItsBase64TextEdited() {
        AppDriver app = Developer.home();
        Image image = new Image();
        image.image.setValue(RED_2X3);
        inPackage(image, newPackage(app, "Grafika"), "Logo");
        app.back();
        app.click("Grafika");
        app.click("Logo");
        assertTrue(app.shows("Obrázok :"));
        // Outside edit mode the base64 text is hidden and only the picture shows; in edit mode the
        // text appears in the field.
        assertFalse(app.shows(RED_2X3));
        assertEquals(2, shownBitmap(app).getWidth());
        app.action("Edit");
        assertTrue(app.shows(RED_2X3));
        app.type("Obrázok :", BLUE_4X1);
        app.action("Save");
        app.back();
        app.click("Logo");
        // Reopening after Save reads the new picture, 4 wide and 1 high, so the typed text
        // replaced the stored image.
        assertEquals(4, shownBitmap(app).getWidth());
        assertEquals(1, shownBitmap(app).getHeight());
    }

    /** The last image with a picture that the content shows. */
    public static Bitmap shownBitmap(AppDriver app) {
        // The search starts at R.id.content and returns null when no ImageView there holds a
        // BitmapDrawable.
        return find(app.activity.findViewById(R.id.content), null);
    }

    /**
     * A pre-order walk: each match overwrites last, so the last match in tree order wins, meaning
     * an image below earlier icons is the one returned.
     */
    private static Bitmap find(View view, Bitmap last) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            last = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        // The type test sits in the loop condition, so views that are not groups skip the loop and
        // return last unchanged.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            last = find(((ViewGroup) view).getChildAt(i), last);
        }
        return last;
    }
}
