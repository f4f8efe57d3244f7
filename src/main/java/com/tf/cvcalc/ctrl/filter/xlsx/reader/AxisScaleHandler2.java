/*
 * Reads the val attribute of its element as a short and writes it, narrowed to a byte, as the
 * orientation in the axis record of the axis most recently added to the chart document.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class AxisScaleHandler2 extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    private AxisScaleHandler2(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        short orientation;
        try {
            orientation  = Short.parseShort(attrs.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            // Short.parseShort throws NumberFormatException for a missing val as well as for
            // non-numeric text, so both cases are logged here and the axis is left unchanged.
            return;
        }

        // Get the last Axis.
        parentContext.chartDoc.getAxis(parentContext.chartDoc.getAxes().size() - 1).getAxisRecord().setOrientation((byte) orientation);
    }

    AxisScaleHandler2(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
