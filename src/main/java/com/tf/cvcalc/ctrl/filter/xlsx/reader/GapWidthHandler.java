/*
 * Reads a gap width from its val attribute and stores it according to the parent element. For
 * upDownBars the width goes into the reader context. For ofPieChart, barChart and bar3DChart it
 * goes onto the chart type of the last chart group in the current axis group.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.AxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.OfPieChartType;

class GapWidthHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    GapWidthHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private GapWidthHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
    	// 150 is kept when val is missing or does not fit a short; Short.parseShort(null) throws
    	// NumberFormatException, so a missing attribute also lands in the catch. For example,
    	// "300" gives 300, but "40000" overflows and leaves 150.
    	short gap = 150;	//엑셀기본값.
    	try {
    		gap = Short.parseShort(attrs.getValue("val"));
    	} catch(NumberFormatException e) {
    		
    	}
        ChartDocument chart = owner.chartDoc.getAxisGroup((int)owner.context.axisGroupIndex);
        // The last chart group is taken as the one being read, and this lookup runs before the
        // parent check, so it also happens for upDownBars.
        ChartGroup group = chart.getChartGroup(chart.getChartGroups().size() - 1);
        if (owner.getParentName().equals("upDownBars")) {
            owner.context.upDownBarGapWidth = gap;
        } else if (owner.getParentName().equals("ofPieChart")) {
            ((OfPieChartType)group.getChartType()).setGapWidth(gap);
        }
	    else if (owner.getParentName().equals("barChart")
	              || owner.getParentName().equals("bar3DChart")) {
	        ((BarChartType)group.getChartType()).setGapWidth(gap);
	    }
    }

    GapWidthHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
