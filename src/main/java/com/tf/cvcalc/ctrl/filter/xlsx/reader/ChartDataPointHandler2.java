/*
 * Turns markers on or off in the default format of the chart group at the shared chartGroupIndex,
 * using a boolean val attribute. A marker record is created on demand. Hiding sets the marker type
 * to 0 and clears auto. Showing replaces a type of 0 with 1 and keeps any non-zero type already
 * set.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*package*/class ChartDataPointHandler2 extends XmlElementHandler {

    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    ChartDataPointHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartDataPointHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // Under these three parents the handler returns before reading val or creating any record.
        if (parentContext.getParentName().equals("dPt") || 
                parentContext.getParentName().equals("pivotFmt") ||
                parentContext.getParentName().equals("ser")) {
            return;
        }
        
        boolean isShown = parentContext.parseBoolean(attrs.getValue("val"));
        
        com.tf.cvcalc.doc.chart.rec.MarkerRecord markerRec = parentContext.chartDoc.getChartGroup(parentContext.context.chartGroupIndex).getDefaultFormat().getMarkerRecord();
        
        if (markerRec == null) {
            // The new record is attached to the default format before it is modified, so the
            // changes below land in that format.
            markerRec = new com.tf.cvcalc.doc.chart.rec.MarkerRecord();
            parentContext.chartDoc.getChartGroup(parentContext.context.chartGroupIndex).getDefaultFormat().setMarkerRecord(markerRec);
        }

        if (!isShown) {
            markerRec.setMarkerType((short)0);
            
            markerRec.setAuto(false);
        } else {
            if (markerRec.getMarkerType() == 0) {
                markerRec.setMarkerType((short)1);
            }
        }
    }

    ChartDataPointHandler2(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
    
}
