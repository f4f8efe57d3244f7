/*
 * Parses the val attribute as a float and sets it as the size of the style sheet reader's current
 * cell style; without val, nothing changes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class StyleFloatHandler extends XmlElementHandler {

	StyleFloatHandler(StyleSheetReader stylesheetreader) {
		super(stylesheetreader);
		owner = stylesheetreader;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
		String c_XML = attributes.getValue("val");
		if (c_XML != null) {
			// A val that is not a number makes parseFloat throw NumberFormatException, which is
			// not caught here.
			float size = Float.parseFloat(c_XML);
			owner.getCellStyle().setSize(size);

		}
	}

	final StyleSheetReader owner;

}
