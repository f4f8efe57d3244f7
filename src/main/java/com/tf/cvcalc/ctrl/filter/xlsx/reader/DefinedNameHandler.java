/*
 * Collects one defined name for each definedName element and adds it to the workbook. startElement
 * reads the name and its optional sheet scope, and characters accumulates the formula text.
 * endElement parses that text, registers the name and resets the per-name fields. The instance
 * keeps state between these calls, so for each element they must arrive in the order start,
 * characters, end.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLogger;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellReference;
import com.tf.cvcalc.doc.formula.FormulaException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reader for &lt;definedName&gt; within the workbook
 * 
 * @see XmlElementHandler stack based SAX reader
 */
class DefinedNameHandler extends XmlElementHandler {

    com.tf.cvcalc.doc.CellReference cellRange = new CellReference();
    CellRange formulaRecord = null;
    String definedName = null;
    String comment = null;
    int sheetIndex = 0;
    boolean global = true;
    byte[] formulaBytes = null;
    String formulaText = null;
    final ShapeReadContext parent;

    private DefinedNameHandler(final ShapeReadContext contextIn) {
        super(contextIn);
        this.parent = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        // The name attribute must be present, because normalizeName calls equals on it.
        definedName = attributesIn.getValue("name");
        
        definedName = normalizeName(definedName);

        // This reset matters because endElement does not clear formulaText and characters only
        // appends to it.
        formulaText = ""; // defaults to empty

        final String localSheetId = attributesIn
                .getValue("localSheetId");
        // Without localSheetId the name stays global with sheet index 0; a non-numeric id throws
        // NumberFormatException out of this handler.
        if (null != localSheetId) {
            sheetIndex = Integer.parseInt(localSheetId);
            global = false;
        }
    }

    private byte[] parseFormula(final String formulaIn)
            throws FormulaException {
        // The element text has no leading equals sign, so one is added: Sheet1!$A$1 is parsed as
        // =Sheet1!$A$1, relative to sheetIndex.
        final String formulaString = '=' + formulaIn;
        return parent.getFormulaParser().parse(formulaString,
                sheetIndex, false);
    }

    @Override
    public void endElement(final String uriIn) throws SAXException {
        // Empty text leaves formulaBytes null, and a parse failure is only logged, so in both
        // cases the name is still added with null formula bytes.
        if ((formulaText.length() > 0)) {
            try {
                formulaBytes = parseFormula(formulaText);
            } catch (FormulaException e) {
                DebugLogger.logError(LogCategory.CALC,
                        e.getMessage(), e);
            }
        }

        parent.workbook.getDefinedNames().addName(definedName, formulaBytes,
                sheetIndex, (short) 0x000, global);

        // sheetIndex and global must go back to their defaults, since startElement changes them
        // only when localSheetId is present; otherwise a global name read after a local one would
        // inherit that sheet.
        cellRange = new CellReference();
        formulaRecord = null;
        definedName = null;
        comment = null;
        sheetIndex = 0;
        global = true;
        formulaBytes = null;
    }

    @Override
    public void characters(final String sIn) throws SAXException {
        formulaText += sIn;
    }
    
    /**
     * Strips the _xlnm. prefix from the listed built-in names, so _xlnm.Print_Area becomes
     * Print_Area and _xlnm._FilterDatabase becomes _FilterDatabase. Any other name is returned
     * unchanged.
     */
    private String normalizeName(final String definedNameIn) {
        if(definedNameIn.equals("_xlnm.Print_Area")){
            return "Print_Area";
        } else if(definedNameIn.equals("_xlnm.Print_Titles")){
            return "Print_Titles";
        } else if(definedNameIn.equals("_xlnm.Criteria")){
            return "Criteria";
        } else if(definedNameIn.equals("_xlnm._FilterDatabase")){
            return "_FilterDatabase";
        } else if(definedNameIn.equals("_xlnm.Extract")){
            return "Extract";
        } else if(definedNameIn.equals("_xlnm.Consolidate_Area")){
            return "Consolidate_Area";
        } else if(definedNameIn.equals("_xlnm.Database")){
            return "Database";
        } else if(definedNameIn.equals("_xlnm.Sheet_Title")){
            return "Sheet_Title";
        } else {
            return definedNameIn;
        }
    }

    DefinedNameHandler(final ShapeReadContext contextIn, final SyntheticMarker access) {
        this(contextIn);
    }

    /** The constructor the workbook reader's registration calls: the reader is the importer's ShapeReadContext. */
    DefinedNameHandler(WorkbookPartReader reader, SyntheticMarker access) {
        this((ShapeReadContext) reader);
    }

}
