/*
 * Turns an inline-string cell into a shared-string cell when its element ends, adding the cell's
 * text to the workbook's shared strings and switching the type to s.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.SharedStringEntry;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InlineStringHandler
    extends XmlElementHandler
{

    protected InlineStringHandler(CellReaderContext ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String element, Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public void endElement(String element)
        throws SAXException
    {
		// Only cells typed inlineStr are rewritten; the value stored is whatever the shared-string
		// table's add returns for the new entry.
		if ( "inlineStr".equals(context.cell.getType()) ) {
			context.cell.setValue(
				context.sheet.getBook().
					getSharedStrings().
					add(
						new SharedStringEntry(context.cell.getText(), null) ));
			context.cell.setType("s");
        }
    }

	/**
	 * Text events are ignored here, so the cell's text has to be set by other handlers before this
	 * element ends.
	 */
	@Override
	public void handleText(String value) throws SAXException {
    }

    final CellReaderContext context;
}
