package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.util.CellRefParser;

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
		CellRange bounds = new CellRange();
		String refString = attrs.getValue("ref");
		CellRefParser.parse(owner.document, bounds, 0, 0,
				refString, false);
		AutoFilter list = owner.createRangeList(owner.document,
				bounds);
		owner.document.setAutoFilter(list);

		bounds = null;
	}

	@Override
	public void endElement(String localName) throws SAXException {
	}

	CellRange bounds;
	final CellReaderContext owner;

}
