/*
 * Ignores the start of its element within an anchor read context; every other callback keeps
 * XmlElementHandler's behavior.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyStartHandler2 extends XmlElementHandler
{

    private EmptyStartHandler2(AnchorReadContext anchorreadcontext)
    {
        super(anchorreadcontext);
        context = anchorreadcontext;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final AnchorReadContext context;

}
