package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DateSystemHandler extends XmlElementHandler
{

    private DateSystemHandler(WorkbookPartReader shapereadcontext)
    {
        super(shapereadcontext);
        context = shapereadcontext;
    }

    DateSystemHandler(WorkbookPartReader shapereadcontext, SyntheticMarker access)
    {
        this(shapereadcontext);
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        String value = attributes.getValue("date1904");
        if(value != null && XlsxReaderUtil.parseBoolean(value))
            context.workbook.getSettings().setDate1904(true);
        value = attributes.getValue("backupFile");
        if(value != null && XlsxReaderUtil.parseBoolean(value))
            context.workbook.setBackup(true);
        value = attributes.getValue("showObjects");
        if(value == null)
            context.workbook.getSettings().setHideObjects((short)0);
        else
        if(value.equals("all"))
            context.workbook.getSettings().setHideObjects((short)0);
        else
        if(value.equalsIgnoreCase("placeholders"))
            context.workbook.getSettings().setHideObjects((short)16);
        else
            context.workbook.getSettings().setHideObjects((short)32);
    }

    public void ignoreElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final WorkbookPartReader context;

}
