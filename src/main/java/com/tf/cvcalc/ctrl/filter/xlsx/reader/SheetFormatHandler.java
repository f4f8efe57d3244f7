/*
 * Applies a sheet format element's attributes to the cell reader context's sheet: default row
 * height, column defaults, zero height, and row and column outline levels. Each attribute is
 * optional. The column default format and width are set on every call.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.util.ScaleUtil;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetFormatHandler extends XmlElementHandler {

    final CellReaderContext owner;

    private SheetFormatHandler(CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    SheetFormatHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // A non-numeric value in any numeric attribute makes its parse throw.
        String defaultRowHeightAttr = attrs.getValue("defaultRowHeight");
        if (defaultRowHeightAttr != null) {
            // Points go through ScaleUtil.toTwips and are then narrowed to short.
            short height = (short) ScaleUtil.toTwips(Float.parseFloat(defaultRowHeightAttr));
            owner.sheet.setDefaultRowHeight(height);
        }

        String defaultColWidthAttr = attrs.getValue("defaultColWidth");
        // The column defaults take the style table's cell format 0 whether or not defaultColWidth
        // is present.
        owner.sheet.getColumnDefaults().setFormat((CellFormat) owner.sheet.getBook().getStyleTable().getCellFormat(0));
        if (defaultColWidthAttr != null) {
            // The width is the attribute minus XlsxReaderUtil.CHAR_WIDTH_FACTOR, truncated toward
            // zero through int, then narrowed to short. Without the attribute, the width is 8.
            short width = (short) (int) (Double.parseDouble(defaultColWidthAttr) - XlsxReaderUtil.CHAR_WIDTH_FACTOR);
            owner.sheet.getColumnDefaults().setWidth(width);
        } else {
            owner.sheet.getColumnDefaults().setWidth((short) 8);
        }

        String zeroHeightAttr = attrs.getValue("zeroHeight");
        if (zeroHeightAttr != null) {
            boolean zeroHeight = XlsxReaderUtil.parseBoolean(zeroHeightAttr);
            owner.sheet.setZeroHeight(zeroHeight);
        }

        String outlineRowAttr = attrs.getValue("outlineLevelRow");
        if (outlineRowAttr != null) {
            short outline = Short.parseShort(outlineRowAttr);
            // The stored level is one more than the attribute; for example, outlineLevelRow 2
            // stores 3. The column level below is handled the same way.
            owner.sheet.getOutline().setOutlineRowLevel((short) (++outline));
        }
        
        String outlineColAttr = attrs.getValue("outlineLevelCol");
        if (outlineColAttr != null) {
            short outline = Short.parseShort(outlineColAttr);
            owner.sheet.getOutline().setOutlineColLevel((short) (++outline));
        }
    }

    @Override
    public void endElement(String paramString) throws SAXException { }

}
