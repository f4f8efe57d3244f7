/*
 * Sets the cell reader's state to 20 when its element ends; the start of the element is left to
 * the base handler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

class StateResetHandler extends XmlElementHandler
{
	final CellReaderContext context;

	StateResetHandler(CellReaderContext reader)
	{
		super(reader);
		this.context = reader;
	}

	@Override
	public void endElement(String name) throws SAXException
	{
		this.context.setState(20);
	}
}
