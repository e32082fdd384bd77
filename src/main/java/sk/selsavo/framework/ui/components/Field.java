/*
 * Renders one labelled property inside a Form as an edit box, a date picker, a decoded image or
 * plain text, chosen by type, the computed flag and whether the form is editable. The constructor
 * registers the field with its form, and buildView reads the property through getText. In edit
 * mode every text change is written back, with commas turned to points for doubles, and
 * form.recalculation follows. loadValueFromProperty is the reverse path, for code that changes the
 * property. Options such as type and lowerCase are read only when the view is built.
 */
package sk.selsavo.framework.ui.components;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import sk.selsavo.framework.ActivityUniverozum;
import sk.selsavo.framework.basics.properties.Property;
import sk.selsavo.framework.basics.properties.PropertyDouble;
import sk.selsavo.framework.ui.Component;

/**
 * A labelled value of a property: a text box while the form is editable and the field is not
 * computed, a text otherwise. Typing writes the property and runs the form's recalculation.
 */
public class Field extends Component {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_EMAIL = 1;
    public static final int TYPE_PHONE = 2;
    public static final int TYPE_PASSWORD = 3;
    public static final int TYPE_URL = 4;
    public static final int TYPE_DATE = 5;
    /**
     * Any other type value builds like TYPE_TEXT.
     */
    public static final int TYPE_IMAGE = 7;

    private final Form form;
    private final Property property;
    private final String label;
    private final String hint;
    private boolean lowerCase = false;
    private boolean computed = false;
    private int type = TYPE_TEXT;
    /**
     * Holds the edit box or text last built; it is null before buildView, and
     * loadValueFromProperty then does nothing.
     */
    private TextView valueView;

    public Field(Form form, Property property, String label, String hint) {
        this.form = form;
        this.property = property;
        this.label = label;
        this.hint = hint;
        // Registers with the form during construction, before the field is added to any component.
        form.addField(this);
    }

    public void setLowerCase(boolean lowerCase) {
        this.lowerCase = lowerCase;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComputed(boolean computed) {
        this.computed = computed;
    }

    public boolean isComputed() {
        return computed;
    }

    public Property getProperty() {
        return property;
    }

    /**
     * Shows the property's value again after code changed it.
     */
    public void loadValueFromProperty() {
        // Comparing first avoids resetting an edit box to its own text, which would rerun its
        // watcher and the form's recalculation and move the cursor.
        if (valueView != null && !getText().equals(valueView.getText().toString())) {
            valueView.setText(getText());
        }
    }

    private String getText() {
        String text = property.getValueAsText();
        if (text == null) {
            return "";
        }
        // Doubles drop a trailing .0, so 5.0 shows as 5 while 5.25 stays; null shows as empty.
        return property instanceof PropertyDouble && text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(8, 4, 8, 4);
        TextView labelView = new TextView(parent.getContext());
        labelView.setText(label);
        labelView.setTextColor(getTextColor());
        layout.addView(labelView);

        if (type == TYPE_IMAGE) {
            ImageView image = new ImageView(parent.getContext());
            // The property text is decoded as Base64 image bytes; an empty or undecodable value
            // leaves the image blank.
            Bitmap bitmap = decodeImage(property.getValueAsText());
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
            layout.addView(image);
        }

        // A computed field is always shown read only, even on an editable form.
        if (form.isEditable() && !computed) {
            EditText edit = new EditText(parent.getContext());
            edit.setHint(hint);
            edit.setText(getText());
            edit.setTextColor(getTextColor());
            edit.setInputType(getInputType());
            if (type == TYPE_DATE) {
                // Not focusable, so no keyboard opens; a tap opens the picker instead.
                edit.setFocusable(false);
                edit.setOnClickListener(view -> pickDate(edit));
            }
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();
                    // Commas become points for doubles, so a decimal comma as in 3,5 is stored as
                    // 3.5.
                    property.setValueAsText(property instanceof PropertyDouble ? text.replace(",", ".") : text);
                    // Runs on every keystroke, with the text as typed so far.
                    form.recalculation();
                }
            });
            valueView = edit;
        } else {
            valueView = new TextView(parent.getContext());
            // Passwords and images show no text when read only.
            valueView.setText(type == TYPE_IMAGE || type == TYPE_PASSWORD ? "" : getText());
            valueView.setTextColor(getTextColor());
            valueView.setTextSize(16);
        }
        layout.addView(valueView);
        return layout;
    }

    private int getInputType() {
        switch (type) {
            case TYPE_EMAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case TYPE_PHONE:
                return InputType.TYPE_CLASS_PHONE;
            case TYPE_PASSWORD:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case TYPE_URL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            default:
                // The default input allows several lines and capitalises sentences unless
                // lowerCase is set.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | (lowerCase ? 0 : InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
    }

    /**
     * Opens a date picker at the field's date, or today; the picked date is written dd.MM.yyyy.
     */
    private void pickDate(final EditText edit) {
        Calendar calendar = Calendar.getInstance();
        // parts[0] is the day, parts[1] the month, lowered by one because Calendar months start at
        // 0, and parts[2] the year; any other shape keeps today.
        String[] parts = edit.getText().toString().split("\\.");
        if (parts.length == 3) {
            try {
                calendar.set(Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[1].trim()) - 1, Integer.parseInt(parts[0].trim()));
            } catch (NumberFormatException e) {
                calendar = Calendar.getInstance();
            }
        }
        // The picker reports months from 0, so one is added back; the result pads day and month to
        // two digits and the year to four.
        new DatePickerDialog(ActivityUniverozum.getActivity(), (picker, year, month, day) ->
                edit.setText(String.format(Locale.ROOT, "%02d.%02d.%04d", day, month + 1, year)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static Bitmap decodeImage(String base64) {
        if (base64 == null || base64.equals("")) {
            return null;
        }
        try {
            // Bad Base64 throws IllegalArgumentException, caught to return null; decodeByteArray
            // itself returns null for bytes that are not an image.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
