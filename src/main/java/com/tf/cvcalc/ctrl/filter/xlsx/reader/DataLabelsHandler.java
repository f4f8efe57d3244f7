/*
 * Shows or hides data labels from a boolean val, with the scope chosen by the parent element. A
 * dLbl parent sets one point of the last series. A dLbls parent under ser sets the whole last
 * series. A dLbls parent under an element whose name ends in Chart applies to the chart level.
 * Unsupported charts return before any change.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.AxisGroup;
import com.tf.cvcalc.doc.chart.SeriesSet;
import com.tf.cvcalc.doc.chart.rec.LabelRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesSetRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Shows or hides data labels
 * 
 */
class DataLabelsHandler extends XmlElementHandler {
	final ChartReader3 reader;

	/**
	 * Constructor
	 */
	DataLabelsHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// does show the data label
		boolean showLabel = reader.parseBoolean(attr.getValue("val"));

		// Only the first group's series set at context.axisIndex is used; it may be null and is
		// created below when the chart-level case needs it.
		SeriesSet axisGroup = reader.chartDoc.getDocument((int)reader.context.axisIndex).getGroup(0).getSeriesSet();
		// not supported chart type
		if(reader.context.unsupported)
			return;

		// checks whether it is on data label
		if(reader.getParentName().equals("dLbl"))
		{
			// context.pointIndex picks the point, and the value is also kept in
			// context.pointLabelShown.
			reader.context.pointLabelShown = showLabel;
			com.tf.cvcalc.doc.chart.util.DataLabelUtil.setLabelShown(
					reader.chartDoc, reader.chartDoc.getSeriesCount() - 1, reader.context.pointIndex, showLabel);
		}
		// checks whether it is on data label collection
		else if(reader.getParentName().equals("dLbls"))
		{
			// it sets the series label
			if(reader.getGrandparentName().equals("ser"))
			{
				// The value is also kept in context.seriesLabelShown, and -1 is passed where the
				// dLbl case passes a point index.
				reader.context.seriesLabelShown = showLabel;
				com.tf.cvcalc.doc.chart.util.DataLabelUtil.setLabelShown(
						reader.chartDoc, reader.chartDoc.getSeriesCount() - 1, -1, showLabel);
			}
			// it sets the chart data label
			else if(reader.getGrandparentName().length() > 5 
					&& reader.getGrandparentName().substring(reader.getGrandparentName().length() - 5).equals("Chart"))
			{
				// skip the series listed in labeledSeries
				if(!reader.context.labeledSeries.isEmpty())	{
					// The name test needs more than five characters, so "barChart" matches but
					// "Chart" alone does not. With series 0 to 3 and labeledSeries holding 1,
					// series 0, 2 and 3 get the value and series 1 is left untouched.
					for(int s = 0; s < reader.chartDoc.getSeriesCount(); ++s) {
						if(!reader.context.labeledSeries.contains(s))
							com.tf.cvcalc.doc.chart.util.DataLabelUtil.setLabelShown(
									reader.chartDoc, s, -1, showLabel);
					}
				}
				// it sets the whole series of data label
				else  {
					// With no listed series, the value goes to the label record reached through
					// the series set, axis group and axis. Each missing level is created; a newly
					// created axis also gets an empty series set with a fresh record.
					if(axisGroup == null) {
					    axisGroup = new SeriesSet(reader.chartDoc);
		                reader.chartDoc.getDocument((int)reader.context.axisIndex).getGroup(0).setSeriesSet(axisGroup);
					}
		
		            // create the missing label parts
					if(axisGroup.getAxisGroup() == null) {
						axisGroup.setAxisGroup(new AxisGroup(reader.chartDoc));
						axisGroup.getAxisGroup().setAxis(new Axis(reader.chartDoc));
						axisGroup.getAxisGroup().getAxis().setLabelRecord(new LabelRecord());
						axisGroup.getAxisGroup().getAxis().setSeriesSet(new SeriesSet(reader.chartDoc));
						axisGroup.getAxisGroup().getAxis().getSeriesSet().setRecord(new SeriesSetRecord());
					}
					else if(axisGroup.getAxisGroup().getAxis() == null) {	
			            axisGroup.getAxisGroup().setAxis(new Axis(reader.chartDoc));
		                axisGroup.getAxisGroup().getAxis().setLabelRecord(new LabelRecord());
			            axisGroup.getAxisGroup().getAxis().setSeriesSet(new SeriesSet(reader.chartDoc));
			            axisGroup.getAxisGroup().getAxis().getSeriesSet().setRecord(new SeriesSetRecord());
			        }
					else if(axisGroup.getAxisGroup().getAxis().getLabelRecord() == null)	{
						// Only the label record is missing here, so the existing axis and its
						// series set are kept.
						axisGroup.getAxisGroup().getAxis().setLabelRecord(new LabelRecord());
			        }
			        
		            // apply the option to the label record
			        axisGroup.getAxisGroup().getAxis().getLabelRecord().setShown(showLabel);
		            
			        com.tf.cvcalc.doc.chart.util.DataLabelUtil.setChartLabelShown(reader.chartDoc, true);
				} 
			}
		}
	}
}
