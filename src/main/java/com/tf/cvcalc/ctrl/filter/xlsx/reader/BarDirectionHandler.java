/*
 * Reads the bar direction of a bar chart from the val attribute and builds the matching chart
 * group. It first starts a chart in the reader's shared context with type code 0 and the
 * direction. It then creates a bar chart group with gap width 150 and an inverted-if-negative
 * record, and appends it to the chart document at context.axisIndex. Finally it fetches the last
 * group of that document and sets its orientation from the direction.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the bar direction
 * 
 */
class BarDirectionHandler extends XmlElementHandler {
	final ChartReader3 reader;

	BarDirectionHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// get the bar direction
		String direction = attr.getValue("val");
		// A missing or empty val attribute is read as "col", so the chart falls back to vertical
		// columns.
		if(direction == null || direction.length() == 0)
			direction = "col";
		
		// The group built below reads context.groupIndex and context.axisIndex after this call, so
		// it sees whatever values startChart leaves there.
		reader.context.startChart((byte)0, direction);
		
		// add a new group
		ChartGroup group = new ChartGroup(reader.chartDoc);
		group.getFormat().setGroupIndex(reader.context.groupIndex);
		group.setChartType(new BarChartType());
		// Only a bar3DChart parent makes the group 3D, with a view built for type code 0; any
		// other parent leaves it 2D.
		if (reader.getParentName().equals("bar3DChart")) {
			group.set3D(true);
			group.setView3D(ChartReader3.createView3D(reader, (byte)0));
		}
		group.setTypeCode((byte)0);
        group.setAxisGroup(new ChartAxisGroup(reader.chartDoc));
        group.getAxisGroup().setInvertIfNegative(new InvertIfNegativeRecord());
        ((BarChartType)group.getChartType()).setGapWidth((short)150);
        
        reader.chartDoc.getDocument((int)reader.context.axisIndex).addGroup(group);
        
        // make it horizontal if necessary
        ChartDocument doc = reader.chartDoc.getDocument((int)reader.context.axisIndex);    
        if(!(doc.getGroup(doc.getGroups().size() - 1).getChartType() instanceof BarChartType))
        	return;
        
        // Any direction other than "col" or "bar" leaves the orientation as BarChartType sets it.
        // Only "bar" also sets context.horizontalBar.
        if(direction.equals("col"))	{
        	((BarChartType)doc.getGroup(doc.getGroups().size() - 1).getChartType()).setHorizontal(false);
        }
        else if(direction.equals("bar")) {
        	((BarChartType)doc.getGroup(doc.getGroups().size() - 1).getChartType()).setHorizontal(true);
        	reader.context.horizontalBar = true;
        }
	}
}
