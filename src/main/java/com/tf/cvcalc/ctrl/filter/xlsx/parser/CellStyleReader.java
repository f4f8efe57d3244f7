/*
 * Builds one font from state held in StylesParser. onStart resets bold, italic, strike, underline
 * and vertical alignment so flags from the previous font do not carry over, and readers such as
 * FlagSetReader set them while the element is open. onEnd combines those flags with the font name,
 * size and family into a TextFormat and stores it in the workbook font table at the next font
 * index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class CellStyleReader extends ReaderTask {

    final StylesParser model;

    private CellStyleReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        StylesParser.setBold(model, false);
        StylesParser.setItalic(model, false);
        StylesParser.setStrike(model, false);
        StylesParser.setUnderline(model, (byte) 0);
        StylesParser.setVertAlign(model, (byte) 0);
    }
    
    @Override
    public void onEnd() {
        TextFormat cf =
            new TextFormat(StylesParser.getFontName(model),
                            StylesParser.getFontSize(model),
                            StylesParser.getFamily(model),
                            StylesParser.isBold(model),
                            StylesParser.isItalic(model),
                            StylesParser.getUnderline(model),
                            StylesParser.isStrike(model),
                            StylesParser.getVertAlign(model));
        StylesParser.getWorkbook(model).getFontTable().setFont(
                StylesParser.nextFontIndex(model),
                cf);
    }

    /**
     * The token is not read; it only selects this package-visible constructor.
     */
    CellStyleReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
