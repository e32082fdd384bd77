/*
 * Draws a pie chart: first a grey disc, then one wedge per value, clockwise from the top. Each
 * wedge is sized as its share of the larger of the set total and the sum of positive values.
 * Adding a value, changing one, or changing the total redraws the pie.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A pie of values out of a total; what the values leave of the total stays grey.
 */
public class GraphPie extends Drawing {

    private final ArrayList<GraphValue> values = new ArrayList<GraphValue>();
    private double total = 0;

    public GraphValue addValue(String title, double value, String colorHex) {
        GraphValue graphValue = new GraphValue(this, value, parseColor(colorHex));
        values.add(graphValue);
        redraw();
        return graphValue;
    }

    public void setTotal(double total) {
        this.total = total;
        redraw();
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

    @Override
    protected void drawOn(Canvas canvas, int width, int height) {
        double sum = 0;
        for (GraphValue value : values) {
            sum += Math.max(0, value.value);
        }
        // Taking the larger of the two lets values that exceed the total fill the whole disc.
        // Negative values count as zero, both here and in the sweep. Example: total 200 with
        // values 50 and 30 gives wedges of 90 and 54 degrees, leaving 216 degrees grey.
        double whole = Math.max(total, sum);
        float size = Math.min(width, height) - 20;
        RectF oval = new RectF((width - size) / 2, 10, (width + size) / 2, 10 + size);
        paint.setColor(Color.GRAY);
        canvas.drawOval(oval, paint);
        // With nothing to share out, only the grey disc shows. This also keeps the division below
        // away from zero.
        if (whole <= 0) {
            return;
        }
        // -90 degrees is the top of the oval, since canvas angles start at the right and run
        // clockwise.
        float start = -90;
        for (GraphValue value : values) {
            float sweep = (float) (360 * Math.max(0, value.value) / whole);
            paint.setColor(value.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
