package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CellElementHandler
  extends XmlElementHandler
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
    context.cellState.reset();
    
    String str1 = paramAttributes.getValue("r");
    com.tf.cvcalc.doc.util.CellRefParser.parse(context.document, context.cellState.getRange(), 0, 0, str1, false);
    
    String str2 = paramAttributes.getValue("s");
    if (str2 == null)
    {
      context.cellState.setStyleIndex(0);
    }
    else
    {
      int k = Integer.parseInt(str2);
      context.cellState.setStyleIndex(k);
    }
    context.cellState.setType(paramAttributes.getValue("t"));
  }
  
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    compileFormula();
    if (context.cellState.getType() == null || context.cellState.getType().equals("n"))
    {
      if (context.cellState.getValue() == null)
      {
        context.document.setBlankCell(context.currentRow, context.cellState.getColumn(), context.cellState.getStyleIndex());
      }
      else
      {
        double d = Double.parseDouble(context.cellState.getValue());
        context.document.setNumber(context.currentRow, context.cellState.getColumn(), d, context.cellState.getStyleIndex());
      }
      return;
    }
    if (context.cellState.getType().equals("s"))
    {
      if (context.cellState.getValue() != null)
      {
        context.applyDefaultFormats();
        
        context.document.setStringIndex(context.currentRow, context.cellState.getColumn(), context.cellState.getStringIndex(),
          context.cellState.getStyleIndex());
      }
      return;
    }
    if (context.cellState.getType().equals("b"))
    {
      int i = Integer.parseInt(context.cellState.getValue());
      boolean bool = i == 1;
      context.document.setBoolean(context.currentRow, context.cellState.getColumn(), bool, context.cellState.getStyleIndex());
      return;
    }
    if (context.cellState.getType().equals("e"))
    {
      byte b = com.tf.cvcalc.base.formula.FormulaErrorUtil.toErrorCode(context.cellState.getValue());
      context.document.setError(context.currentRow, context.cellState.getColumn(), b, context.cellState.getStyleIndex());
      return;
    }
    if (context.cellState.getType().equals("str"))
    {
      int i = context.document.getBook().addString(context.cellState.getValue());
      context.document.setStringIndex(context.currentRow, context.cellState.getColumn(), i, context.cellState.getStyleIndex());
      return;
    }
  }
  
  /**
   * Compiles the cell's formula, when it has one, and gives the cell its tokens; the cell keeps the value
   * the file caches for it. A formula that does not compile leaves the cell its value alone.
   */
  private void compileFormula()
  {
    if (context.cellState.getFormula() == null)
    {
      return;
    }
    try
    {
      byte[] tokens = context.getFormulaContext().parse(context.cellState.getFormula(), context.document.getSheetIndex(), true);
      context.document.setFormula(context.currentRow, context.cellState.getColumn(), tokens);
    }
    catch (com.tf.cvcalc.doc.formula.FormulaException e)
    {
      com.tf.common.debug.DebugLog.log(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
    }
  }
}
