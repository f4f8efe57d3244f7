/*
 * A handler tied to an anchor read context; its start step does nothing, and it can only be built
 * through its private constructor.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ExtensionHandler extends XmlElementHandler {

    final AnchorReadContext owner;

    private ExtensionHandler(AnchorReadContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String elementName, Attributes attrs) throws SAXException {}

}
