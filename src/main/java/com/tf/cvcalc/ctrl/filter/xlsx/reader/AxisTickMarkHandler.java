/*
 * Maps a tick-mark element's val onto the tick mark type of the chart axis that encloses it, found
 * in the current axis group of the chart document. It keys on the parent element name, so the
 * element must sit directly inside catAx, dateAx, serAx or valAx for anything to change.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.Axis;

class AxisTickMarkHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    AxisTickMarkHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException for any reader that is not a ChartReader3.
        this((ChartReader3) reader);
    }

    private AxisTickMarkHandler(ChartReader3 owner) {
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
        // catAx and dateAx share the category axis, and any parent not listed returns before the
        // chart is touched.
        if (owner.getParentName().equals("catAx") || owner.getParentName().equals("dateAx")) {
            axis = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getCategoryAxis();
        } else if (owner.getParentName().equals("serAx")) {
            axis = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getSeriesAxis();
        } else if (owner.getParentName().equals("valAx")) {
            axis = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex).getValueAxis();
        } else {
            return;
        }

        // cross maps to 3, in to 1, none to 0 and out to 2; an unrecognised value leaves the
        // axis's current type in place.
        if (val.equals("cross")) {
            axis.getTickFormat().setTickMarkType((byte)3);
        } else if (val.equals("in")) {
            axis.getTickFormat().setTickMarkType((byte)1);
        } else if (val.equals("none")) {
            axis.getTickFormat().setTickMarkType((byte)0);
        } else if (val.equals("out")) {
            axis.getTickFormat().setTickMarkType((byte)2);
        }
    }

    /**
     * The tag is unused and only selects this overload.
     */
    AxisTickMarkHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
