/*
 * Handles the dimension element for XlsxSheetParser. It parses the ref attribute against the
 * parser's workbook and current sheet. If the range spans more than one row while the sheet's
 * used-range start is still -1, it sets the used range to the first and last row. Parse failures
 * are logged. selectSheet must run before this element arrives, because the current sheet is
 * dereferenced.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.ElementHandler;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.util.CellRefParser;

import org.xml.sax.Attributes;

class DimensionHandler extends ElementHandler {

    final XlsxSheetParser handler;
    
    public DimensionHandler(XlsxSheetParser handler) {
        super(new String[]{ "worksheet" });
        this.handler = handler;
    }
    
    @Override
    public void onStartElement(String uri, Attributes attrs) {
        String rangeRef = attrs.getValue("ref");
        try {
            final CellRange range = CellRefParser.parse(
                    XlsxSheetParser.getDocument(handler),
                    rangeRef,
                    XlsxSheetParser.getCurrentSheet(handler).getSheetIndex());
            if(range != null) {
                int endRow = range.getLastRow();
                int startRow = range.getFirstRow();
                if(endRow > startRow && XlsxSheetParser.getCurrentSheet(handler).getUsedRangeStart() == -1) {
                    XlsxSheetParser.getCurrentSheet(handler).setUsedRange(startRow, endRow);
                }
            }
        } catch (FormulaException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }
}
