/*
 * Handles an axis label position element in a chart part. It reads the val attribute and stores a
 * numeric label position on the tick record of the axis named by the parent element. When the axis
 * group holds a radar or filled radar chart and a category or date axis asks for none, it also
 * hides the axis labels on those chart types. It works on the axis group chosen by the owning
 * reader's context.chartIndex, so that index must be set before this element is read.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.rec.TickRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.FilledRadarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisLabelPositionHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    AxisLabelPositionHandler(XlsxPartReader reader) {
        // Casts the reader to ChartReader3, so any other reader type fails with a
        // ClassCastException here.
        this((ChartReader3) reader);
    }

    private AxisLabelPositionHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        String posStr = attributes.getValue("val");
        // A missing or empty val is treated as nextTo, which maps to position 3 below.
        if (posStr == null || posStr.length() == 0) {
            posStr = "nextTo";
        }
        ChartDocument chartDoc = this.owner.chartDoc.getAxisGroup(this.owner.context.chartIndex);
        // noMarker becomes true if any chart format in the group is a radar or filled radar type;
        // the loop checks every format and doesn't stop early.
        boolean noMarker = false;
        for (int i = 0; i < chartDoc.getChartFormats().size(); ++i) {
            if (chartDoc.getChartFormat(i).getChartType() instanceof RadarChartType ||
                    chartDoc.getChartFormat(i).getChartType() instanceof FilledRadarChartType) {
                noMarker = true;
            }
        }
        // The radar labels are hidden only when all three conditions hold: a radar type is
        // present, the parent is catAx or dateAx, and the value is none. The tick record below is
        // still set to 0 in that case.
        if (noMarker &&
                (this.owner.getParentName().equals("catAx") || this.owner.getParentName().equals("dateAx")) &&
                posStr.equals("none")) {
            for (int i = 0; i < chartDoc.getChartFormats().size(); ++i) {
                if (chartDoc.getChartFormat(i).getChartType() instanceof RadarChartType) {
                    ((RadarChartType)chartDoc.getChartFormat(i).getChartType()).setShowAxisLabels(false);
                } else if (chartDoc.getChartFormat(i).getChartType() instanceof FilledRadarChartType) {
                    ((FilledRadarChartType)chartDoc.getChartFormat(i).getChartType()).setShowAxisLabels(false);
                }
            }
        }

        ChartAxisSettings axis = null;
        if (this.owner.getParentName().equals("catAx") || this.owner.getParentName().equals("dateAx")) {
            axis = chartDoc.getCategoryAxis();
        } else if (this.owner.getParentName().equals("serAx")) {
            axis = chartDoc.getSeriesAxis();
        } else if (this.owner.getParentName().equals("valAx")) {
            axis = chartDoc.getValueAxis();
        } else {
            // Parents other than the four axis elements leave the document unchanged.
            return;
        }

        // A missing tick record is created with fixed default bytes before the label position is
        // written into it.
        if (axis.getTickRecord() == null) {
            axis.setTickRecord(new TickRecord((byte)2, (byte)0, (byte)3));
        }

        // high gives 2, low gives 1, nextTo gives 3 and none gives 0; any other value keeps the
        // tick record's existing label position.
        if (posStr.equals("high")) {
            axis.getTickRecord().setLabelPosition((byte)2);
        } else if (posStr.equals("low")) {
            axis.getTickRecord().setLabelPosition((byte)1);
        } else if (posStr.equals("nextTo")) {
            axis.getTickRecord().setLabelPosition((byte)3);
        } else if (posStr.equals("none")) {
            axis.getTickRecord().setLabelPosition((byte)0);
        }
    }
}
