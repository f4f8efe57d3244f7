/*
 * Registers the sheet part of a chart range reference in the workbook's sheet reference table and
 * returns the registered index to FormulaReferenceParser. Every single quote is removed first. A
 * bracketed number then selects a linked workbook; otherwise the workbook's own entry in the link
 * table is used. Sheet names become indexes through the LinkedBook for that workbook.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.LinkedBook;
import com.tf.cvcalc.doc.SheetRef;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaReferenceParser;

/** 
 * Parses the sheet part of range references in chart formulas.
 * Quotes are removed from the text before the sheet names are looked up.
 */
public class RangeFormulaParser extends FormulaReferenceParser {

    /**
     * Creates a new parser.
     * 
     * @param book - initialized workbook being parsed.
     */
    public RangeFormulaParser(Workbook book) {
        super(book);
    }

    /**
     * Resolves the sheet part of a reference.
     * 
     * @param text the sheet reference text
     * @return the index of the registered sheet reference
     */
    protected int parseReference(String text) {
       
        // Remove the ' from the range.
        text = text.replace("'", "");
        
        // If there is a bracketed number, this is a link to an external workbook
        int end = -1;
        // "[2]Sheet1" yields workbook index 1 after the decrement and sheet name "Sheet1", because
        // the bracket number counts from one and the link table from zero. The text must hold a
        // closing bracket after the opening one, with a whole number between them.
        int bracketLoc = text.indexOf('[');
        if (bracketLoc > -1) {
            int bracketEndLoc = text.indexOf(']');
            String wbIndexText = text.substring(bracketLoc+1, bracketEndLoc);
            int wbIndex = Integer.parseInt(wbIndexText);
            wbIndex--;
            String afterBracket = text.substring(bracketEndLoc+1);
            int sheetIndex = ((LinkedBook) workbook.getLinkTable().getBook(wbIndex)).getSheetIndex(afterBracket);
            SheetRef rng =
                new SheetRef(wbIndex, sheetIndex, sheetIndex);
            end = workbook.getSheetRefTable().register(rng);
        } else {
            int wbIndex = workbook.getLinkTable().getSelfBookIndex();
            String sheetName = "";
            String[] sheetAddr = splitRange(text);
            int sheetIndex = -1;
            LinkedBook sheet = (LinkedBook) workbook.getLinkTable().getBook(wbIndex);
            // "Sheet1:Sheet3" splits into two names that give a first and last sheet index. Text
            // without a colon gives one name, used as both ends. Parts beyond the second are not
            // read.
            if (sheetAddr.length >= 2) {
                int startCol = sheet.getSheetIndex(sheetAddr[0]);
                int endCol =
                    sheet.getSheetIndex(sheetAddr[1]);
                SheetRef rng =
                    new SheetRef(wbIndex, startCol, endCol);
                end = workbook.getSheetRefTable().register(rng);
            } else {
                sheetIndex = sheet.getSheetIndex(sheetAddr[0]);
                SheetRef rng =
                    new SheetRef(wbIndex, sheetIndex, sheetIndex);
                end = workbook.getSheetRefTable().register(rng);
            }
        }
        
        return end;
    }
    
    /**
     * Splits a sheet range such as "Sheet1:Sheet3" at the colon.
     * 
     * @param range the range to split
     * @return the parts of the range
     */
    private String[] splitRange(String range) {
        // String.split takes a regular expression, and a colon has no special meaning there, so
        // this splits at each colon.
        return range.split(":");
    }

}
