/*
 * A bold text at 17 sp, with more padding above than below, that sets it apart from the following
 * content.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A smaller heading.
 */
public class SubTitle extends Text {

    @Override
    protected float getTextSize() {
        return 17;
    }

    @Override
    protected void style(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setPadding(8, 14, 8, 4);
    }
}
