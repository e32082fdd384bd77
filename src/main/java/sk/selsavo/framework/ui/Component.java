package sk.selsavo.framework.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sk.selsavo.framework.ApplicationUniverozum;

/**
 * A part of a screen. A plain component is a container: its view is a vertical layout holding the
 * views of its children. Subclasses build other views in buildView.
 */
public class Component {

    private boolean visible = true;
    private android.view.View view;
    private LinearLayout contentView;
    private final List<Component> children = new ArrayList<Component>();

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (view != null) {
            view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The built view, or null before it is built.
     */
    public android.view.View getView() {
        return view;
    }

    /**
     * Builds the view for the parent without adding it there.
     */
    public android.view.View getView(ViewGroup parent) {
        view = buildView(parent);
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        return view;
    }

    /**
     * Builds the view and inserts it into the parent at the index.
     */
    public android.view.View getView(int index, ViewGroup parent) {
        android.view.View built = getView(parent);
        parent.addView(built, index);
        return built;
    }

    /**
     * Builds the children's views into the layout, which becomes this component's view.
     */
    void drawInto(LinearLayout layout) {
        view = layout;
        setContentView(layout);
    }

    protected android.view.View buildView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        return layout;
    }

    /**
     * Makes the layout the one that holds the children's views, and builds them into it.
     */
    protected void setContentView(LinearLayout layout) {
        contentView = layout;
        for (Component child : children) {
            layout.addView(child.getView(layout));
        }
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    public void addChildren(Component component) {
        children.add(component);
    }

    /**
     * Adds the child and, once this component's view is built, its view too.
     */
    public void addChildrenAndView(Component component) {
        children.add(component);
        if (contentView != null) {
            contentView.addView(component.getView(contentView));
        }
    }

    public List<Component> getChildren() {
        return children;
    }

    protected static Context getContext() {
        return ApplicationUniverozum.getApplication();
    }

    protected static boolean isDark() {
        return ApplicationUniverozum.getCurrentTheme() != ApplicationUniverozum.THEME_LIGHT;
    }

    protected static int getTextColor() {
        return isDark() ? Color.parseColor("#EEEEEE") : Color.parseColor("#212121");
    }
}
