package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.ui.Screen;

/**
 * A link on the red bubble, for group and total rows.
 */
public class LinkRed extends Link {

    public LinkRed() {
        setBackgroundImageId(Screen.getBubbleRedResourceId());
    }
}
