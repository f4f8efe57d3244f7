/*
 * Gives the chart's current axis a visible format when the element's "val" attribute parses as
 * true. It appends a text properties object, a marker record and a shape record to that axis, then
 * marks the axis format visible.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.rec.ChartMarkerRecord;
import com.tf.cvcalc.doc.chart.rec.ChartShapeRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartPlotHandler
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    // constructors //
    private ChartPlotHandler(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    ChartPlotHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        boolean visible = owner.parseBoolean(attributes.getValue("val"));

        // A value that parseBoolean reads as false leaves the axis untouched, and so does a
        // missing current axis just below.
        if (!visible)
            return;
        
        Axis axis = owner.chartDoc.getCurrentAxis();
        
        if (axis == null)
            return;
        
        axis.add(new ChartTextProperties(owner.chartDoc));
        
        axis.add(new ChartMarkerRecord((short)2, (short)2));
            
        ChartShapeRecord shape = new ChartShapeRecord((short)1, (short)0, (short)0);
        axis.add(shape);
        axis.getFormat().setVisible(true);
    }
}
