/*
 * When the element starts, builds a 3D chart group with a line chart type and type code 2 and
 * appends it to the chart document at context.axisIndex. When the element ends, advances
 * context.groupIndex so that the next group receives the following index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a tag/element representing a chart group
 * 
 */
class ChartGroupHandler extends XmlElementHandler {
	final ChartReader3 reader;

	/**
	 * Constructor
	 */
	ChartGroupHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// add a new group
		reader.context.startChart((byte)2, null);
		ChartGroup group = new ChartGroup(reader.chartDoc);
		group.getFormat().setGroupIndex(reader.context.groupIndex);
		group.setChartType(new LineChartType());
		group.set3D(true);
		group.setView3D(ChartReader3.createView3D(reader, (byte)2));
		group.setTypeCode((byte)2);
        group.setAxisGroup(new ChartAxisGroup(reader.chartDoc));
        group.getAxisGroup().setInvertIfNegative(new InvertIfNegativeRecord());
        
        // set the chart group to the document
        reader.chartDoc.getDocument((int)reader.context.axisIndex).addGroup(group);
	}

	@Override
	public void endElement(String name) throws SAXException {
		// For example, a group read with index 0 leaves groupIndex at 1 for the group after it.
		reader.context.groupIndex += 1;
	}
}
