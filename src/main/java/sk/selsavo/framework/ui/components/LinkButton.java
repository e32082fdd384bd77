/*
 * A link whose built view gets the toolbar button drawable as its background.
 */
package sk.selsavo.framework.ui.components;

import android.view.ViewGroup;

import sk.selsavo.framework.R;

/**
 * A button of the bottom toolbar.
 */
public class LinkButton extends Link {

    @Override
    public android.view.View getView(ViewGroup viewGroup) {
        android.view.View view = super.getView(viewGroup);
        // Setting the background after the base view is built replaces whatever background the
        // base link gave it.
        view.setBackgroundResource(R.drawable.button_background);
        return view;
    }
}
