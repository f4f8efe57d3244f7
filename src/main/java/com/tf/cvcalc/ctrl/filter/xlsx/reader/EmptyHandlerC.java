/*
 * Anchor element handler with an empty startElement, so its element changes no container or state
 * stack; the marker argument is not used.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyHandlerC extends XmlElementHandler
{
	final AnchorReadContext owner;



	private EmptyHandlerC(AnchorReadContext owner)
	{
		super(owner);
		this.owner = owner;
	}



	@Override
	public void startElement(String namespaceURI, Attributes attributes)
		throws SAXException
	{
	}



	EmptyHandlerC(AnchorReadContext owner, SyntheticMarker marker)
	{
		this(owner);
	}
}
