package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;

class AxisTickMarkHandler extends XmlElementHandler {

    final ChartReader3 owner;

    AxisTickMarkHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        String val = attrs.getValue("val");
        if (val == null || val.length() == 0) {
            return;
        }

        ChartAxisSettings axis;
        if (owner.getParentName().equals("catAx") || owner.getParentName().equals("dateAx")) {
            axis = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getCategoryAxis();
        } else if (owner.getParentName().equals("serAx")) {
            axis = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getSeriesAxis();
        } else if (owner.getParentName().equals("valAx")) {
            axis = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getValueAxis();
        } else {
            return;
        }

        if (val.equals("cross")) {
            axis.getTick().setMajorTick((byte)3);
        } else if (val.equals("in")) {
            axis.getTick().setMajorTick((byte)1);
        } else if (val.equals("none")) {
            axis.getTick().setMajorTick((byte)0);
        } else if (val.equals("out")) {
            axis.getTick().setMajorTick((byte)2);
        }
    }

    AxisTickMarkHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
