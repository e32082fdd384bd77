package sk.selsavo.univerozum;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.framework.ui.Screen;
import sk.selsavo.framework.ui.screens.ScreenWelcome;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheWelcome() {
        ActivityUniverozumApp activity = Robolectric.buildActivity(ActivityUniverozumApp.class).setup().get();
        assertTrue(Screen.getCurrentScreen() instanceof ScreenWelcome);
        LinearLayout content = activity.findViewById(R.id.content);
        assertTrue(content.getChildCount() > 0);
    }
}
