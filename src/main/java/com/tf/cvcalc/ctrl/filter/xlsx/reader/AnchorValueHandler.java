/*
 * Parses the text of a coordinate element inside an anchor's from or to element and stores it as a
 * double in the shared anchor helper.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.SAXException;

class AnchorValueHandler extends XmlElementHandler {

    final AnchorReadContext context;

    private AnchorValueHandler(AnchorReadContext context) {
        super(context);
        this.context = context;
    }

    AnchorValueHandler(AnchorReadContext context, SyntheticMarker marker) {
        this(context);
    }

    @Override
    public void characters(String data) throws SAXException {
        try {
            // The current name on nameStack picks the axis: x sets the X field and any other name
            // sets the Y field, while a parent other than from or to changes nothing.
            boolean x = context.nameStack.peek().equals("x");
            if (context.getParentName().equals("from")) {
                if (x) context.helper.relFromX = Double.parseDouble(data); else context.helper.relFromY = Double.parseDouble(data);
            } else if (context.getParentName().equals("to")) {
                if (x) context.helper.relToX = Double.parseDouble(data); else context.helper.relToY = Double.parseDouble(data);
            }
        } catch (NumberFormatException e) {
            // A malformed number is logged and dropped, so the helper keeps its previous value.
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }

}
