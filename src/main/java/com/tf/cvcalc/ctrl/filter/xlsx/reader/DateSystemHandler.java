/*
 * Reads workbook-wide options from one element's attributes into the context's document: the 1904
 * date system, backup on save, and how objects are displayed.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DateSystemHandler extends XmlElementHandler
{

    private DateSystemHandler(ShapeReadContext shapereadcontext)
    {
        super(shapereadcontext);
        context = shapereadcontext;
    }

    /** The constructor the workbook reader's registration calls: the reader is the importer's ShapeReadContext. */
    DateSystemHandler(WorkbookPartReader reader, SyntheticMarker access) {
        this((ShapeReadContext) reader);
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        String value = attributes.getValue("date1904");
        // Both flags can only be switched on here; an absent or false attribute leaves the earlier
        // setting in place.
        if(value != null && XlsxReaderUtil.parseBoolean(value))
            context.document.getOptions().setDate1904(true);
        value = attributes.getValue("backupFile");
        // Only the exact text "1" enables backup, so "true" does not.
        if(value != null && value.equals("1"))
            context.document.setBackupOnSave(true);
        value = attributes.getValue("showObjects");
        // An absent value or "all" (case-sensitive) gives 0, and "placeholders" in any case gives
        // 16. Every other value, including "ALL", gives 32.
        if(value == null)
            context.document.getOptions().setObjectDisplay((short)0);
        else
        if(value.equals("all"))
            context.document.getOptions().setObjectDisplay((short)0);
        else
        if(value.equalsIgnoreCase("placeholders"))
            context.document.getOptions().setObjectDisplay((short)16);
        else
            context.document.getOptions().setObjectDisplay((short)32);
    }

    public void ignoreElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final ShapeReadContext context;

}
