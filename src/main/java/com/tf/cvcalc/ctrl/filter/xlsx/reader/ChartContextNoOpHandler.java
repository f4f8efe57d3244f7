/*
 * Ignores an element read under a chart context: both the start and end callbacks do nothing with
 * the name or the attributes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartContextNoOpHandler extends XmlElementHandler {

	ChartContextNoOpHandler(ChartContext chartcontext) {
		super(chartcontext);
		owner = chartcontext;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
	}

	@Override
	public void endElement(String s) throws SAXException {
	}

	final ChartContext owner;

}
