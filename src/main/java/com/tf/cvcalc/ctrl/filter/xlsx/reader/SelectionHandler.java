package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.StringTokenizer;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.util.CellRefParser;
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
		CellRange activeCell = null;
		if (str != null)
		{
			activeCell = new CellRange();
			CellRefParser.parse(this.context.document, activeCell, 0, 0, str,
					false);
		}
		// sqref
		str = attributes.getValue("sqref");
		if (str != null)
		{
			StringTokenizer tokenizer = new StringTokenizer(str);
			CellRange area = new CellRange();
			Selection selection = new Selection();
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken();
				CellRefParser.parse(this.context.document, area, 0,
						0, token, false);
				selection.addRange(area.copy());
			}
			selection.setPane(this.context.document.getActivePane());
			if (activeCell != null)
			{
				selection.setActiveCell(activeCell.getFirstRow(),
						activeCell.getFirstColumn());
			}
			this.context.document.setSelection(selection);
		}
	}

	@Override
	public void endElement(String name) throws SAXException
	{
	}
}
