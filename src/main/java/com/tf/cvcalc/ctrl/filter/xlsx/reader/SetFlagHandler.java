/*
 * Turns bold on for the column read context's current run format when the element starts, and
 * changes nothing at the element's end. The marker constructor only delegates to the first
 * constructor.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the flag of the column state when the element starts.
 * 
 */
class SetFlagHandler extends XmlElementHandler {
	final ColumnReadContext reader;

	SetFlagHandler(ColumnReadContext reader) {
		super(reader);
		this.reader = reader;
	}

	SetFlagHandler(ColumnReadContext reader, SyntheticMarker marker) {
		this(reader);
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		reader.runFormat.setBold(true);
	}
	
	@Override
	public void endElement(String name) throws SAXException {
		
	}
}
