/*
 * Text reaches this handler while a col, row, colOff or rowOff element is open inside an anchor's
 * from or to element. The text is written into the drawing reader's shared DrawingReaderHelper,
 * whose fields later anchor code reads to place the shape. The reader's name stack tells which
 * field the text is for, and the parent name tells which corner it belongs to.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.drawing.openxml.vml.im.LengthUnit;
import com.tf.drawing.openxml.vml.im.UnitConverter;

import org.xml.sax.SAXException;

/**
 * Reads the cells of an anchor's first (from) and last (to) corner: the column and row numbers (col, row) and
 * the offsets into them (colOff, rowOff) from EMU into pixels.
 */
class AnchorCellHandler extends XmlElementHandler {

    final DrawingCellContext reader;

    private AnchorCellHandler(DrawingCellContext reader) {
        super(reader);
        this.reader = reader;
    }

    AnchorCellHandler(DrawingCellContext reader, SyntheticMarker marker) {
        this(reader);
    }

    @Override
    public void characters(String text) throws SAXException {
        // from is true only under a from element. Any parent other than from or to returns at
        // once, so text elsewhere in the drawing never touches the helper.
        boolean from = reader.getParentName().equals("from");
        if (!from && !reader.getParentName().equals("to")) {
            return;
        }
        DrawingReaderHelper anchor = reader.helper;
        try {
            // peek gives the innermost open element, the one this text belongs to. Other children
            // fall through to the empty default.
            switch (reader.nameStack.peek()) {
                case "col":
                    if (from) anchor.fromCol = Integer.parseInt(text.trim()); else anchor.toCol = Integer.parseInt(text.trim());
                    break;
                case "row":
                    if (from) anchor.fromRow = Integer.parseInt(text.trim()); else anchor.toRow = Integer.parseInt(text.trim());
                    break;
                case "colOff":
                    // The cast truncates the converted offset toward zero.
                    int colOff = (int) UnitConverter.convert(text, LengthUnit.emu);
                    if (from) anchor.fromColOff = colOff; else anchor.toColOff = colOff;
                    break;
                case "rowOff":
                    int rowOff = (int) UnitConverter.convert(text, LengthUnit.emu);
                    if (from) anchor.fromRowOff = rowOff; else anchor.toRowOff = rowOff;
                    break;
                default:
            }
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }
}
