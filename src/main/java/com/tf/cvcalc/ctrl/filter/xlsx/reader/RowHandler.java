/*
 * Applies one row element's attributes to that row's RowInfo in the sheet. It fixes the current
 * row from r, fetches the row info, updates height, hidden state, outline level, collapsed state
 * and custom format, and then stores the info back.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.doc.RowInfo;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RowHandler extends XmlElementHandler
{
    final CellReaderContext owner;



    protected RowHandler(CellReaderContext owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) 
        throws SAXException 
    {
        // r is 1-based in the file and 0-based in the sheet, so r="5" sets both row and currentRow
        // to 4; without r, the row already in currentRow is used.
        String value = attributes.getValue("r");
        if (value != null)
        {
            int row = Integer.parseInt(value);
            // Zero and negative indexes are rejected instead of becoming negative row numbers.
            if (row < 1)
                throw new SAXException("Invalid row index: " + value);
            owner.row = owner.currentRow = row - 1;
        }

        RowInfo r = owner.sheet.getRowInfo(owner.currentRow);

        value = attributes.getValue("ht");
        if (value != null)
        {
            r.setHeightChanged(true);
            // The height is given in points and is converted by ScaleUtil.convertPoints before
            // being narrowed to short.
            r.setHeight((short)ScaleUtil.convertPoints(Double.parseDouble(value)));
        }

        value = attributes.getValue("customHeight");
        if (value != null)
        {
        }

        value = attributes.getValue("hidden");
        if (value != null)
            r.setHidden(XlsxReaderUtil.parseBoolean(value));

        value = attributes.getValue("outlineLevel");
        if (value != null)
            r.setOutlineLevel(Byte.parseByte(value));

        value = attributes.getValue("collapsed");
        if (value != null)
            r.setCollapsed(XlsxReaderUtil.parseBoolean(value));

        value = attributes.getValue("s");
        if (value != null)
        {
        }

        // The style index is applied only when customFormat is present, whatever its value.
        value = attributes.getValue("customFormat");
        if (value != null)
        {
            r.setCustomFormat(XlsxReaderUtil.parseBoolean(value));
            
            value = attributes.getValue("s");
            if (value != null)
                r.setStyleIndex(Short.parseShort(value));
        }

        // Writes the updated info back for the same row.
        owner.sheet.setRowInfo(owner.currentRow, r);
    }


    @Override
    public void endElement(String namespaceURI) throws SAXException
    {
    }
}
