/*
 * Inflates a layout, by default component_link, into a clickable view that hands itself to the
 * action on each click; subclasses change the layout through getLayoutId.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import sk.selsavo.framework.R;
import sk.selsavo.framework.ui.Action;
import sk.selsavo.framework.ui.Component;

/**
 * A component inflated from a layout whose click runs its action.
 */
public class Clickable extends Component {

    private Action action;
    private Object tag;

    /**
     * Emoticons in texts (smile, wink, *01 to *57) show as one small picture.
     */
    protected Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The source is not read, so every image tag gets the same emoticon drawable at its
            // intrinsic size.
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.emoticon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        // Inflated without attaching, so the caller adds it, as Component.getView expects.
        android.view.View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        view.setTag(tag);
        view.setOnClickListener(clicked -> {
            // The action is read at click time, so a setAction after the view is built still takes
            // effect.
            if (action != null) {
                action.onExecute(clicked);
            }
        });
        return view;
    }

    protected int getLayoutId() {
        return R.layout.component_link;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setTag(Object tag) {
        this.tag = tag;
        if (getView() != null) {
            getView().setTag(tag);
        }
    }
}
