/*
 * When its element starts, sets the styles parser's bold flag to true through the static setter,
 * whatever the element's attributes hold.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class WorkbookFinishHandler extends ReaderTask {

    final StylesParser context;

    private WorkbookFinishHandler( StylesParser context) {
        super();
        this.context = context;
    }

    @Override
    public void onStart() {
        StylesParser.setBold(context, true);
    }

    /**
     * The token is not used; this overload delegates to the private constructor.
     */
    WorkbookFinishHandler(StylesParser p, ParseToken token) {
        this(p);
    }
}
