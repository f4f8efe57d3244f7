/*
 * At element start, parses the theme index and optional tint from the styles parser's current
 * element.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class ThemeTintHandler extends ReaderTask {

    final StylesParser context;

    private ThemeTintHandler( StylesParser context) {
        super();
        this.context = context;
    }

    @Override
    public void onStart() {
        // Without a theme attribute the method returns before parsing anything.
        if (context.getAttribute("theme") == null) {
            return;
        }
        int theme = Integer.parseInt(context.getAttribute("theme"));
        String tint = context.getAttribute("tint");
        // A missing tint leaves it at 0.0; a non-numeric theme or tint makes the parse throw
        // NumberFormatException.
        double doubleTint = 0.0d;
        if (tint != null) {
            doubleTint = Double.parseDouble(tint);
        }
    }

    ThemeTintHandler(StylesParser p, ParseToken token) {
        this(p);
    }
}
