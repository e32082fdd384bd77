/*
 * A bold text at 20 sp, with the largest top padding of the text styles, used as a section or
 * content heading.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A heading.
 */
public class Title extends Text {

    @Override
    protected float getTextSize() {
        return 20;
    }

    @Override
    protected void style(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setPadding(8, 20, 8, 6);
    }
}
