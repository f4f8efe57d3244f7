/*
 * Turns one break element into a page break on the owner's current sheet. It chooses a row break
 * when the enclosing element is rowBreaks and a column break otherwise.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.CellRange;

class RowBreaksHandler2 extends XmlElementHandler {
    final CellReaderContext owner;

    RowBreaksHandler2(CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        final String current = owner.getCurrentElement();
        String id = null;
        // id, min and max each stay 0 when their attribute is absent; a non-numeric value lets
        // Integer.parseInt throw NumberFormatException out of startElement.
        int idInt = 0;
        int min = 0;
        int max = 0;

        // A null current element also takes the column-break branch.
        if (current != null && current.equals("rowBreaks")) {
            String tmp1 = attributes.getValue("id");
            if (tmp1 != null) {
                idInt = Integer.parseInt(tmp1);
            }
            String tmp2 = attributes.getValue("min");
            if (tmp2 != null) {
                min = Integer.parseInt(tmp2);
            }
            String tmp3 = attributes.getValue("max");
            if (tmp3 != null) {
                max = Integer.parseInt(tmp3);
            }
            // Example: id="5" min="0" max="20" under rowBreaks adds CellRange(5, 0, 20) to the row
            // breaks with true as the last argument; the column branch passes false instead.
            owner.currentSheet.getRowBreaks().addBreak(owner.currentSheet, new CellRange(idInt,min,max), true);
        } else {
            String tmp1 = attributes.getValue("id");
            if (tmp1 != null) {
                idInt = Integer.parseInt(tmp1);
            }
            String tmp2 = attributes.getValue("min");
            if (tmp2 != null) {
                min = Integer.parseInt(tmp2);
            }
            String tmp3 = attributes.getValue("max");
            if (tmp3 != null) {
                max = Integer.parseInt(tmp3);
            }
            owner.currentSheet.getColumnBreaks().addBreak(owner.currentSheet, new CellRange(idInt,min,max), false);
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
    }

}
