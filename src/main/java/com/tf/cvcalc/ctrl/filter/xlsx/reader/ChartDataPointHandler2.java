package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*package*/class ChartDataPointHandler2 extends XmlElementHandler {

    final ChartReader3 parentContext;
    
    ChartDataPointHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        if (parentContext.getParentName().equals("dPt") || 
                parentContext.getParentName().equals("pivotFmt") ||
                parentContext.getParentName().equals("ser")) {
            return;
        }
        
        boolean isShown = parentContext.parseBoolean(attrs.getValue("val"));
        
        com.tf.cvcalc.doc.chart.rec.MarkerRecord markerRec = parentContext.chartDoc.getChartGroup(parentContext.context.chartGroupIndex).getAxisGroup().getMarker();
        
        if (markerRec == null) {
            markerRec = new com.tf.cvcalc.doc.chart.rec.MarkerRecord();
            parentContext.chartDoc.getChartGroup(parentContext.context.chartGroupIndex).getAxisGroup().setMarker(markerRec);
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
