package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The handler the worksheet reader registers for sheetView and rowBreaks: a sheetView is read by
 * {@link SheetViewHandler2}; the page breaks of rowBreaks have their own (brk) handler.
 */
class SheetElementHandler extends XmlElementHandler {

    final WorksheetReader reader;
    private final SheetViewHandler2 sheetView;

    SheetElementHandler(WorksheetReader reader) {
        super(reader);
        this.reader = reader;
        sheetView = new SheetViewHandler2(reader);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        if (reader.nameStack.peek().equals("sheetView")) {
            sheetView.startElement(name, attributes);
        }
    }
}
