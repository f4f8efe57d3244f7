/*
 * When the element starts, parses the val attribute as a float and stores it in the float value of
 * the owning shared strings handler's properties. A missing val makes Float.parseFloat throw
 * NullPointerException and non-numeric text makes it throw NumberFormatException; neither is
 * caught here. The element's end does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles a tag for float-type value.
 * 
 */
class FloatValueHandler extends XmlElementHandler {
	final SharedStringsHandler reader;

    /**
	 * Constructor
	 */
	FloatValueHandler(SharedStringsHandler reader) {
		super(reader);
		this.reader = reader;
	}

    FloatValueHandler(SharedStringsHandler owner, SyntheticMarker access) {
        this(owner);
    }

	@Override
    public void startElement(String name, Attributes attr) throws SAXException
    {
    	// get the float value
        float value = Float.parseFloat(attr.getValue("val"));
    	reader.properties.setFloatValue(value);
    }

    @Override
    public void endElement(String name) throws SAXException { }
}
