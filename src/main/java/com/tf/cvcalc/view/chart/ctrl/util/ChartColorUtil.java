package com.tf.cvcalc.view.chart.ctrl.util;

/**
 * The automatic colours of a chart's series and points, as palette indexes: a chart fills with the
 * palette's chart fill colours (24 to 31) and draws lines with its chart line colours (32 to 39),
 * one after the other by series, or by point when each point has its own colour.
 */
public final class ChartColorUtil {

    /** Colour kind: an area's fill. */
    public static final byte FILL = 0;

    /** Colour kind: a line or a marker. */
    public static final byte LINE = 1;

    private ChartColorUtil() {
    }

    /**
     * @param kind {@link #FILL} or {@link #LINE}
     * @param series the series' index
     * @param point the point's index, or -1 for the series' own colour
     * @param reverse whether the colours run backwards (from the last colour)
     * @return the palette index
     */
    public static int getColorIndex(byte kind, int series, int point, boolean reverse) {
        int n = point >= 0 ? point : series;
        int step = Math.floorMod(n, 8);
        if (reverse) {
            step = 7 - step;
        }
        return (kind == LINE ? 32 : 24) + step;
    }
}
