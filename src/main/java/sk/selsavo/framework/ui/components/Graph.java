/*
 * Draws several coloured lines on one canvas, each made of month-stamped values. Adding a history,
 * or changing a history's balance, asks the owning graph to redraw. drawOn first scans every
 * history of every chart for the shared time and value ranges. It then scales each chart's points
 * into that one frame, so all lines share both axes.
 */
package sk.selsavo.framework.ui.components;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * A line chart over months: each chart is a line through its histories, in time order.
 */
public class Graph extends Drawing {

    private final ArrayList<GraphChart> charts = new ArrayList<GraphChart>();

    public GraphChart addChart(String colorHex) {
        GraphChart chart = new GraphChart(this, colorHex);
        charts.add(chart);
        return chart;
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
            // Months become one running count, so points from different years sort and space
            // evenly. March 2020 gives 2020*12+3-1 = 24242.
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

    @Override
    protected void drawOn(Canvas canvas, int width, int height) {
        int minTime = Integer.MAX_VALUE, maxTime = Integer.MIN_VALUE;
        // The value range starts at 0 on both ends, so zero always lies within the vertical scale
        // and all-positive values rise above a baseline at the bottom.
        double min = 0, max = 0;
        for (GraphChart chart : charts) {
            for (GraphHistory history : chart.histories) {
                minTime = Math.min(minTime, history.time);
                maxTime = Math.max(maxTime, history.time);
                min = Math.min(min, history.balance);
                max = Math.max(max, history.balance);
            }
        }
        // Nothing is drawn when there are no histories, or when every balance is 0, which would
        // make the division by max - min below divide by zero.
        if (minTime > maxTime || max == min) {
            return;
        }
        float right = width - 20, bottom = height - 20;
        paint.setStrokeWidth(4);
        for (GraphChart chart : charts) {
            paint.setColor(chart.color);
            ArrayList<GraphHistory> sorted = new ArrayList<GraphHistory>(chart.histories);
            // Sorting a copy keeps the stored order of additions, while the line joins points in
            // time order.
            sorted.sort((a, b) -> Integer.compare(a.time, b.time));
            float lastX = -1, lastY = -1;
            for (GraphHistory history : sorted) {
                // Points span 10 to width-10 across and 10 to height-10 down. A single distinct
                // month puts every point at the horizontal middle. Example: height 220, range
                // 0..100, balance 25 gives y = 10 + 200*75/100 = 160.
                float x = 10 + (maxTime == minTime ? right / 2 : right * (history.time - minTime) / (maxTime - minTime));
                float y = 10 + (float) (bottom * (max - history.balance) / (max - min));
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
