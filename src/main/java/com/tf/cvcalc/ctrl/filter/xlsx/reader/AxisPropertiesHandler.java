/*
 * Reads the val attribute as the label interval of the category axis or series axis of the current
 * axis group, chosen by the parent tag. A missing or non-numeric value is logged and ignored.
 * Under any other parent the value is dropped.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.rec.TickRecord;
import com.tf.cvcalc.doc.chart.util.ChartFormatUtil;

class AxisPropertiesHandler extends XmlElementHandler
{

    final ChartReader3 owner14;

    private AxisPropertiesHandler(ChartReader3 owner)
    {
        super(owner);
        owner14 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        short axisProps = 0;
        try
        {
            axisProps = Short.parseShort(atts.getValue("val"));
        }
        catch(NumberFormatException e)
        {
        	DebugLog.logException(LogCategory.CALC,e.getMessage(), e);
            return;
        }
        ChartAxisSettings currentAxis = null;
        if(owner14.getParentTag().equals("catAx"))
            currentAxis = owner14.chartDoc.getAxisGroup((int)owner14.context.axisGroupIndex).getCategoryAxis();
        else
        if(owner14.getParentTag().equals("serAx"))
            currentAxis = owner14.chartDoc.getAxisGroup((int)owner14.context.axisGroupIndex).getSeriesAxis();
        else
            return;
        // A default tick record is created when the axis has none.
        if(currentAxis.getTickRecord() == null)
            currentAxis.setTickRecord(new TickRecord((byte)2, (byte)0, (byte)3));
        currentAxis.getScale().setLabelInterval(axisProps);
        // An interval format is created only for intervals other than 1, and only if none exists.
        // For example, val 3 under catAx sets interval 3 and adds the format, while val 1 sets the
        // interval alone.
        if(axisProps != 1 && currentAxis.getIntervalFormat() == null)
            currentAxis.setIntervalFormat(ChartFormatUtil.createIntervalFormat(owner14.chartDoc));
    }

    AxisPropertiesHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

}
