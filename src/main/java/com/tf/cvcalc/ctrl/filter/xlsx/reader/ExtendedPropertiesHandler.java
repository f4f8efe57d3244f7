/*
 * Handler for the extended-properties part whose startElement is empty, so element attributes
 * there are not read into the ExtendedPropertiesReader; the other callbacks come from
 * ElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ExtendedPropertiesHandler
  extends ElementHandler {
  final ExtendedPropertiesReader reader;
  
  private ExtendedPropertiesHandler(ExtendedPropertiesReader paramExtendedPropertiesReader)
  {
    super(paramExtendedPropertiesReader);
    reader = paramExtendedPropertiesReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  ExtendedPropertiesHandler(ExtendedPropertiesReader paramExtendedPropertiesReader, SyntheticMarker access)
  {
    this(paramExtendedPropertiesReader);
  }
}
