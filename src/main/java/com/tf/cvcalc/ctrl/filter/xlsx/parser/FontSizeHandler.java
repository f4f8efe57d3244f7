/*
 * When a font size element starts, parses its val attribute as a float and stores it as the
 * StylesParser's current font size.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class FontSizeHandler extends ReaderTask {
    final StylesParser parser;

    FontSizeHandler(StylesParser stylesparser) {
        super();
        parser = stylesparser;
    }

    @Override
    public void onStart() {
        String s = parser.getAttribute("val");
        // Float.parseFloat throws if val is absent or not numeric.
        StylesParser.setFontSize(parser, Float.parseFloat(s));
    }
}
