/*
 * The val attribute is parsed as a boolean and stored as the bubbles-3D flag of a series format.
 * Inside a ser element, the format belongs to the series added last; elsewhere, it belongs to the
 * current chart group. A missing series format is created first, so the flag always has somewhere
 * to go.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets whether the bubbles of the series read last, or of the current chart group, are drawn in 3-D.
 */
class BubbleInvertHandler extends XmlElementHandler {

    final ChartReader3 owner;

    BubbleInvertHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        boolean bubbles3D = owner.parseBoolean(attributes.getValue("val"));
        ChartAxisGroup format;
        if (owner.getParentName().equals("ser")) {
            // getSeriesCount() - 1 picks the series added last, for example index 2 when there are
            // 3 series.
            format = owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getDataFormat();
        } else {
            format = owner.chartDoc.getChartGroup(owner.context.chartGroupIndex).getAxisGroup();
        }
        if (format.getSeriesFormat() == null) {
            format.setSeriesFormat(new SeriesFormatRecord());
        }
        format.getSeriesFormat().setBubbles3D(bubbles3D);
    }
}
