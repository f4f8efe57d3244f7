package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

/*package*/class CountHandler extends XmlElementHandler {

    final CellReaderContext parentContext;
    
    int count = 0;

    private CountHandler(CellReaderContext parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        String countString = attrs.getValue("count");
        
        if (countString != null) {
            try {
                count = Integer.parseInt(countString);
            } catch (NumberFormatException e) {
                DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            }
            
            parentContext.document.getMergedCells().ensureCapacity(count);
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
    }

    CountHandler(CellReaderContext parentContext, SyntheticMarker access) {
        this(parentContext);
    }

}
