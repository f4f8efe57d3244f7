/*
 * Each element it handles tells the context that a chart of type code 4 has begun, then adds a new
 * chart group to the chart at the context's chartIndex. The group takes the context's current
 * seriesIndex and holds a default chart type plus an axis group with an axis record and an
 * invert-if-negative record. endElement then advances seriesIndex, so groups from successive
 * elements get consecutive indexes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.DefaultChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTypeHandler3
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    //constructors//
    // The reader registers it by its own type (the private constructor's accessor).
    ChartTypeHandler3(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartTypeHandler3(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    ChartTypeHandler3(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
    
    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        owner.context.beginChart((byte) 4, null);
        
        ChartGroup group = new ChartGroup(owner.chartDoc);
        group.getGroupRecord().setSeriesIndex(owner.context.seriesIndex);
        group.add(new DefaultChartType());
        group.setChartType((byte) 4);
        
        ChartAxisGroup axisGroup = new ChartAxisGroup(owner.chartDoc);
        axisGroup.add(new AxisRecord());
        axisGroup.add(new InvertIfNegativeRecord());
        group.add(axisGroup);
        
        
        owner.chartDoc.getChart((int) owner.context.chartIndex).add(group);
    }
    
    @Override
    public void endElement(String qualifiedName)
        throws SAXException
    {
        // If seriesIndex was 2 when the element started, that element's group holds 2 and the next
        // element's group will hold 3.
        owner.context.seriesIndex++;
    }
}
