/*
 * Copies the "style" attribute of a border element, parsed by XlsxReaderUtil.parseBorderStyle,
 * into the border template that the StyleSheetReader is building.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BorderStyleHandler
  extends ElementHandler
{
  final StyleSheetReader reader;
  
  private BorderStyleHandler(StyleSheetReader paramStyleSheetReader)
  {
    super(paramStyleSheetReader);
    reader = paramStyleSheetReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    String str = paramAttributes.getValue("style");
    // A missing style attribute leaves the template's current style as it was.
    if (str != null) {
      StyleSheetReader.getBorderTemplate(reader).style = XlsxReaderUtil.parseBorderStyle(str);
    }
  }
  
  BorderStyleHandler(StyleSheetReader paramStyleSheetReader, SyntheticMarker access)
  {
    this(paramStyleSheetReader);
  }
}
