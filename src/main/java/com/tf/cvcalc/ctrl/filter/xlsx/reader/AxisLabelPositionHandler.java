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

    AxisLabelPositionHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        String posStr = attributes.getValue("val");
        if (posStr == null || posStr.length() == 0) {
            posStr = "nextTo";
        }
        ChartDocument chartDoc = this.owner.chartDoc.getAxisGroup(this.owner.context.axisGroupIndex);
        boolean noMarker = false;
        for (int i = 0; i < chartDoc.getChartGroups().size(); ++i) {
            if (chartDoc.getChartGroup(i).getChartType() instanceof RadarChartType ||
                    chartDoc.getChartGroup(i).getChartType() instanceof FilledRadarChartType) {
                noMarker = true;
            }
        }
        if (noMarker &&
                (this.owner.getParentName().equals("catAx") || this.owner.getParentName().equals("dateAx")) &&
                posStr.equals("none")) {
            for (int i = 0; i < chartDoc.getChartGroups().size(); ++i) {
                if (chartDoc.getChartGroup(i).getChartType() instanceof RadarChartType) {
                    ((RadarChartType)chartDoc.getChartGroup(i).getChartType()).setShowAxisLabels(false);
                } else if (chartDoc.getChartGroup(i).getChartType() instanceof FilledRadarChartType) {
                    ((FilledRadarChartType)chartDoc.getChartGroup(i).getChartType()).setShowAxisLabels(false);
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
            return;
        }

        if (axis.getTick() == null) {
            axis.setTick(new TickRecord((byte)2, (byte)0, (byte)3));
        }

        if (posStr.equals("high")) {
            axis.getTick().setLabelPosition((byte)2);
        } else if (posStr.equals("low")) {
            axis.getTick().setLabelPosition((byte)1);
        } else if (posStr.equals("nextTo")) {
            axis.getTick().setLabelPosition((byte)3);
        } else if (posStr.equals("none")) {
            axis.getTick().setLabelPosition((byte)0);
        }
    }
}
