/*
 * Copies the integer "val" attribute of an axis id element onto the axis record of the chart that
 * the owning chart reader is filling. The owner's axis type picks the target: "catAx" and "dateAx"
 * go to the category axis, "valAx" to the value axis and "serAx" to the series axis. Any other
 * axis type leaves every axis unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisIdHandler2
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    // constructors //
    private AxisIdHandler2(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    AxisIdHandler2(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        
        int val = 0;
        
        try
        {
            // A missing attribute reaches parseInt as null and throws NumberFormatException, just
            // as a non-numeric value does, so the element is logged and skipped.
            val = Integer.parseInt(attributes.getValue("val"));
        }
        catch(NumberFormatException e)
        {
            DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        
        if(owner.getAxisType().equals("catAx") || owner.getAxisType().equals("dateAx"))
        {
            owner.chartDoc.getChart((int) owner.context.chartIndex).getCategoryAxis().getAxisRecord().setAxisId(val);
        }
        else if( owner.getAxisType().equals("valAx"))
        {
            owner.chartDoc.getChart((int) owner.context.chartIndex).getValueAxis().getAxisRecord().setAxisId(val);
        }
        else if( owner.getAxisType().equals("serAx"))
        {
            owner.chartDoc.getChart((int) owner.context.chartIndex).getSeriesAxis().getAxisRecord().setAxisId(val);
        }
        
        
    }

    
    
}
