package sk.selsavo.framework.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import sk.selsavo.framework.ui.Component;

/**
 * A line chart over months: each chart is a line through its histories, in time order.
 */
public class Graph extends Component {

    private final ArrayList<GraphChart> charts = new ArrayList<GraphChart>();

    public GraphChart addChart(String colorHex) {
        GraphChart chart = new GraphChart(this, colorHex);
        charts.add(chart);
        return chart;
    }

    /**
     * The colour of "#RRGGBB", grey for a text that is none.
     */
    static int parseColor(String colorHex) {
        try {
            return Color.parseColor(colorHex);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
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

    public static class GraphChart {

        private final Graph graph;
        private final int color;
        private final ArrayList<GraphHistory> histories = new ArrayList<GraphHistory>();

        GraphChart(Graph graph, String colorHex) {
            this.graph = graph;
            this.color = parseColor(colorHex);
        }

        public GraphHistory addHistory(int year, int month, double value) {
            GraphHistory history = new GraphHistory(graph, year * 12 + month - 1, value);
            histories.add(history);
            graph.redraw();
            return history;
        }
    }

    public static class GraphHistory {

        private final Graph graph;
        private final int time;
        private double balance;

        GraphHistory(Graph graph, int time, double balance) {
            this.graph = graph;
            this.time = time;
            this.balance = balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
            graph.redraw();
        }
    }

    private class Canvasser extends android.view.View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Canvasser(Context context) {
            super(context);
            paint.setStrokeWidth(4);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int minTime = Integer.MAX_VALUE, maxTime = Integer.MIN_VALUE;
            double min = 0, max = 0;
            for (GraphChart chart : charts) {
                for (GraphHistory history : chart.histories) {
                    minTime = Math.min(minTime, history.time);
                    maxTime = Math.max(maxTime, history.time);
                    min = Math.min(min, history.balance);
                    max = Math.max(max, history.balance);
                }
            }
            if (minTime > maxTime || max == min) {
                return;
            }
            float width = getWidth() - 20, height = getHeight() - 20;
            for (GraphChart chart : charts) {
                paint.setColor(chart.color);
                ArrayList<GraphHistory> sorted = new ArrayList<GraphHistory>(chart.histories);
                sorted.sort((a, b) -> Integer.compare(a.time, b.time));
                float lastX = -1, lastY = -1;
                for (GraphHistory history : sorted) {
                    float x = 10 + (maxTime == minTime ? width / 2 : width * (history.time - minTime) / (maxTime - minTime));
                    float y = 10 + (float) (height * (max - history.balance) / (max - min));
                    canvas.drawCircle(x, y, 5, paint);
                    if (lastX >= 0) {
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    lastX = x;
                    lastY = y;
                }
            }
        }
    }
}
