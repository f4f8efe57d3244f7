package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFormat;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellXfListHandler
  extends XmlElementHandler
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
    StyleSheetReader.setCellXfs(reader, StyleSheetReader.getDocument(reader).getNumberFormats());
    StyleSheetReader.setColorTable(reader, new ArrayList<CellFormat>());
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    // The cell formats keep the indexes the file gives them, which the cells' s attributes name.
    List<CellFormat> cellFormats = StyleSheetReader.getColorTable(reader);
    for (int i = 0; i < cellFormats.size(); i++) {
      StyleSheetReader.getDocument(reader).getXfTable().set(i, cellFormats.get(i));
    }
    
    StyleSheetReader.setCellXfs(reader, null);
    StyleSheetReader.setColorTable(reader, null);
    StyleSheetReader.setFills(reader, null);
  }
  
  CellXfListHandler(StyleSheetReader paramStyleSheetReader, SyntheticMarker access)
  {
    this(paramStyleSheetReader);
  }
}
