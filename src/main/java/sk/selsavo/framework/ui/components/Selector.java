/*
 * Offers a fixed list of options for one int property and highlights the option whose value the
 * property holds. Editable, each option's click stores its value and re-marks all options in place
 * without a rebuild. Read only, options get no action and only the matching one is laid out.
 */
package sk.selsavo.framework.ui.components;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import sk.selsavo.framework.basics.properties.PropertyInt;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Component;
import sk.selsavo.framework.ui.Screen;

/**
 * A choice of one option for an int property. Editable, every option shows and the chosen one
 * stands on the green bubble; read only, just the chosen one shows.
 */
public class Selector extends Component {

    private final PropertyInt property;
    private final boolean editable;
    private final ArrayList<Link> options = new ArrayList<Link>();
    /**
     * Kept parallel to options: index i holds the value of option i, and both lists grow together
     * in addOption.
     */
    private final ArrayList<Integer> values = new ArrayList<Integer>();

    public Selector(PropertyInt property, boolean editable) {
        this.property = property;
        this.editable = editable;
    }

    public void addOption(final int value, String title, String description, int imageId) {
        Link option = new Link();
        option.setTitle(title);
        option.setDescription(description);
        option.setImageId(imageId);
        // Without an action, options of a read-only selector do nothing on click.
        if (editable) {
            option.setAction(new Action() {
                @Override
                public void onExecute(android.view.View view) {
                    property.setValue(value);
                    mark();
                }
            });
        }
        options.add(option);
        values.add(value);
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < options.size(); i++) {
            // Read only, only options equal to the property's current value are added; if none
            // match, the layout stays empty.
            if (editable || values.get(i) == property.getValue()) {
                layout.addView(options.get(i).getView(layout));
            }
        }
        mark();
        return layout;
    }

    private void mark() {
        for (int i = 0; i < options.size(); i++) {
            android.view.View view = options.get(i).getView();
            // Options whose view was never built are skipped. Every option with the chosen value
            // gets the green bubble, and all others have their background cleared.
            if (view != null) {
                if (values.get(i) == property.getValue()) {
                    view.setBackgroundResource(Screen.getBubbleGreenResourceId());
                } else {
                    view.setBackgroundResource(0);
                }
            }
        }
    }
}
