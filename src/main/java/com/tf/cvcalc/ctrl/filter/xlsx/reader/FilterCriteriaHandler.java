/*
 * Fills two criteria in turn from the operator and val attributes, using the visible flag of the
 * reader's row state to know which comes next. The element found with the flag set writes through
 * setGridColor and setCellRef, then clears the flag. Every later element writes through
 * setTabColor and setPane, each overwriting the one before.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the operator and value of a filter criterion into the first
 * or the second criterion of the current state.
 */
class FilterCriteriaHandler extends XmlElementHandler {

    final CellReaderContext reader;

    private FilterCriteriaHandler(final CellReaderContext reader) {
        super(reader); 
        this.reader = reader;
    }

    FilterCriteriaHandler(CellReaderContext reader, SyntheticMarker access) {
        this(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        Object val = null;
        if (RowState.isVisible(this.reader.getRowState())) {
            String operator = atts.getValue("operator");
            // A missing operator or val leaves that part of the criterion as it was.
            if (operator != null) {
                RowState.setGridColor(
                        this.reader.getRowState(),
                            XlsxReaderUtil.parseOperator(operator));
            }
            val = atts.getValue("val");
            if (val != null) {
                RowState.setCellRef(this.reader.getRowState(), (String) val);
            }
            // Cleared even when both attributes are absent, so the next element always fills the
            // second criterion.
            RowState.setVisible(this.reader.getRowState(), false);
        } else {
            String operator = atts.getValue("operator");
            if (operator != null) {
                RowState.setTabColor(
                        this.reader.getRowState(),
                            XlsxReaderUtil.parseOperator(operator));
            }
            val = atts.getValue("val");
            if (val != null) {
                RowState.setPane(this.reader.getRowState(), (String) val);
            }
        }
    }

    @Override
    public void endElement(final String localName) throws SAXException {
        // Intentionally do nothing.
    }
    
}
