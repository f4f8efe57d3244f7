/*
 * A styles-parser reader task whose start step reads the current element's val attribute through
 * the parser; the token constructor ignores its token.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class ValueHandler2 extends ReaderTask {

    final StylesParser context;

    private ValueHandler2( StylesParser context) {
        super();
        this.context = context;
    }

    @Override
    public void onStart() {
        context.getAttribute("val");
    }

    ValueHandler2(StylesParser p, ParseToken token) {
        this(p);
    }
}
