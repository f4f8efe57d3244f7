/*
 * Reads a numeric val attribute and makes it the fixed crossing point of one axis, with automatic
 * crossing turned off. The axis belongs to the chart document picked by the shared axisGroupIndex.
 * The parent element name chooses the axis: catAx and dateAx set the category axis, and valAx sets
 * the value axis. serAx, or any other parent, changes nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class AxisValueHandler2 extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    AxisValueHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private AxisValueHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        double val;
        try {
            val = Double.parseDouble(attrs.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            // Non-numeric text is logged, and no axis is touched.
            return;
        }
        
        if (parentContext.getParentName().equals("catAx") || 
                parentContext.getParentName().equals("dateAx")) {
            
            // The category axis takes an integer crossing point, so the cast truncates toward
            // zero: 2.9 becomes 2 and -1.5 becomes -1. The value axis below keeps the full double.
            parentContext.chartDoc.getChartDocument((int) parentContext.context.axisGroupIndex).getCategoryAxis().getScaleRecord().setCrossesAt((int)val);
            parentContext.chartDoc.getChartDocument((int) parentContext.context.axisGroupIndex).getCategoryAxis().getScaleRecord().setAutoCross(false);
            
        } else if (parentContext.getParentName().equals("valAx")) {

            parentContext.chartDoc.getChartDocument((int) parentContext.context.axisGroupIndex).getValueAxis().getScaleRecord().setCrossesAt(val);
            parentContext.chartDoc.getChartDocument((int) parentContext.context.axisGroupIndex).getValueAxis().getScaleRecord().setAutoCross(false);
            
        } else if (parentContext.getParentName().equals("serAx")) {
            // series axes are not handled
        }
        
    }

    AxisValueHandler2(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
