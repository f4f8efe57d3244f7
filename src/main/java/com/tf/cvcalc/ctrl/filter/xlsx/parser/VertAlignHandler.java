/*
 * When vertAlign starts, sets the StylesParser's vertical alignment to 1 for superscript or 2 for
 * subscript, ignoring case.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class VertAlignHandler extends ReaderTask {
    final StylesParser parser;

    VertAlignHandler(StylesParser stylesparser) {
        super();
        parser = stylesparser;
    }

    @Override
    public void onStart() {
        String vertAlignStr = parser.getAttribute("val");

        // Any other val, such as baseline, matches neither branch and leaves the previous code
        // unchanged.
        if (vertAlignStr.equalsIgnoreCase("superscript")) {
            StylesParser.setVertAlign(parser, (byte)1);
        } else if (vertAlignStr.equalsIgnoreCase("subscript")) {
            StylesParser.setVertAlign(parser, (byte)2);
        } 
    }
}
