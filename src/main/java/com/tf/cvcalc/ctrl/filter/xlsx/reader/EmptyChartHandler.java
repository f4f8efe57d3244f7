package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Represents a handler that does not handle anything
 * 
 */
class EmptyChartHandler extends XmlElementHandler {
	final ChartReader3 reader;

	/**
	 * Consttructor
	 */
	EmptyChartHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// do nothing
	}
}
