/*
 * Collects an element's text and, when the element ends, passes it to parseFormatCodes on a new
 * HeaderFooterFormatter for the worksheet. The text is reset at each start and appended across
 * characters calls, so text split over several callbacks is joined. Any exception from parsing is
 * logged and reading continues.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.HeaderFooterFormatter;

class TextHandler extends XmlElementHandler {

    final CellReaderContext context;

    private String text;

    private TextHandler(CellReaderContext context) {
        super(context);
        text = new String();
        this.context = context;
    }

    /** The constructor the worksheet reader's registration calls. */
    TextHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        // Clears text left from the previous element, so each element is parsed on its own.
        text = new String();
    }

    @Override
    public void endElement(String name) throws SAXException {
        HeaderFooterFormatter formatter = new HeaderFooterFormatter(context.sheet, 1, new Vector());
        try {
            formatter.parseFormatCodes(text);
        } catch (Exception e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
        }
    }

    @Override
    public void characters(String ch) throws SAXException {
        // Chunks are joined in arrival order; for example "ab" followed by "c" gives "abc".
        text = text + ch;
    }

    TextHandler(CellReaderContext context, SyntheticMarker access) {
        this(context);
    }
}
