/*
 * Turns the offset text inside a from or to anchor element into a share of the anchoring column's
 * width, counted in 1024ths. The column index comes from RangeIndexHandler's earlier write to
 * anchor.firstColumn or anchor.lastColumn, so the column element must be read before the offset.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

import com.tf.drawing.openxml.vml.im.LengthUnit;
import com.tf.drawing.openxml.vml.im.UnitConverter;

/**
 * Converts the EMU offset text inside the from and to anchor elements
 * into 1/1024ths of the anchoring column's width.
 */
class AnchorOffsetHandler3 extends XmlElementHandler {

    final DrawingCellContext reader;

    private AnchorOffsetHandler3(final DrawingCellContext reader) {
        super(reader);
        this.reader = reader;
    }

    /**
     * The last converted offsets; they are stored even when the width lookup below returns zero.
     */
    short fromOffset;
    short toOffset;


    @Override
    public void characters(final String ch) throws SAXException {
        if (this.reader.getParentName().equals("from")) {
            this.fromOffset =
                    (short) (int) UnitConverter.convert(
                            ch, LengthUnit.emu);
            short sizeEMU =
                this.reader.sheet.getColumnInfo().getWidth(
                        this.reader.anchor.firstColumn,
                        this.reader.sheet.getDefaultColumnWidth());
            // A zero width would divide by zero, so the anchor offset is left as it was.
            if (sizeEMU == 0) {
                return;
            }
            // An offset of 500 in a column 2000 wide gives 500 * 1024 / 2000 = 256, a quarter of
            // the column.
            int newOffset = fromOffset * 1024 / sizeEMU;
            this.reader.anchor.firstColumnOffset = (short) newOffset;
        } else if (this.reader.getParentName().equals("to")) {
            this.toOffset =
                    (short) (int) UnitConverter.convert(
                            ch, LengthUnit.emu);
            short sizeEMU =
                this.reader.sheet.getColumnInfo().getWidth(
                        this.reader.anchor.lastColumn,
                        this.reader.sheet.getDefaultColumnWidth());
            // As above, a zero width leaves lastColumnOffset unchanged.
            if (sizeEMU == 0) {
                return;
            }
            int newOffset = toOffset * 1024 / sizeEMU;
            this.reader.anchor.lastColumnOffset = (short) newOffset;
        }
    }

}
