/*
 * When a u element starts, maps its val attribute to an underline code on the StylesParser: no val
 * or single gives 1, double 2, singleAccounting 33, doubleAccounting 34 and none 0.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class UnderlineHandler extends ReaderTask {
    final StylesParser parser;

    UnderlineHandler(StylesParser stylesparser) {
        super();
        parser = stylesparser;
    }

    @Override
    public void onStart() {
        String s = parser.getAttribute("val");
        // A bare u element with no val counts as a single underline.
        if (s == null) {
            StylesParser.setUnderline(parser, (byte)1);
        } else
        if (s.equalsIgnoreCase("double")) {
            StylesParser.setUnderline(parser, (byte)2);
        } else
        if (s.equalsIgnoreCase("singleAccounting")) {
            StylesParser.setUnderline(parser, (byte)33);
        } else
        if (s.equalsIgnoreCase("doubleAccounting")) {
            StylesParser.setUnderline(parser, (byte)34);
        } else
        if (s.equalsIgnoreCase("single")) {
            StylesParser.setUnderline(parser, (byte)1);
        } else
        if (s.equalsIgnoreCase("none"))
            StylesParser.setUnderline(parser, (byte)0);
    }
}
