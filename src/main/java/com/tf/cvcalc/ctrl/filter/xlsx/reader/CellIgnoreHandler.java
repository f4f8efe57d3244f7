/*
 * Gives a cell element empty start and end callbacks, so unlike CellElementHandler it neither
 * resets the shared cell nor writes anything to the sheet; the context is held but not read here.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellIgnoreHandler
  extends ElementHandler
{
  final CellReaderContext context;
  
  private CellIgnoreHandler(CellReaderContext paramCellReaderContext)
  {
    super(paramCellReaderContext);
    
    context = paramCellReaderContext;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {}
  
  CellIgnoreHandler(CellReaderContext paramCellReaderContext, SyntheticMarker access)
  {
    this(paramCellReaderContext);
  }
}
