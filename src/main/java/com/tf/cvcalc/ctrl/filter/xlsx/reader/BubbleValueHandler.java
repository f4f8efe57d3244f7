/*
 * Applies the element's numeric val attribute to the split setting of the newest chart group in
 * the current chart. The group's split type decides how it is read: 0 as a position, 1 as a value,
 * 2 as a percent. The group is taken as the last one in the list, so it must already exist when
 * this element is read.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.SplitChartType;

class BubbleValueHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    BubbleValueHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private BubbleValueHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        double d =0;
        try
        {
            d = Double.parseDouble(attributes.getValue("val"));
        }
        catch(NumberFormatException numberformatexception)
        {
            DebugLog.error(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
        ChartDocument chartdocument = context.chartDoc.getChartDocument((int)context.context.chartIndex);
        ChartGroup chartgroup = chartdocument.getGroup(chartdocument.getGroups().size() - 1);
        // The cast assumes the newest group's chart type is a SplitChartType.
        SplitChartType charttype = (SplitChartType)chartgroup.getChartType();
        // Position and percent are truncated to short, so 2.9 becomes 2. Any other split type
        // ignores the value.
        if(charttype.getSplitType() == 0)
            charttype.setSplitPosition((short)(int)d);
        else
        if(charttype.getSplitType() == 1)
            charttype.setSplitValue(d);
        else
        if(charttype.getSplitType() == 2)
            charttype.setSplitPercent((short)(int)d);
    }

    final ChartReader3 context;

}
