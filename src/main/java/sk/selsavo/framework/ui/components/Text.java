/*
 * Shows a string in a TextView. Subclasses change the size through getTextSize and adjust the view
 * through style, which runs last.
 */
package sk.selsavo.framework.ui.components;

import android.view.ViewGroup;
import android.widget.TextView;

import sk.selsavo.framework.ui.Component;

/**
 * A paragraph of text.
 */
public class Text extends Component {

    private String text;
    private int textColorId = -1;

    public void setText(String text) {
        this.text = text;
        // Once the view exists, the change is written into it directly, so no rebuild is needed.
        if (getView() != null) {
            ((TextView) getView()).setText(text);
        }
    }

    public String getText() {
        return text;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(getTextSize());
        // -1 means the component's own text color; any other value is read as a color resource id.
        view.setTextColor(textColorId == -1 ? getTextColor() : parent.getContext().getResources().getColor(textColorId));
        view.setPadding(8, 4, 8, 4);
        // Running style after the padding lets subclasses override the padding set here.
        style(view);
        return view;
    }

    protected float getTextSize() {
        return 15;
    }

    protected void style(TextView view) {
    }
}
