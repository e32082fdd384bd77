/*
 * Groups child components under an optional bold header. The header is part of the returned outer
 * layout, while children are placed into an inner layout below it.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import sk.selsavo.framework.ui.Component;

/**
 * A named group of components.
 */
public class Section extends Component {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(0, 16, 0, 8);
        // Without a name, no header is added and only the padding separates the section.
        if (name != null) {
            TextView header = new TextView(parent.getContext());
            header.setText(name);
            header.setTextSize(17);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextColor(getTextColor());
            header.setPadding(8, 0, 8, 4);
            layout.addView(header);
        }
        LinearLayout children = new LinearLayout(parent.getContext());
        children.setOrientation(LinearLayout.VERTICAL);
        layout.addView(children);
        // The inner layout is registered as the content view, so children land below the header
        // rather than beside or above it.
        setContentView(children);
        return layout;
    }
}
