package sk.selsavo.framework.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import sk.selsavo.framework.ui.Component;

/**
 * A pie of values out of a total; what the values leave of the total stays grey.
 */
public class GraphPie extends Component {

    private final ArrayList<GraphValue> values = new ArrayList<GraphValue>();
    private double total = 0;

    public GraphValue addValue(String title, double value, String colorHex) {
        GraphValue graphValue = new GraphValue(this, value, parseColor(colorHex));
        values.add(graphValue);
        redraw();
        return graphValue;
    }

    /**
     * A document without a colour, or with one that is no colour, gets a dark grey slice.
     */
    private static int parseColor(String colorHex) {
        try {
            return Color.parseColor(colorHex);
        } catch (RuntimeException e) {
            return Color.DKGRAY;
        }
    }

    public void setTotal(double total) {
        this.total = total;
        redraw();
    }

    void redraw() {
        if (getView() != null) {
            getView().invalidate();
        }
    }

    @Override
    protected android.view.View buildView(ViewGroup parent) {
        android.view.View view = new Canvasser(parent.getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        return view;
    }

    public static class GraphValue {

        private final GraphPie pie;
        private final int color;
        private double value;

        GraphValue(GraphPie pie, double value, int color) {
            this.pie = pie;
            this.value = value;
            this.color = color;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
            pie.redraw();
        }
    }

    private class Canvasser extends android.view.View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Canvasser(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            double sum = 0;
            for (GraphValue value : values) {
                sum += Math.max(0, value.value);
            }
            double whole = Math.max(total, sum);
            float size = Math.min(getWidth(), getHeight()) - 20;
            RectF oval = new RectF((getWidth() - size) / 2, 10, (getWidth() + size) / 2, 10 + size);
            paint.setColor(Color.GRAY);
            canvas.drawOval(oval, paint);
            if (whole <= 0) {
                return;
            }
            float start = -90;
            for (GraphValue value : values) {
                float sweep = (float) (360 * Math.max(0, value.value) / whole);
                paint.setColor(value.color);
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }
    }
}
