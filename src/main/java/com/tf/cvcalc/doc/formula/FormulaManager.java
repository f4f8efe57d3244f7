package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.Workbook;

import java.util.Locale;

/**
 * The workbook's formula services.
 */
public class FormulaManager {

    private final FormulaParser parser;

    public FormulaManager(Workbook book) {
        parser = new FormulaParser(book, new FormulaReferenceParser(book), false, Locale.US);
    }

    public FormulaParser getFormulaParser() {
        return parser;
    }

    private com.tf.cvcalc.doc.chart.rec.SheetPropsRecord chartOptions;

    /** The options the workbook's charts take their values with (only the visible cells ...), made on first use. */
    public com.tf.cvcalc.doc.chart.rec.SheetPropsRecord getChartOptions() {
        if (chartOptions == null) {
            chartOptions = new com.tf.cvcalc.doc.chart.rec.SheetPropsRecord();
        }
        return chartOptions;
    }
}
