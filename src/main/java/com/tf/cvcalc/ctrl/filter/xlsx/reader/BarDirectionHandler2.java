/*
 * Sets the orientation of the bar record of the last chart group in the chart document selected by
 * axisGroupIndex. It uses 2 when the val attribute is "w" and 1 for any other value or when val is
 * absent. It casts that group's chart type record to BarRecord, which matches the groups
 * ChartTypeHandler2 builds.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartDocument;

/*package*/class BarDirectionHandler2 extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    BarDirectionHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private BarDirectionHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        
        String val = attrs.getValue("val");
        
        ChartDocument chartDoc = parentContext.chartDoc.getChartDocument((int) parentContext.context.axisGroupIndex);
        
        // The null check sends a missing val to the else branch, so the orientation becomes 1
        // rather than an exception being thrown.
        if (val != null && val.equals("w")) {
            ((com.tf.cvcalc.doc.chart.rec.charttype.BarRecord) chartDoc.getChartGroupAt(
                    chartDoc.getChartGroups().size() - 1).getChartTypeRecord()).setOrientation((short)2);
        } else {
            ((com.tf.cvcalc.doc.chart.rec.charttype.BarRecord) chartDoc.getChartGroupAt(
                    chartDoc.getChartGroups().size() - 1).getChartTypeRecord()).setOrientation((short)1);
        }
    }

    BarDirectionHandler2(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
