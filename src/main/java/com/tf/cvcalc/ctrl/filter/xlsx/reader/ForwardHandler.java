/*
 * The handler of c:forward: how far the trendline read last reaches forward (NumericValueHandler
 * reads c:backward the same way).
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class ForwardHandler extends XmlElementHandler {

    final ChartReader3 owner;

    ForwardHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        double value;
        try {
            value = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getTrendline().setForward(value);
    }
}
