package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.util.ScaleUtil;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetFormatHandler extends XmlElementHandler {

    final CellReaderContext owner;

    private SheetFormatHandler(CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    SheetFormatHandler(CellReaderContext owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        String defaultRowHeightAttr = attrs.getValue("defaultRowHeight");
        if (defaultRowHeightAttr != null) {
            short height = (short) ScaleUtil.pointsToTwips(Float.parseFloat(defaultRowHeightAttr));
            owner.document.setDefaultRowHeight(height);
        }

        String defaultColWidthAttr = attrs.getValue("defaultColWidth");
        owner.document.setDefaultFormatIndex((short) 0);
        if (defaultColWidthAttr != null) {
            short width = (short) (int) (Double.parseDouble(defaultColWidthAttr) - XlsxReaderUtil.CHAR_WIDTH_FACTOR);
            owner.document.getColumnInfos().setStandardWidth(width);
        } else {
            owner.document.getColumnInfos().setStandardWidth((short) 8);
        }

        String zeroHeightAttr = attrs.getValue("zeroHeight");
        if (zeroHeightAttr != null) {
            boolean zeroHeight = XlsxReaderUtil.parseBoolean(zeroHeightAttr);
            owner.document.setZeroHeightRows(zeroHeight);
        }

        String outlineRowAttr = attrs.getValue("outlineLevelRow");
        if (outlineRowAttr != null) {
            short outline = Short.parseShort(outlineRowAttr);
            owner.document.getOutlineGuts().setRowLevels((short) (++outline));
        }
        
        String outlineColAttr = attrs.getValue("outlineLevelCol");
        if (outlineColAttr != null) {
            short outline = Short.parseShort(outlineColAttr);
            owner.document.getOutlineGuts().setColumnLevels((short) (++outline));
        }
    }

    @Override
    public void endElement(String paramString) throws SAXException { }

}
