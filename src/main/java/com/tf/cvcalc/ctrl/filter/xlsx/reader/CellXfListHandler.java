/*
 * Brackets the cellXfs element. Its start points the style sheet reader's current cell-format list
 * at the document's own list, so formats read inside go straight into the document. Its end
 * applies the reader's colour table to the document, then drops that table, the list and the
 * fills.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellXfListHandler
  extends ElementHandler
{
  final StyleSheetReader reader;
  
  private CellXfListHandler(StyleSheetReader paramStyleSheetReader)
  {
    super(paramStyleSheetReader);
    reader = paramStyleSheetReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    StyleSheetReader.setCellXfs(reader, StyleSheetReader.getDocument(reader).getCellXfs());
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    // This must come before the colour table is cleared below.
    StyleSheetReader.getDocument(reader).applyColorTable(StyleSheetReader.getColorTable(reader));
    
    StyleSheetReader.setCellXfs(reader, null);
    StyleSheetReader.setColorTable(reader, null);
    StyleSheetReader.setFills(reader, null);
  }
  
  CellXfListHandler(StyleSheetReader paramStyleSheetReader, SyntheticMarker access)
  {
    this(paramStyleSheetReader);
  }
}
