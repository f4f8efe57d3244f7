/*
 * Builds a CellSelection from a selection element: each whitespace-separated reference in sqref
 * becomes an area and the sheet's direction is applied. When activeCell is given it sets the
 * selection's active cell, and then the selection is added to the document.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.StringTokenizer;

import com.tf.cvcalc.doc.CellArea;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.ReferenceParser;
import com.tf.cvcalc.doc.SheetViewUtil;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// selection범위 읽어들이기
class SelectionHandler extends XmlElementHandler
{
	final CellReaderContext context;

	SelectionHandler(CellReaderContext reader)
	{
		super(reader);
		this.context = reader;
	}

	@Override
	public void startElement(String name, Attributes attributes) throws SAXException
	{
		// activeCell
		String str = attributes.getValue("activeCell");
		CellArea activeCell = null;
		if (str != null)
		{
			activeCell = new CellArea();
			ReferenceParser.parseArea(this.context.document, activeCell, 0, 0, str,
					false);
		}
		// sqref
		str = attributes.getValue("sqref");
		if (str != null)
		{
			StringTokenizer tokenizer = new StringTokenizer(str);
			// One CellArea is reused for every token, so each parsed area is copied before being
			// added; e.g. sqref "A1 B2:C3" yields two separate areas.
			CellArea area = new CellArea();
			CellSelection selection = new CellSelection();
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken();
				ReferenceParser.parseArea(this.context.document, area, 0,
						0, token, false);
				selection.addArea(area.copy());
			}
			selection.setDirection(SheetViewUtil.getDirection(this.context.document));
			// An activeCell without sqref is parsed, but no selection is added.
			if (activeCell != null)
			{
				selection.setActiveCell(activeCell.getRow(),
						activeCell.getColumn());
			}
			this.context.document.addSelection(selection);
		}
	}

	@Override
	public void endElement(String name) throws SAXException
	{
	}
}
