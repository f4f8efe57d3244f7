/*
 * Ignores an element of the extended-properties part. Only the start callback is overridden, as a
 * no-op, and the end callback is inherited.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyExtendedHandler extends XmlElementHandler {

	EmptyExtendedHandler(final ExtendedPropertiesReader owner) {
		super(owner);
		this.owner = owner;
	}
	
	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
	}

	final ExtendedPropertiesReader owner;

}
