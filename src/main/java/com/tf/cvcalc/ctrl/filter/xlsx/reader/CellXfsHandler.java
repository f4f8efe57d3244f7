/*
 * Builds one cell format per xf element while the reader's current element name is cellXfs.
 * startElement creates and fills a format, and nested handlers can reach it through
 * getNumFmtStyle. endElement then appends the format to the table and clears it. Both callbacks do
 * nothing outside cellXfs.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFormat;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellXfsHandler extends XmlElementHandler
{
    final StyleSheetReader context;

    CellXfsHandler(StyleSheetReader reader)
    {
        super(reader);
        this.context = reader;
    }

    CellXfsHandler(StyleSheetReader reader, SyntheticMarker access)
    {
        this(reader);
    }

    @Override
    public void startElement(String tName, Attributes attributes) throws SAXException
    {
        if (this.context.getElementName() == "cellXfs")
        {
            this.context.setNumFmtStyle(CellFormat.createDefault());

            this.context.parseCellFormat(attributes);

            // Set after parseCellFormat, so each format ends startElement with bottom vertical
            // alignment and applyAlignment cleared.
            this.context.getNumFmtStyle().setVerticalAlignment(
                    XlsxReaderUtil.parseAlignment("bottom", false));
            this.context.setApplyAlignment(false);
        }
    }

    @Override
    public void endElement(String tName) throws SAXException
    {
        if (this.context.getElementName() == "cellXfs")
        {
            this.context.getColorTable().add(this.context.getNumFmtStyle());
            this.context.setNumFmtStyle(null);
        }
    }
}
