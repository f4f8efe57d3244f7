/*
 * Reads a numeric val attribute and stores its negation as the overlap of the bar chart type in
 * the last chart group of the chart document at the current axis index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartReverseHandler extends XmlElementHandler
{

    private ChartReverseHandler(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        short gap;
        try
        {
            // Missing, non-numeric or out-of-range text throws NumberFormatException here, and the
            // element is then logged and ignored.
            gap = Short.parseShort(attributes.getValue("val"));
        }
        catch(NumberFormatException nfe)
        {
        	DebugLog.log(LogCategory.CALC, nfe.getMessage(), nfe);
            return;
        }
        ChartDocument chartDoc = context.chartDoc.getChartDocument(context.context.axisIndex);
        // Example: val 50 becomes overlap -50. val -32768 comes back as -32768 after the short
        // cast. The group's chart type must be a BarChartType or the cast fails.
        ChartGroup group = chartDoc.getChartGroup(chartDoc.getChartGroups().size() - 1);
        ((BarChartType)group.getChartType()).setOverlap((short)-gap);
    }

    final ChartReader3 context;

    /* synthetic */
    ChartReverseHandler(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
