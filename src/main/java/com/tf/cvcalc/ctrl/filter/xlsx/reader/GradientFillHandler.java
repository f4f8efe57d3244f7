/*
 * Handles the start of a gradient fill element for the style sheet reader. Its start method reads
 * an attribute but stores nothing in the reader or the style sheet.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the gradient fill element.
 * 
 */
class GradientFillHandler extends XmlElementHandler {
	final StyleSheetReader reader;
	
	/** Constructor */
	private GradientFillHandler(StyleSheetReader reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		attr.getValue("graddientFill");
	}

}
