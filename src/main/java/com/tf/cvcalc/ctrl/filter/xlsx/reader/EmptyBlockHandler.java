/*
 * A handler bound to an external link reader that takes no action at element start or end,
 * whatever the attributes hold.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyBlockHandler extends XmlElementHandler {

    final ExternalLinkReader owner;

    private EmptyBlockHandler(ExternalLinkReader owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * The marker only selects this overload, which delegates to the private constructor.
     */
    EmptyBlockHandler(ExternalLinkReader owner, SyntheticMarker marker) {
        this(owner);
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {}

    @Override
    public void endElement(String paramString) throws SAXException { }

}
