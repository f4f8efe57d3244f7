package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.Workbook;

import java.util.Locale;

/**
 * The formula compiler as a workbook reader keeps it: a {@link FormulaParser} over the sheet references its
 * {@link FormulaFactory} resolves.
 */
public class FormulaParseContext extends FormulaParser {

    public FormulaParseContext(Workbook book, FormulaFactory factory, boolean localized, Locale locale) {
        super(book, (FormulaReferenceParser) factory, localized, locale);
    }
}
