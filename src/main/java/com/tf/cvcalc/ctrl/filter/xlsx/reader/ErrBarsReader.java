package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the amount of the error bars read last; a val element of a series holds its values instead
 * and is left to its children.
 */
class ErrBarsReader extends XmlElementHandler {

    final ChartReader3 owner;

    ErrBarsReader(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        if (!owner.getParentName().equals("errBars")) {
            return;
        }
        double value;
        try {
            value = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        owner.chartDoc.getErrorBar(owner.chartDoc.getErrorBars().size() - 1).getErrorBar().setValue(value);
    }
}
