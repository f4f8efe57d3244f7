/*
 * Each time its element starts, the shared anchor in the AnchorReadContext is reset, so the anchor
 * fields that follow are read into a cleared anchor.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ActionHandler extends XmlElementHandler {

    private ActionHandler(AnchorReadContext anchorreadcontext) {
        super(anchorreadcontext);
        reader = anchorreadcontext;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        reader.anchor.reset();
    }

    /**
     * The second argument is ignored; this only delegates to the private constructor.
     */
    ActionHandler(AnchorReadContext anchorreadcontext, EmptyHandler3 emptyhandler3) {
        this(anchorreadcontext);
    }

    final AnchorReadContext reader;
}
