/*
 * Turns the EMU offset text inside a from or to anchor element into the anchor's offset into its first or
 * last column, in pixels at 100%.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

import com.tf.drawing.openxml.vml.im.LengthUnit;
import com.tf.drawing.openxml.vml.im.UnitConverter;

/**
 * Converts the EMU offset text inside the from and to anchor elements into pixels.
 */
class AnchorOffsetHandler3 extends XmlElementHandler {

    final DrawingCellContext reader;

    private AnchorOffsetHandler3(final DrawingCellContext reader) {
        super(reader);
        this.reader = reader;
    }

    AnchorOffsetHandler3(final DrawingCellContext reader, SyntheticMarker marker) {
        this(reader);
    }

    @Override
    public void characters(final String ch) throws SAXException {
        if (this.reader.getParentName().equals("from")) {
            this.reader.helper.fromColOff = (int) UnitConverter.convert(ch, LengthUnit.emu);
        } else if (this.reader.getParentName().equals("to")) {
            this.reader.helper.toColOff = (int) UnitConverter.convert(ch, LengthUnit.emu);
        }
    }

}
