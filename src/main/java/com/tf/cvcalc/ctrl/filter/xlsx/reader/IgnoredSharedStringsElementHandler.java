/*
 * Shared-strings element handler that silences both startElement and endElement, so an element
 * routed here adds nothing to the shared string data.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoredSharedStringsElementHandler extends XmlElementHandler
{
	IgnoredSharedStringsElementHandler(SharedStringsHandler reader)
	{
		super(reader);
	}

	@Override
	public void startElement(String name, Attributes attributes) throws SAXException
	{
	}

	@Override
	public void endElement(String name) throws SAXException
	{
	}
}
