/*
 * Sets the enabled field of its shared-strings handler to true when the element starts. Its end
 * does nothing, so this handler never clears the field again.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EnableFlagHandler
  extends XmlElementHandler
{
  final SharedStringsHandler owner;

  private EnableFlagHandler(SharedStringsHandler paramSharedStringsHandler)
  {
    super(paramSharedStringsHandler);
    owner = paramSharedStringsHandler;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    owner.enabled = true;
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {}

  EnableFlagHandler(SharedStringsHandler paramSharedStringsHandler, SyntheticMarker marker)
  {
    // The marker argument is ignored; this is the one-argument constructor.
    this(paramSharedStringsHandler);
  }
}
