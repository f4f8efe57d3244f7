/*
 * Stores the element's val attribute as a short value on the newest chart group's chart type, but
 * only when that type is a DefaultChartType. Other chart types ignore it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.DefaultChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTypeValueHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    ChartTypeValueHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartTypeValueHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        short value = 0;
        try
        {
            // Values outside the short range, such as 40000, throw NumberFormatException here and
            // are logged and skipped like any other non-numeric text.
            value = Short.parseShort(attributes.getValue("val"));
        }
        catch(NumberFormatException numberformatexception)
        {
            DebugLog.error(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
        ChartDocument chartdocument = context.chartDoc.getChartDocument((int)context.context.chartIndex);
        // The newest group is the last one in the chart's group list, so a group must already be
        // added for this chart.
        ChartGroup chartgroup = chartdocument.getGroup(chartdocument.getGroups().size() - 1);
        // Any other chart type returns without change, which also keeps the cast below from
        // failing.
        if(chartgroup.getChartType() instanceof DefaultChartType);
        else
        {
            return;
        }
        DefaultChartType defaultcharttype = (DefaultChartType)chartgroup.getChartType();
        defaultcharttype.setValue(value);
    }

    final ChartReader3 context;

}
