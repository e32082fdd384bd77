package sk.selsavo.univerozum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void registerCreateAndChooseWorkspaceShowsHome() {
        AppDriver app = AppDriver.start();
        assertTrue(app.text(), app.shows("Welcome in application Univerozum"));
        app.registerWithWorkspace("Home office");
        assertEquals("ScreenHome", AppDriver.screenName());
        assertTrue(app.text(), app.shows("Informer"));
        assertTrue(app.shows("Timer"));
        assertTrue(app.shows("Other"));
        assertFalse(app.shows("Designer"));
    }
}
