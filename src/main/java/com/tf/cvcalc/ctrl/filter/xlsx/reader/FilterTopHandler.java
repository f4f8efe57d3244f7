package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FilterTopHandler extends XmlElementHandler {

    private FilterTopHandler(CellReaderContext cellreadercontext) {
        super(cellreadercontext);
        reader = cellreadercontext;
    }

    /** The constructor the worksheet reader's registration calls. */
    FilterTopHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        // Whether the filter keeps the top items
        // Default: true
        boolean flag = true;
        // Filter value, 10 unless given
        int i = 10;
        // Whether the filter value is given by a percentage
        boolean flag1 = false;
        String s1 = attributes.getValue("top");
        if (s1 != null) flag = XlsxReaderUtil.parseBoolean(s1);
        String s2 = attributes.getValue("val");
        if (s2 != null) i = Integer.parseInt(s2);
        String s3 = attributes.getValue("percent");
        if (s3 != null) flag1 = XlsxReaderUtil.parseBoolean(s3);
        String s4 = attributes.getValue("filterVal");
        if (s4 != null);
        CellReaderContext.getFilter(reader).setTopFilter(flag, flag1, i);
    }

    @Override
    public void endElement(String s) throws SAXException {
    }

    FilterTopHandler(CellReaderContext cellreadercontext, DrawingReaderState drawingreaderstate) {
        this(cellreadercontext);
    }

    final CellReaderContext reader;
}
