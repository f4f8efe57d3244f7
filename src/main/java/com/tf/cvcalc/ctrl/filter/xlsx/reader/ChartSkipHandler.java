/*
 * Accepts an element for the chart reader and changes no reader or chart state on its start,
 * whether or not the context marks the chart as unsupported.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles an element without reading anything from it
 * 
 */
class ChartSkipHandler extends XmlElementHandler {
	final ChartReader3 reader;

	ChartSkipHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		if(reader.context.unsupported)
			return;
	}
}
