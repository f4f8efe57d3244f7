/*
 * Handles an element of a chart read by ChartReader3 and keeps nothing from it, because its start
 * callback is empty.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ExtLstHandler extends XmlElementHandler {

	ExtLstHandler(ChartReader3 chartreader3) {
		super(chartreader3);
		owner = chartreader3;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
	}

	final ChartReader3 owner;
}
