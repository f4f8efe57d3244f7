/*
 * Sets the StylesParser's strike flag to true whenever a strike element starts; attributes are
 * ignored, so any strike element turns strike on.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class StrikeHandler extends ReaderTask {
    final StylesParser parser;

    StrikeHandler(StylesParser stylesparser) {
        super();
        parser = stylesparser;
    }

    @Override
    public void onStart() {
        StylesParser.setStrike(parser, true);
    }
}
