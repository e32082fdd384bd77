/*
 * Shows a PropertyBoolean as an Android check box that writes each change straight back to the
 * property; editable only enables or disables the box.
 */
package sk.selsavo.framework.ui.components;

import android.view.ViewGroup;

import sk.selsavo.framework.basics.properties.PropertyBoolean;
import sk.selsavo.framework.ui.Component;

/**
 * A yes/no value; title and imageId are read when the view is built.
 */
public class CheckBox extends Component {

    public String title;
    public int imageId = -1;

    private final PropertyBoolean property;
    private final boolean editable;

    public CheckBox(PropertyBoolean property, boolean editable) {
        this.property = property;
        this.editable = editable;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        android.widget.CheckBox box = new android.widget.CheckBox(parent.getContext());
        box.setText(title);
        box.setTextColor(getTextColor());
        box.setChecked(property.getValue());
        box.setEnabled(editable);
        // -1 means no picture; otherwise the drawable sits to the right of the text.
        if (imageId != -1) {
            box.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageId, 0);
        }
        // The listener is set after setChecked, so the initial value is not written back to the
        // property.
        box.setOnCheckedChangeListener((button, checked) -> property.setValue(checked));
        return box;
    }
}
