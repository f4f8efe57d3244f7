/*
 * The val attribute is parsed as a short and written as the bubble scale of the current chart
 * group. The group's chart type is cast to ScatterChartRecord, which is the type the bubble chart
 * handler creates. For example, val 150 makes bubbles one and a half times the default size.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterChartRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the size of the bubbles of the current chart group, in percent of the default size.
 */
class BubbleScaleHandler extends XmlElementHandler {

    final ChartReader3 owner;

    BubbleScaleHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        short value;
        try {
            // Values outside the short range, such as 40000, throw NumberFormatException just as
            // non-numbers do, so they are logged and skipped.
            value = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        ((ScatterChartRecord) owner.chartDoc.getChartGroup(owner.context.chartGroupIndex).getChartType()).setBubbleScale(value);
    }
}
