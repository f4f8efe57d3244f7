/*
 * Consumes an element for a GenericPartReader and does nothing at its start or end, so neither the
 * element nor its attributes change the reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoringGenericHandler extends XmlElementHandler {

    private IgnoringGenericHandler(GenericPartReader partReader) {
        super(partReader);
        reader = partReader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
    }

    /**
     * The marker argument is ignored; it only selects this package-visible constructor.
     */
    IgnoringGenericHandler(GenericPartReader partReader, SyntheticMarker marker)
    {
        this(partReader);
    }

    final GenericPartReader reader;
}
