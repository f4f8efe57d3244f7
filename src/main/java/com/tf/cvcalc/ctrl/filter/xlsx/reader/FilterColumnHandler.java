/*
 * Gives each filter column element its own row state on the cell reader context. The start creates
 * the state and applies the optional and attribute. The end clears it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FilterColumnHandler extends XmlElementHandler {

    final CellReaderContext owner;

    private FilterColumnHandler(CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    FilterColumnHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // A new RowState replaces any earlier one, so settings from a previous column do not carry
        // over.
        CellReaderContext.setRowState(owner, new RowState(owner));
        
        String extAnd = attrs.getValue("and");
        // Without an and attribute, the row state keeps whatever default RowState gives it.
        if(extAnd != null){
            RowState.setAnd(CellReaderContext.getRowState(owner), XlsxReaderUtil.parseBoolean(extAnd));
        }
        
    }

    @Override
    public void endElement(String name) throws SAXException {
        // the criteria went to the filter column as each customFilter ended (CustomFilterHandler)
        CellReaderContext.setRowState(owner, null);
    }

}
