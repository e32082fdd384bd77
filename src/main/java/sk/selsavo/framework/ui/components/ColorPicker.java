/*
 * Shows a row of equal-width colour swatches; a click writes the chosen colour into a Field's
 * property and refreshes that field's text.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sk.selsavo.framework.ui.Component;

/**
 * A row of colours; a click writes the colour as "#RRGGBB" into the field.
 */
public class ColorPicker extends Component {

    private static final String[] COLORS = {"#E53935", "#FB8C00", "#FDD835", "#43A047", "#00ACC1", "#1E88E5",
            "#5E35B1", "#D81B60", "#6D4C41", "#757575"};

    /**
     * Must be set before any swatch is clicked, since the click reads it then.
     */
    private Field colorField;

    public void setColorField(Field colorField) {
        this.colorField = colorField;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(8, 4, 8, 4);
        for (final String color : COLORS) {
            android.view.View swatch = new android.view.View(parent.getContext());
            swatch.setBackgroundColor(Color.parseColor(color));
            swatch.setTag(color);
            swatch.setOnClickListener(view -> {
                // The property is written first and the field then reloads, updating its text only
                // when it differs; on an editable field, its text watcher writes the same value
                // back and runs recalculation.
                colorField.getProperty().setValueAsText(color);
                colorField.loadValueFromProperty();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 64, 1);
            params.setMargins(4, 0, 4, 0);
            layout.addView(swatch, params);
        }
        return layout;
    }
}
