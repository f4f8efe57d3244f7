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
        if (this.context.getParentName().equals("cellXfs"))
        {
            StyleSheetReader.setNumFmtStyle(this.context, new CellFormat());

            StyleSheetReader.applyCellXf(this.context, attributes);

            StyleSheetReader.getNumFmtStyle(this.context).setVerticalAlignment(
                    XlsxReaderUtil.parseAlignment("bottom", false));
            StyleSheetReader.setApplyAlignment(this.context, false);
        }
    }

    @Override
    public void endElement(String tName) throws SAXException
    {
        if (this.context.getParentName().equals("cellXfs"))
        {
            StyleSheetReader.getColorTable(this.context).add(StyleSheetReader.getNumFmtStyle(this.context));
            StyleSheetReader.setNumFmtStyle(this.context, null);
        }
    }
}
