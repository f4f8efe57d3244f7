/*
 * For an element that carries a count attribute, parses that attribute into count and opens a new
 * empty CellRange as the reader's current range. When any such element ends, whatever range is
 * current is added to the reader's ranges, and the current range is then set to null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.CellRange;

/*package*/class CountHandler extends XmlElementHandler {

    final CellReaderContext parentContext;
    
    /**
     * Holds the last count parsed successfully. It stays 0 until a valid count is seen.
     */
    int count = 0;

    private CountHandler(CellReaderContext parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    /** The constructor the worksheet reader's registration calls. */
    CountHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        String countString = attrs.getValue("count");
        
        if (countString != null) {
            try {
                // A non-numeric count is logged and the previous count is kept, but a new range is
                // still opened.
                count = Integer.parseInt(countString);
            } catch (NumberFormatException e) {
                DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            }
            
            CellReaderContext.setCurrentRange(parentContext, new CellRange());
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
        // Runs whether or not startElement opened a range, so it adds whatever getCurrentRange
        // returns at that moment.
        CellReaderContext.addRange(parentContext, CellReaderContext.getCurrentRange(parentContext));
        
        CellReaderContext.setCurrentRange(parentContext, (CellRange)null);
    }

    CountHandler(CellReaderContext parentContext, SyntheticMarker access) {
        this(parentContext);
    }

}
