/*
 * Consumes the start of a drawing-cell element with an empty startElement, unlike
 * DrawingCellHandler, which resets the shared cell there; the other callbacks are those of
 * XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingCellIgnoreHandler
  extends XmlElementHandler
{
  final DrawingCellContext context;
  
  private DrawingCellIgnoreHandler(DrawingCellContext paramDrawingCellContext)
  {
    super(paramDrawingCellContext);
    context = paramDrawingCellContext;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  DrawingCellIgnoreHandler(DrawingCellContext paramDrawingCellContext, SyntheticMarker access)
  {
    this(paramDrawingCellContext);
  }
}
