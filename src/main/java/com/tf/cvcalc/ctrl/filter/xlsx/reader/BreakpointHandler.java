/*
 * Debug hook for drawing parsing that ignores the start tag. At the end tag it dumps the shapes
 * collected so far in the owner's drawing through XlsxReaderUtil.printDebugInfo, then logs a
 * marker message under the CALC category.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BreakpointHandler extends XmlElementHandler
{
    final DrawingCellContext owner;



    private BreakpointHandler(DrawingCellContext owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
    }



    @Override
    public void endElement(String namespaceURI) throws SAXException 
    {
        XlsxReaderUtil.printDebugInfo(owner.drawing.getShapes());
        DebugLog.log(LogCategory.CALC, "breakpoing");
    }



    BreakpointHandler(DrawingCellContext owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
