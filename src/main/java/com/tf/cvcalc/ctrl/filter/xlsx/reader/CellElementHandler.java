/*
 * Turns one worksheet cell element into a sheet cell. startElement resets the context's shared
 * cell and loads its reference, style index and type from the attributes. After nested elements
 * have filled in the value and formula, endElement compiles any formula and stores the value
 * according to its type. The cell, sheet and row in the context are shared across cells, so
 * startElement must run before endElement for each cell.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CellElementHandler
  extends ElementHandler
{
  final CellReaderContext context;
  
  protected CellElementHandler(CellReaderContext paramCellReaderContext)
  {
	  super(paramCellReaderContext);
	  context = paramCellReaderContext;
  }
  
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    // Reset first because the same cell object serves every cell element of the sheet.
    context.cell.reset();
    
    String str1 = paramAttributes.getValue("r");
    com.tf.cvcalc.doc.CellRefParser.parseCellRef(context.sheet, context.cell.getCellRef(), 0, 0, str1, false);
    
    String str2 = paramAttributes.getValue("s");
    // No s attribute means style index 0; a non-numeric value throws NumberFormatException out of
    // startElement.
    if (str2 == null)
    {
      context.cell.setStyleIndex(0);
    }
    else
    {
      int k = Integer.parseInt(str2);
      context.cell.setStyleIndex(k);
    }
    context.cell.setType(paramAttributes.getValue("t"));
  }
  
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    compileFormula();
    // With no t attribute, an absent value gives a blank cell that keeps only its style; otherwise
    // the text is parsed as a double, e.g. "2.5" becomes 2.5.
    if (context.cell.getType() == null)
    {
      if (context.cell.getValue() == null)
      {
        context.sheet.setBlankCell(context.row, context.cell.getColumn(), context.cell.getStyleIndex());
      }
      else
      {
        double d = Double.parseDouble(context.cell.getValue());
        context.sheet.setNumberCell(context.row, context.cell.getColumn(), d, context.cell.getStyleIndex());
      }
      return;
    }
    if (context.cell.getType().equals("s"))
    {
      // A shared-string cell without a value sets nothing.
      if (context.cell.getValue() != null)
      {
        context.prepareSharedString();
        
        context.sheet.setStringCell(context.row, context.cell.getColumn(), context.cell.getSharedStringIndex(),
          context.cell.getStyleIndex());
        
        context.sheet.getWorkbook().getStyleManager();
        com.tf.cvcalc.base.format.CellFormat localcc = (com.tf.cvcalc.base.format.CellFormat)context.sheet.getWorkbook()
          .getFormatTable().getFormat(context.cell.getStyleIndex());
        context.sheet.getWorkbook().getStyleManager();
      }
      return;
    }
    if (context.cell.getType().equals("b"))
    {
      int i = Integer.parseInt(context.cell.getValue());
      // Only the value 1 gives true; "0" or any other integer gives false.
      boolean bool = i == 1;
      context.sheet.setBooleanCell(context.row, context.cell.getColumn(), bool, context.cell.getStyleIndex());
      return;
    }
    if (context.cell.getType().equals("e"))
    {
      byte b = com.tf.cvcalc.base.formula.FormulaErrorUtil.parseErrorCode(context.cell.getValue());
      context.sheet.setErrorCell(context.row, context.cell.getColumn(), b, context.cell.getStyleIndex());
      return;
    }
    // For "str" the text itself is added to the workbook's strings and the index returned by
    // addString is stored; any other t value, such as inlineStr, sets no cell value.
    if (context.cell.getType().equals("str"))
    {
      int i = context.sheet.getWorkbook().addString(context.cell.getValue());
      context.sheet.setStringCell(context.row, context.cell.getColumn(), i, context.cell.getStyleIndex());
      return;
    }
  }

  /**
   * Compiles the cell's formula, when it has one, and gives the cell its tokens; the cell keeps the value the file
   * caches for it. A formula that does not compile leaves the cell its value alone.
   */
  private void compileFormula()
  {
    if (context.cell.getFormula() == null)
    {
      return;
    }
    try
    {
      byte[] tokens = context.getFormulaContext().parse(context.cell.getFormula(), context.sheet.getSheetIndex(), true);
      context.sheet.setFormula(context.row, context.cell.getColumn(), tokens);
    }
    catch (com.tf.cvcalc.doc.formula.FormulaException e)
    {
      com.tf.common.debug.DebugLog.log(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
    }
  }
}
