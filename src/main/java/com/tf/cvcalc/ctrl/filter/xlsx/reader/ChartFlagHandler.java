/*
 * Sets the chart context's xMarked flag when the val attribute is exactly "x". An absent, empty or
 * other value leaves the flag as it is and never clears it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartFlagHandler extends XmlElementHandler {

	ChartFlagHandler(ChartReader3 chartreader3) {
		super(chartreader3);
		owner = chartreader3;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
		String c_XML = attributes.getValue("val");
		if (c_XML == null || c_XML.length() == 0)
			return;
		if (c_XML.equals("x"))
			owner.context.xMarked = true;
		return;
	}

	final ChartReader3 owner;

}
