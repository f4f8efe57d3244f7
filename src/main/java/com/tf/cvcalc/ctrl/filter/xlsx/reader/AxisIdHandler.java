/*
 * Reads the element's val as a short and stores it as the scale interval of the category or series
 * axis in the chart's current axis group, chosen by the parent element's name.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;

class AxisIdHandler extends XmlElementHandler {

    private AxisIdHandler(ChartReader3 chartreader3) {
        super(chartreader3);
        reader = chartreader3;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        short interval;
        // A missing or non-numeric val, or one outside the short range such as 40000, is logged
        // and the element is skipped.
        try {
            interval = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        ChartAxisSettings ax = null;
        // Any parent other than catAx or serAx leaves the chart unchanged.
        if (reader.getParentName().equals("catAx"))
            ax = reader.chartDoc.getAxisGroup(
                        (int) reader.context.axisGroupIndex).getCategoryAxis();
        else if (reader.getParentName().equals("serAx"))
            ax = reader.chartDoc.getAxisGroup(
                        (int) reader.context.axisGroupIndex).getSeriesAxis();
        else
            return;
        ax.getScale().setInterval(interval);
    }

    AxisIdHandler(ChartReader3 chartreader3, ChartHelper charthelper) {
        this(chartreader3);
    }

    final ChartReader3 reader;
}
