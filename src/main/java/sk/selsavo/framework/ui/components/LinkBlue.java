package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.ui.Screen;

/**
 * A link on the blue bubble, for group and total rows.
 */
public class LinkBlue extends Link {

    public LinkBlue() {
        setBackgroundImageId(Screen.getBubbleBlueResourceId());
    }
}
