/*
 * Marks the shared-string item being read by calling setFlag(true) on currentItem when the element
 * starts; the element's end does nothing. currentItem must already be set, or startElement throws
 * NullPointerException.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SharedStringsFlagHandler
  extends ElementHandler
{
  final SharedStringsHandler reader;
  
  private SharedStringsFlagHandler(SharedStringsHandler paramSharedStringsHandler)
  {
    super(paramSharedStringsHandler);
    reader = paramSharedStringsHandler;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    reader.currentItem.setFlag(true);
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {}
  
  SharedStringsFlagHandler(SharedStringsHandler paramSharedStringsHandler, SyntheticMarker access)
  {
    this(paramSharedStringsHandler);
  }
}
