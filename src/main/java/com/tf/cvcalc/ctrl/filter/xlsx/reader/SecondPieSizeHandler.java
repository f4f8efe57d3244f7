package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.charttype.OfPieChartType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the size of the second pie or bar of an of-pie chart group, in percent of the first pie.
 */
class SecondPieSizeHandler extends XmlElementHandler {

    final ChartReader3 owner;

    SecondPieSizeHandler(ChartReader3 owner) {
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
        ((OfPieChartType) owner.chartDoc.getChartGroup(owner.context.chartGroupIndex).getChartType()).setSecondPieSize(value);
    }
}
