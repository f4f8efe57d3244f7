/*
 * Passes DrawingML elements to the DrawingML importer registered on the context, then checks for a
 * font reference at each end tag and applies its colour to the context's default text format. The
 * colour is resolved against the sheet, turned into a java.awt Color, matched to an index in the
 * workbook palette, and stored on a copy of the default format.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;

import com.tf.cvcalc.base.format.TextFormat;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.StyleRefKey;
import com.tf.drawing.StyleReference;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImporter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingMlFontHandler extends XmlElementHandler {
	final DrawingCellContext owner;

	public DrawingMlFontHandler(DrawingCellContext ctx) {
		super(ctx);
		owner = ctx;
		// The importer is fetched once, at construction, so the namespace handler must already be
		// registered; the cast requires it to be a DrawingMLImporter.
		importer = (DrawingMLImporter) owner.namespaceHandlers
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

		// The style references are checked after every end tag, not only after the fontRef
		// element's own.
		if (owner.styleRefs != null) {
			if (owner.styleRefs.containsKey(StyleRefKey.fontRef)) {
				StyleReference fontRef = (StyleReference) owner.styleRefs
						.get(StyleRefKey.fontRef);

				DrawingColor fontColor = XlsxReaderUtil.toReaderColor(fontRef.getColor(), owner.sheet);
				if (fontColor == null) {
					return; // a fontRef without a colour leaves the text colour as it is
				}
				Color cellColor = fontColor.toColor(owner.sheet, 255);

				int colorId = owner.sheet.getBook().getPalette()
						.getColorIndex(cellColor);
				// Cloning before the colour is set leaves any other holder of the old format
				// object unchanged.
				owner.defaultFormat = (TextFormat) owner.defaultFormat.clone();
				owner.defaultFormat.setColorIndex((byte) colorId);
			}
		}
	}

	private DrawingMLImporter importer = null;
}
