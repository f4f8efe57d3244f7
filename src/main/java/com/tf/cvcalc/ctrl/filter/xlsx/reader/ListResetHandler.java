/*
 * On each start element, replaces the column context's entries with a new empty list, discarding
 * anything collected before. The end element does nothing, so the new list stays set after the
 * element closes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 목록을 새로 초기화하는 handler<br><br>
 */
class ListResetHandler extends ElementHandler {

    final ColumnReadContext context;

    private ListResetHandler(ColumnReadContext cr) {
        super(cr);
        context = cr;
    }

    ListResetHandler(ColumnReadContext cr, SyntheticMarker marker) {
        this(cr);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {

        context.setEntries(new ArrayList());
    }
    
    @Override
    public void endElement(String name) throws SAXException {
        
    }
}
