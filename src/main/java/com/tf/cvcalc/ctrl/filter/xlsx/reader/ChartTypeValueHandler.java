package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.PieChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTypeValueHandler extends XmlElementHandler
{

    ChartTypeValueHandler(ChartReader3 chartreader)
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
            value = Short.parseShort(attributes.getValue("val"));
        }
        catch(NumberFormatException numberformatexception)
        {
            DebugLog.logError(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
        ChartDocument chartdocument = context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex);
        ChartGroup chartgroup = chartdocument.getChartGroup(chartdocument.getChartGroups().size() - 1);
        if(chartgroup.getChartType() instanceof PieChartType);
        else
        {
            return;
        }
        PieChartType defaultcharttype = (PieChartType)chartgroup.getChartType();
        defaultcharttype.setHoleSize(value);
    }

    final ChartReader3 context;

}
