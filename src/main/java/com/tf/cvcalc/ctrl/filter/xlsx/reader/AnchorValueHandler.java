package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.SAXException;

class AnchorValueHandler extends XmlElementHandler {

    final AnchorReadContext context;

    private AnchorValueHandler(AnchorReadContext context) {
        super(context);
        this.context = context;
    }

    @Override
    public void characters(String data) throws SAXException {
        try {
            if (context.getParentName().equals("from")) {
                context.anchorInfo.from = Double.parseDouble(data);
            } else if (context.getParentName().equals("to")) {
                context.anchorInfo.to = Double.parseDouble(data);
            }
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }

}
