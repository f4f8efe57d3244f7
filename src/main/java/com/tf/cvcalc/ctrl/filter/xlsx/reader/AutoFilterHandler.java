package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CellBounds;
import com.tf.cvcalc.doc.CellMerge;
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
		ReferenceParser.parseRange(owner.document, bounds, 0, 0,
				refString, false);
		RangeList list = owner.createRangeList(owner.document,
				bounds);
		owner.document.setRangeList(list);

		bounds = null;
	}

	@Override
	public void endElement(String localName) throws SAXException {
		RangeList rangeList = owner.document.getRangeList();

		CellMerge unTaggedFilterRangeStart = null;
		for (int i = 0; i < rangeList.getFilterCount(); i++) {
			CellMerge filterRange = rangeList.getFilter(i);
			if (!filterRange.isTagged()) {
				if (unTaggedFilterRangeStart == null) {
					unTaggedFilterRangeStart = filterRange;
				}
			} else {
				if (unTaggedFilterRangeStart != null) {
					filterRange.getLinkedFilters().add(unTaggedFilterRangeStart);
					unTaggedFilterRangeStart = null;
				}
			}
		}
	}

	CellBounds bounds;
	final CellReaderContext owner;

}
