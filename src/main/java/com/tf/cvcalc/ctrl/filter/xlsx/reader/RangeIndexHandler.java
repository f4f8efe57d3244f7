/*
 * Parses the element's text as a column number into anchor.firstColumn under a from parent, or
 * into anchor.lastColumn under a to parent. AnchorOffsetHandler3 reads these columns to find the
 * width for its offsets.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

/**
 * Reads the column index text inside the from and to anchor elements.
 */
class RangeIndexHandler extends XmlElementHandler {

    final DrawingCellContext reader;

    private RangeIndexHandler(final DrawingCellContext reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void characters(final String ch) throws SAXException {
        try {
            if (this.reader.getParentName().equals("from")) {
                this.reader.anchor.firstColumn = Integer.parseInt(ch);
            } else if (this.reader.getParentName().equals("to")) {
                this.reader.anchor.lastColumn = Integer.parseInt(ch);
            }
        } catch (NumberFormatException nfe) {
            // Text that is not a whole number is logged, and the column keeps its earlier value.
            DebugLog.log(LogCategory.CALC, nfe.getMessage(), nfe);
        }
    }
}
