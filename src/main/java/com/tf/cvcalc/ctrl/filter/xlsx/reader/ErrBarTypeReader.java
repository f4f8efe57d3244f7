package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets which way the error bars read last go: plus, minus or both, along x when their direction
 * was x, else along y (1 x plus, 2 x minus, 3 y plus, 4 y minus; both is kept as plus).
 */
class ErrBarTypeReader extends XmlElementHandler {

    final ChartReader3 owner;

    ErrBarTypeReader(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        boolean minus = "minus".equals(attributes.getValue("val"));
        byte type;
        if (owner.context.xMarked) {
            type = (byte) (minus ? 2 : 1);
        } else {
            type = (byte) (minus ? 4 : 3);
        }
        owner.context.xMarked = false;
        owner.chartDoc.getErrorBar(owner.chartDoc.getErrorBars().size() - 1).getErrorBar().setType(type);
    }
}
