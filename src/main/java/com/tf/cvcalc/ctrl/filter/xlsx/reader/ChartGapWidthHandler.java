/*
 * Sets the gap width of the most recently added chart group in the current axis group from the val
 * attribute. A missing, non-numeric or out-of-short-range value makes parseShort throw
 * NumberFormatException, which is logged, and nothing is changed. For example, "150" sets a gap of
 * 150, while "40000" is rejected. The cast requires that group's chart type to be a
 * SpacedChartType.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.rec.charttype.SpacedChartType;

class ChartGapWidthHandler extends XmlElementHandler
{

    final ChartReader3 owner10;

    private ChartGapWidthHandler(ChartReader3 owner)
    {
        super(owner);
        owner10 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        short gap = 0;
        ChartDocument doc = null;
        int chtindex = 0;
        try
        {
            gap = Short.parseShort(atts.getValue("val"));
        }
        catch(NumberFormatException e)
        {
        	DebugLog.logException(LogCategory.CALC,e.getMessage(), e);
            return;
        }
        doc = owner10.chartDoc.getAxisGroup((int)owner10.context.axisGroupIndex);
        // The last index in the axis group's chart-group list picks the group added most recently.
        chtindex = doc.getChartGroups().size() - 1;
        ((SpacedChartType)doc.getChartGroup(chtindex).getChartType()).setGapWidth(gap);
    }

    ChartGapWidthHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

}
