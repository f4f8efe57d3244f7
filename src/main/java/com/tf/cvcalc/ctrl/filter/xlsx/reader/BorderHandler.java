/*
 * Maps the val position code to the chart legend's position byte and vertical flag: tr gives 1, l
 * gives 4 and r gives 3, all vertical; b gives 0 and t gives 2, both horizontal.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BorderHandler extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    BorderHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private BorderHandler(ChartReader3 chartreader3) {
        super(chartreader3);
        reader = chartreader3;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        String s1 = attributes.getValue("val");
        // Position 7 and vertical are the defaults, used when val is missing or holds any other
        // code.
        int i = 7;
        boolean flag = true;
        if (s1 != null) if ("tr".equals(s1)) {
            i = 1;
            flag = true;
        } else if ("b".equals(s1)) {
            i = 0;
            flag = false;
        } else if ("t".equals(s1)) {
            i = 2;
            flag = false;
        } else if ("l".equals(s1)) {
            i = 4;
            flag = true;
        } else if ("r".equals(s1)) {
            i = 3;
            flag = true;
        }
        // The position and the vertical flag are both set every time, even when the defaults
        // apply.
        reader.chartDoc.getLegend().getLayout().setPosition((byte) i);
        reader.chartDoc.getLegend().getLayout().setVertical(flag);
    }

    BorderHandler(ChartReader3 chartreader3, ChartHelper charthelper) {
        this(chartreader3);
    }

    final ChartReader3 reader;
}
