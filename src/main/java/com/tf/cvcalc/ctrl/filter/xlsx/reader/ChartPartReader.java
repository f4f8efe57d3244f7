/*
 * A chart reader that supplies its own formula parser and relationship state and keeps the rest of
 * ChartReader3's reading. The constructor builds one FormulaParser over a RangeFormulaParser for
 * the book with an en-US locale. getFormulaContext returns that same instance on every call.
 * parseRelationships does nothing here, and getState and setState only store and return the
 * factory in a field.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.exceptions.OpenXmlParseException;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaParser;

import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

/**
 * A chart reader that parses its range formulas with a RangeFormulaParser.
 */
public class ChartPartReader extends ChartReader3 {
    
    /**
     * Stays null until setState is called.
     */
    private RelationshipPartFactory state;

    private FormulaParser formulaParser;

    /**
     * Creates the reader and its US-English formula parser.
     */
    public ChartPartReader(
            Workbook book, XlsxPartReader dreader,
            final ZipFile zipFile, final String entryName, final Sheet sheet)
                    throws XlsxIoException {
        super(book, dreader, zipFile, entryName, sheet);
        // Assigned only after super returns, so the field is still null while the superclass
        // constructor runs.
        formulaParser = 
            new FormulaParser(
                    book, new RangeFormulaParser(book), false,
                    new Locale("en", "US"));
    }

    @Override
    protected void parseRelationships(
            final CT_Relationships relations, final List contextRelationships)
                    throws OpenXmlParseException {
        // Do nothing.
    }

    @Override
    protected RelationshipPartFactory getState() {
        return this.state;
    }

    @Override
    protected void setState(final RelationshipPartFactory factory) {
        this.state = factory;
    }

    @Override
    public FormulaParser getFormulaContext() {
        return this.formulaParser;
    }
    
   

    /** The 3-D settings of a new chart group of a type, as the reader makes them. */
    static com.tf.cvcalc.doc.chart.rec.Chart3DRecord createTypeFormat(ChartReader3 reader, byte chartType) {
        return reader.createChartStyle(chartType);
    }
}
