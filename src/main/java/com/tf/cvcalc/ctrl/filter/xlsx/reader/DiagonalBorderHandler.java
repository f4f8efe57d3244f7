package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the style attribute of one side of a border (left, top, bottom or diagonal, by the element's name) into
 * the current border template.
 */
class DiagonalBorderHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    DiagonalBorderHandler(StyleSheetReader owner, SyntheticMarker access) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        String style = attributes.getValue("style");
        BorderTemplate border = StyleSheetReader.getBorderTemplate(owner);
        if (style == null || border == null) {
            return;
        }
        byte lineStyle = XlsxReaderUtil.parseBorderStyle(style);
        String side = owner.nameStack.peek();
        if (side.equals("left")) {
            border.leftLineStyle = lineStyle;
        } else if (side.equals("top")) {
            border.topLineStyle = lineStyle;
        } else if (side.equals("bottom")) {
            border.bottomLineStyle = lineStyle;
        } else {
            border.diagonalLineStyle = lineStyle;
        }
    }
}
