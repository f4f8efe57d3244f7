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
    AxisIdHandler2(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    AxisIdHandler2(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String prefix, Attributes localName)
        throws SAXException
    {
        
        int val = 0;
        
        try
        {
            val = Integer.parseInt(localName.getValue("val"));
        }
        catch(NumberFormatException e)
        {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        
        if(owner.getParentName().equals("catAx") || owner.getParentName().equals("dateAx"))
        {
            owner.chartDoc.getAxisGroup((int) owner.context.axisGroupIndex).getCategoryAxis().setCrossAxisId(val);
        }
        else if( owner.getParentName().equals("valAx"))
        {
            owner.chartDoc.getAxisGroup((int) owner.context.axisGroupIndex).getValueAxis().setCrossAxisId(val);
        }
        else if( owner.getParentName().equals("serAx"))
        {
            owner.chartDoc.getAxisGroup((int) owner.context.axisGroupIndex).getSeriesAxis().setCrossAxisId(val);
        }
        
        
    }

    
    
}
