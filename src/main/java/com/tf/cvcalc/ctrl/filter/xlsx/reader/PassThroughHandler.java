package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that passes the start of the element on to the base handler.
 * 
 */
class PassThroughHandler extends XmlElementHandler {
	final DrawingMlReader reader;

	/**
	 * Constructor
	 */
	PassThroughHandler(DrawingMlReader reader) {
		super(reader);
		this.reader = reader;
	}

    PassThroughHandler(DrawingMlReader reader, SyntheticMarker marker) {
        this(reader);
    }

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		super.startElement(name, attr);
	}
}
