/*
 * Reads an auto filter's ref attribute into cell bounds and puts a range list built from those
 * bounds on the sheet; the end tag does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CellBounds;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.ReferenceParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AutoFilterHandler extends XmlElementHandler {

	AutoFilterHandler(CellReaderContext reader) {
		super(reader);
		bounds = null;
		owner = reader;
	}

	@Override
	public void startElement(String localName, Attributes attrs)
			throws SAXException {
		CellBounds bounds = new CellBounds();
		String refString = attrs.getValue("ref");
		// The ref is parsed relative to row 0 and column 0. A missing ref attribute passes null to
		// the parser.
		ReferenceParser.parseRange(owner.document, bounds, 0, 0,
				refString, false);
		RangeList list = owner.createRangeList(owner.document,
				bounds);
		owner.document.setRangeList(list);

		bounds = null;
	}

	@Override
	public void endElement(String localName) throws SAXException {
	}

	CellBounds bounds;
	final CellReaderContext owner;

}
