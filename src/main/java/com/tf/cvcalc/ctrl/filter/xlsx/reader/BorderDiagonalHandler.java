/*
 * Starts a fresh border template for each border element, with every line style and colour zero
 * and only the diagonal flags set. When the element closes, it appends the reader's current
 * template to the border list and clears it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BorderDiagonalHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    private BorderDiagonalHandler(StyleSheetReader owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        // Bit 0x1 stands for diagonalDown and 0x2 for diagonalUp, so both present gives 3; only
        // the exact string "1" counts, and "true" leaves the bit unset.
        int flag = 0;

        String diagonalDown = attrs.getValue("diagonalDown");
        if (diagonalDown != null && diagonalDown.equals("1")) {
            flag = flag | 0x1;
        }

        String diagonalUp = attrs.getValue("diagonalUp");
        if (diagonalUp != null && diagonalUp.equals("1")) {
            flag = flag | 0x2;
        }

        StyleSheetReader.setBorderTemplate(owner, new BorderTemplate(owner, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)flag));
    }

    @Override
    public void endElement(String localName) throws SAXException {
        // Appends whatever template the reader holds at this point, which need not be the object
        // made at start.
        StyleSheetReader.getBorders(owner).add(StyleSheetReader.getBorderTemplate(owner));
        // Clearing the template leaves no border open between border elements.
        StyleSheetReader.setBorderTemplate(owner, (BorderTemplate)null);
    }

    BorderDiagonalHandler(StyleSheetReader owner, SyntheticMarker tag) {
        this(owner);
    }
}
