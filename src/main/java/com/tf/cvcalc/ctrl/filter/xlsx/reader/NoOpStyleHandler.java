/*
 * Overrides only the start callback of a style-sheet element, with an empty body, and leaves the
 * end callback inherited.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoOpStyleHandler extends XmlElementHandler {

	NoOpStyleHandler(StyleSheetReader stylesheetreader) {
		super(stylesheetreader);
		owner = stylesheetreader;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
	}

	final StyleSheetReader owner;

}
