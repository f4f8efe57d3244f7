/*
 * Builds an area chart group when its element opens. It begins the chart in the reader context
 * with type 6 and creates a chart group numbered by the context's current chart-group index. It
 * gives the group an area chart type, a style, its own axis group and an invert-if-negative
 * record, then adds it to the axis group chosen by the context's axis-group index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AreaChartHandler extends XmlElementHandler {

	AreaChartHandler(ChartReader3 chartreader3) {
		super(chartreader3);
		owner = chartreader3;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
		owner.context.beginChart((byte) 6, null);
		ChartGroup chartGroup = new ChartGroup(owner.chartDoc);
		chartGroup.getGroupRecord().setGroupIndex(owner.context.chartGroupIndex);

		AreaChartType chartType = new AreaChartType();
		chartGroup.setChartType(chartType);

		chartGroup.setEnabled(true);
		chartGroup.setStyle(owner.createChartStyle((byte) 6));
		ChartAxisGroup axisGroup = new ChartAxisGroup(owner.chartDoc);
		chartGroup.setAxisGroup(axisGroup);
		InvertIfNegativeRecord invRec = new InvertIfNegativeRecord();
		chartGroup.getRecords().add(invRec);
		chartGroup.setType((byte) 6);
		owner.chartDoc.getAxisGroup((int) owner.context.axisGroupIndex)
				.addChartGroup(chartGroup);
	}

	@Override
	public void endElement(String s) throws SAXException {
		// Moving the index forward at the end tag gives the next chart element in the plot area
		// the next group number.
		owner.context.chartGroupIndex++;
	}

	final ChartReader3 owner;
}
