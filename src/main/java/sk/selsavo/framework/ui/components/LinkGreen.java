package sk.selsavo.framework.ui.components;

import sk.selsavo.framework.ui.Screen;

/**
 * A link on the green bubble, for group and total rows.
 */
public class LinkGreen extends Link {

    public LinkGreen() {
        setBackgroundImageId(Screen.getBubbleGreenResourceId());
    }
}
