package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class ValueShortHandler extends XmlElementHandler {

    final ChartReader3 owner;

    ValueShortHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        try {
            owner.context.rotX = Short.parseShort(attrs.getValue("val"));
            owner.context.rotXSet = true;
        } catch(NumberFormatException e) {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
        }
    }

    ValueShortHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
