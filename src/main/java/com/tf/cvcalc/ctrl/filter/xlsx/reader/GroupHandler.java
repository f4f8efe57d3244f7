package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A handler that reads nothing from its element.
 * 
 */
class GroupHandler extends XmlElementHandler {
	final ShapeReadContext reader;

	GroupHandler(ShapeReadContext reader) {
		super(reader);
		this.reader = reader;
	}

    /** The constructor the workbook reader's registration calls: the reader is the importer's ShapeReadContext. */
    GroupHandler(WorkbookPartReader reader, SyntheticMarker access) {
        this((ShapeReadContext) reader);
    }

	@Override
	public void startElement(String name, Attributes attr) throws SAXException { // do nothing
	}

	public void startGroup(String name, Attributes attr) throws SAXException {
	}
}
