package sk.selsavo.framework.ui.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sk.selsavo.framework.ui.Component;

/**
 * A component drawn on a canvas of its own, and drawn again when its values change.
 */
abstract class Drawing extends Component {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The colour of "#RRGGBB", dark grey for a text that is none.
     */
    static int parseColor(String colorHex) {
        try {
            return Color.parseColor(colorHex);
        } catch (RuntimeException e) {
            return Color.DKGRAY;
        }
    }

    void redraw() {
        if (getView() != null) {
            getView().invalidate();
        }
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        android.view.View view = new android.view.View(parent.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawOn(canvas, getWidth(), getHeight());
            }
        };
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        return view;
    }

    protected abstract void drawOn(Canvas canvas, int width, int height);
}
