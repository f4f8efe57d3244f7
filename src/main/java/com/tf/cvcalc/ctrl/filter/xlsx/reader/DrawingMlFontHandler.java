package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;

import com.tf.cvcalc.base.format.TextFormat;
import com.tf.drawing.StyleRefKey;
import com.tf.common.openxml.XmlContentHandler;
import com.tf.drawing.StyleRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingMlFontHandler extends XmlElementHandler {
	final DrawingCellContext owner;

	public DrawingMlFontHandler(DrawingCellContext ctx) {
		super(ctx);
		owner = ctx;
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

		if (owner.styleRefs != null) {
			if (owner.styleRefs.containsKey(StyleRefKey.fontRef)) {
				StyleRef fontRef = (StyleRef) owner.styleRefs
						.get(StyleRefKey.fontRef);

				Color cellColor = XlsxReaderUtil.toDrawingColor(fontRef.getColor(),
						owner.document).resolve(owner.document, 255);

				byte colorId = owner.document.getBook().getPalette()
						.findIndex(cellColor.getRGB());
				owner.defaultFormat = (TextFormat) owner.defaultFormat.clone();
				owner.defaultFormat.setColorIndex(colorId);
			}
		}
	}

	private XmlContentHandler importer = null;
}
