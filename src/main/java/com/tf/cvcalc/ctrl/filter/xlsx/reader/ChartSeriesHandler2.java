/*
 * Creates one chart group for each series element and appends it to the chart document chosen by
 * reader.context.chartIndex. The group starts as an enabled line chart with style 1 and percentage
 * 100, its own axis group and an invert-if-negative record. Later handlers, such as the grouping
 * and type handlers, then adjust this last group. endElement advances the shared series counter,
 * so the next series gets the next index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a chart series element: adds a new chart group for it.
 * 
 * @see ChartReader3
 */
class ChartSeriesHandler2 extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartSeriesHandler2(final ChartReader3 contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        // Object type 11 is both made current in the context and stored on the group.
        final byte objTy = (byte) 11;
        reader.context.setCurrentObject(objTy, null);

        final ChartGroup group = new ChartGroup(reader.chartDoc);
        // The counter is read at start and raised only at end, so with a counter of 0 the first
        // three series get indexes 0, 1 and 2.
        group.getSeriesInfo().setSeriesIndex(
                reader.context.seriesCounter);

        // one series has one group.
        {
            final LineChartType lineType = new LineChartType();
            lineType.setEnabled(true);
            lineType.setStyle((short) 0x01);
            lineType.setPercentage((short) 100);

            group.setChartType(lineType);
            group.setObjectType(objTy);
            group.setAxisGroup(new ChartAxisGroup(
                    reader.chartDoc));

            // invert if negative
            group.getSeriesFormat().setInvertIfNegative(
                    new InvertIfNegativeRecord());

        }
        // add group
        reader.chartDoc.getChartDocument((int) reader.context.chartIndex).addGroup(
                group);
    }

    @Override
    public void endElement(final String uriIn) throws SAXException {
        // increase series
        reader.context.seriesCounter++;
    }

    ChartSeriesHandler2(final ChartReader3 contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
