/*
 * A link whose click creates a fresh instance of the set screen class through its no-argument
 * constructor and shows it with showAndRemember.
 */
package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Screen;

/**
 * A link that opens a new screen of its class and remembers it.
 */
public class LinkScreen extends Link {

    private Class<?> screenClass;

    public LinkScreen() {
        setAction(new Action() {
            @Override
            public void onExecute(android.view.View view) {
                // The class must be set before a click, must be a Screen, and must have an
                // accessible no-argument constructor. A failure to instantiate is rethrown
                // unchecked as IllegalStateException.
                try {
                    ((Screen) screenClass.newInstance()).showAndRemember();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void setScreenClass(Class<?> screenClass) {
        this.screenClass = screenClass;
    }

    public Class<?> getScreenClass() {
        return screenClass;
    }
}
