package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Keeps the height of a 3-D chart, in percent of its width, for the group's 3-D settings.
 */
class HPercentHandler extends XmlElementHandler {

    final ChartReader3 owner;

    HPercentHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        short value;
        try {
            value = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        owner.context.hPercent = value;
        owner.context.hPercentSet = true;
    }
}
