/*
 * Sets the split type of the last group's chart type in the current chart document from the val
 * attribute: bar gives 2, pie gives 1 and any other value gives 0.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.rec.charttype.BarPieChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the pie or bar split type of the last chart group.
 * 
 * @see ChartReader3
 */
class ChartTypeHandler4 extends XmlElementHandler {

    final ChartReader3 reader;

    private ChartTypeHandler4(final ChartReader3 contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        String type = attributesIn.getValue("val");
        // A missing val and an empty val both count as pie, so they also produce split type 1.
        if (null == type || type.length() == 0) {
            // defaults to pie
            type = "pie";
        }
        if (type.equals("bar")) {
            // The last group's chart type must already be a BarPieChartType, or this cast throws
            // ClassCastException; every branch makes the same cast.
            final BarPieChartType group = (BarPieChartType) reader.chartDoc
                    .getChartDocument((int) reader.context.chartIndex).getGroup(reader.chartDoc
                            .getChartDocument((int) reader.context.chartIndex).getGroups()
                            .size() - 1).getChartType();
            group.setSplitType((byte) 0x02);
        } else if (type.equals("pie")) {
            final BarPieChartType group = (BarPieChartType) reader.chartDoc
                    .getChartDocument((int) reader.context.chartIndex).getGroup(reader.chartDoc
                            .getChartDocument((int) reader.context.chartIndex).getGroups()
                            .size() - 1).getChartType();

            group.setSplitType((byte) 0x01);
        } else {
            // Any value not recognised above, for example a mistyped one, lands here and sets
            // split type 0 instead of being ignored.
            final BarPieChartType group = (BarPieChartType) reader.chartDoc
                    .getChartDocument((int) reader.context.chartIndex).getGroup(reader.chartDoc
                            .getChartDocument((int) reader.context.chartIndex).getGroups()
                            .size() - 1).getChartType();
            group.setSplitType((byte) 0x00);
        }

    }

    /**
     * Package-visible constructor that delegates to the private one with contextIn only.
     */
    ChartTypeHandler4(final ChartReader3 contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
