/*
 * Passes the DrawingML elements of a sheet's drawing to the content handler that the drawing
 * context has registered for the DrawingML main namespace. Each start and end callback is sent on
 * with that namespace added, and text is sent on unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingMlReader2 extends XmlElementHandler {
	final DrawingCellContext owner;

	public DrawingMlReader2(DrawingCellContext ctx) {
		super(ctx);
		owner = ctx;
		// The handler is looked up once, here, so the context's namespaceHandlers must already
		// hold the DrawingML namespace when this reader is built.
		importer = owner.namespaceHandlers
				.get("http://schemas.openxmlformats.org/drawingml/2006/main");
	}

	@Override
	public void startElement(String localName, Attributes attrs)
			throws SAXException {

		importer.startElement("http://schemas.openxmlformats.org/drawingml/2006/main",
				localName, attrs);
	}

	@Override
	public void characters(String value) throws SAXException {
		importer.characters(value);
	}

	@Override
	public void endElement(String localName) throws SAXException {
		importer.endElement("http://schemas.openxmlformats.org/drawingml/2006/main",
				localName);

	}

	private XmlContentHandler importer = null;
}
