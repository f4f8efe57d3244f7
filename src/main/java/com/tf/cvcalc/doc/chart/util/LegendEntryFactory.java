package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.LegendEntry;

/**
 * Makes legend entries.
 */
public final class LegendEntryFactory {

    private LegendEntryFactory() {
    }

    /**
     * @param chart the chart
     * @param pointIndex the point the entry stands for, or -1 for a whole series
     * @return a legend entry that is neither deleted nor has a text yet
     */
    public static LegendEntry createLegendEntry(Chart chart, int pointIndex) {
        LegendEntry entry = new LegendEntry();
        entry.getLegendRecord().setPointIndex((short) pointIndex);
        return entry;
    }
}
