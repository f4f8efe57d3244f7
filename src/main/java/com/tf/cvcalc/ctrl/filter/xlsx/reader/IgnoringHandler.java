/*
 * Accepts elements for a drawing cell context and does nothing with them. The second constructor
 * takes a marker it does not use and delegates to the first.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that ignores any events.
 *
 */
class IgnoringHandler extends XmlElementHandler {
	final DrawingCellContext reader;

	/**
	 * Constructor
	 */
	IgnoringHandler(DrawingCellContext reader) {
		super(reader);
		this.reader = reader;
	}

	IgnoringHandler(DrawingCellContext reader, SyntheticMarker marker) {
		this(reader);
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// do nothing
	}
}
