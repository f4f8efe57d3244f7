/*
 * Resets the DrawingCellContext's shared cell when a drawing cell element starts, so each element
 * begins from a reset cell; endElement only defers to ElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingCellHandler
  extends ElementHandler
{
  final DrawingCellContext context;
  
  private DrawingCellHandler(DrawingCellContext paramDrawingCellContext)
  {
    super(paramDrawingCellContext);
    context = paramDrawingCellContext;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    context.cell.reset();
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    super.endElement(paramString);
  }
  
  DrawingCellHandler(DrawingCellContext paramDrawingCellContext, SyntheticMarker access)
  {
    this(paramDrawingCellContext);
  }
}
