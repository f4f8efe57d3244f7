/*
 * Copies the fitToPage attribute, converted to a boolean, onto the sheet's print setup. When the
 * attribute is absent the print setup is left unchanged, and the end tag does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PageSetUpPrHandler extends XmlElementHandler {

	PageSetUpPrHandler(CellReaderContext reader) {
		super(reader);
		owner = reader;
	}

	@Override
	public void startElement(String localName, Attributes attrs)
			throws SAXException {
		String fitToPageStr = attrs.getValue("fitToPage");
		if (fitToPageStr != null) {
			boolean fitToPage = XlsxReaderUtil
					.toBoolean(fitToPageStr);
			owner.document.getPrintSetup().setFitToPage(fitToPage);
		}
	}

	@Override
	public void endElement(String localName) throws SAXException {
	}

	final CellReaderContext owner;

}
