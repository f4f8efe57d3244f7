package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.rec.PositionRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartPlotHandler
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    // constructors //
    ChartPlotHandler(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    ChartPlotHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String prefix, Attributes localName)
        throws SAXException
    {
        boolean visible = owner.parseBoolean(localName.getValue("val"));

        if (!visible)
            return;
        
        Axis axis = owner.chartDoc.getTitle();
        
        if (axis == null)
            return;
        
        axis.setTextProperties(new ChartTextProperties(owner.chartDoc));
        
        axis.setPosition(new PositionRecord((short)2, (short)2));
            
        ObjectLinkRecord shape = new ObjectLinkRecord((short)1, (short)0, (short)0);
        axis.setObjectLink(shape);
        axis.getTextRecord().setDeleted(false);
    }
}
