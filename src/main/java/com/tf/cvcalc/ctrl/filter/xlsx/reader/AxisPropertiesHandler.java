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

class AxisPropertiesHandler extends XmlElementHandler
{

    final ChartReader3 owner14;

    AxisPropertiesHandler(ChartReader3 owner)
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
        	DebugLog.logError(LogCategory.CALC,e.getMessage(), e);
            return;
        }
        ChartAxisSettings currentAxis = null;
        if(owner14.getParentName().equals("catAx"))
            currentAxis = owner14.chartDoc.getAxisGroup((int)owner14.context.axisGroupIndex).getCategoryAxis();
        else
        if(owner14.getParentName().equals("serAx"))
            currentAxis = owner14.chartDoc.getAxisGroup((int)owner14.context.axisGroupIndex).getSeriesAxis();
        else
            return;
        // A default tick record is created when the axis has none.
        if(currentAxis.getTick() == null)
            currentAxis.setTick(new TickRecord((byte)2, (byte)0, (byte)3));
        currentAxis.getCategoryRange().setLabelFrequency(axisProps);
    }

    AxisPropertiesHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

}
