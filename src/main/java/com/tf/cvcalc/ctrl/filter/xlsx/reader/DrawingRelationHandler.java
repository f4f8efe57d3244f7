/*
 * Loads the VML drawing part that a worksheet element names in its r:id attribute, gives it the
 * pending comments the cell reader has collected, and parses it immediately while the worksheet is
 * still being read.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingRelationHandler extends XmlElementHandler {

    final CellReaderContext context;

    private DrawingRelationHandler(CellReaderContext context) {
        super(context);
        this.context = context;
    }

    /** The constructor the worksheet reader's registration calls. */
    DrawingRelationHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        try {
            VmlDrawingPart subPart = (VmlDrawingPart) context.createSubPart(context.sheet.getBook(),
                    atts.getValue("r:id"), context.sheet);
            // The pending comments have to be set before parsePart, because the VML part matches
            // them against shapes while it parses.
            subPart.setPendingShapes(CellReaderContext.getPendingComments(context));
            subPart.parsePart();
        } catch (XlsxIoException e) {
            // A failed part read is logged, and the worksheet carries on loading without that
            // part.
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
        }
    }

    @Override
    public void endElement(String localName) throws SAXException {

    }
}
