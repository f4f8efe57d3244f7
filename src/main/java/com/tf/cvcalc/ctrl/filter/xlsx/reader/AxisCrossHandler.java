/*
 * Sets an axis's tick-mark style from the val attribute. The parent element picks the axis of the
 * current axis group: catAx or dateAx gives the category axis, serAx the series axis and valAx the
 * value axis. The val word is then mapped to a tick-mark code.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisCrossHandler extends XmlElementHandler {

	AxisCrossHandler(ChartReader3 chartreader3) {
		super(chartreader3);
		owner = chartreader3;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
		String c_XML = attributes.getValue("val");
		// An absent or empty val leaves every axis untouched.
		if (c_XML == null || c_XML.length() == 0)
			return;
		ChartAxisSettings sett = null;
		if (owner.getParentElement().equals("catAx")
				|| owner.getParentElement().equals("dateAx"))
			sett = owner.chartDoc
					.getAxisGroup((int) owner.context.axisGroupIndex)
					.getCategoryAxis();
		else if (owner.getParentElement().equals(
				"serAx"))
			sett = owner.chartDoc
					.getAxisGroup((int) owner.context.axisGroupIndex)
					.getSeriesAxis();
		else if (owner.getParentElement().equals("valAx"))
			sett = owner.chartDoc
					.getAxisGroup((int) owner.context.axisGroupIndex)
					.getValueAxis();
		else
			return;
		// Only cross, in, none and out are recognised, mapped to 3, 1, 0 and 2; any other word
		// keeps the current tick mark. For example, val="out" under valAx sets the value axis tick
		// mark to 2.
		if (c_XML.equals("cross"))
			sett.getTickMarks().setTickMark((byte) 3);
		else if (c_XML.equals("in"))
			sett.getTickMarks().setTickMark((byte) 1);
		else if (c_XML.equals("none"))
			sett.getTickMarks().setTickMark((byte) 0);
		else if (c_XML.equals("out"))
			sett.getTickMarks().setTickMark((byte) 2);
		return;
	}

	final ChartReader3 owner;

}
