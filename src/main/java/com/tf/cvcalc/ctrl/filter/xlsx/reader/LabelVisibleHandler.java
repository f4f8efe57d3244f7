/*
 * Reads the val attribute as a boolean and sets whether the labels of the chart group at the
 * context's current chart-group index are shown.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class LabelVisibleHandler extends XmlElementHandler {

	LabelVisibleHandler(
			ChartReader3 chartreader3) {
		super(chartreader3);
		owner = chartreader3;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		boolean visible = owner.parseBoolean(val);
		owner.chartDoc.getChartGroup(owner.context.chartGroupIndex).getLabels().setVisible(visible);
	}

	final ChartReader3 owner;

}
