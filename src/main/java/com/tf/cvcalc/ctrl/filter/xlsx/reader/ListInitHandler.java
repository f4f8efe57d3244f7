/*
 * Gives the style sheet reader a new, empty border list through StyleSheetReader.setBorders each
 * time its element starts. The element's end does nothing, and the marker constructor only
 * delegates to the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ListInitHandler extends XmlElementHandler
{

    private ListInitHandler(StyleSheetReader stylesheetreader)
    {
        super(stylesheetreader);
        context = stylesheetreader;
    }

    ListInitHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        StyleSheetReader.setBorders(context, new LinkedList());
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
    }

    final StyleSheetReader context;

}
