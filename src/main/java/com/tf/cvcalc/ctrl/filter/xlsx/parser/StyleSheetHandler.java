/*
 * Binds the styleSheet root element to a StylesParser without overriding any ReaderTask callback.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class StyleSheetHandler extends ReaderTask {
    final StylesParser parser;

    StyleSheetHandler(StylesParser stylesparser) {
        super();
        parser = stylesparser;
    }
}
