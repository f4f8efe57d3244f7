/*
 * Sets the shared crossBetweenEdge flag from the val attribute: "edge" sets it to true and
 * "factor" sets it to false. A missing or empty val, or any other text, leaves the flag as it was.
 * The match is case-sensitive, so "Edge" is ignored.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EdgeModeHandler extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    EdgeModeHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private EdgeModeHandler(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }
    
    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        String edgeMode = attrs.getValue("val");
        
        // The early return covers null and empty values; any other unknown value falls through
        // both tests below.
        if (edgeMode == null || edgeMode.length() == 0) {
            return;
        }
        
        if (edgeMode.equals("edge")) {
            parentContext.context.crossBetweenEdge = true;
        } else if (edgeMode.equals("factor")) {
            parentContext.context.crossBetweenEdge = false;
        }
    }

    EdgeModeHandler(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
