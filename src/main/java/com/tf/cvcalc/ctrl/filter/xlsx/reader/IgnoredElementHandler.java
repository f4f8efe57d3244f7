/*
 * Lets the extended-properties reader take in an element without reading its name or attributes;
 * its start does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoredElementHandler
  extends XmlElementHandler
{
  final ExtendedPropertiesReader owner;

  private IgnoredElementHandler(ExtendedPropertiesReader paramExtendedPropertiesReader)
  {
    super(paramExtendedPropertiesReader);
    owner = paramExtendedPropertiesReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}

  IgnoredElementHandler(ExtendedPropertiesReader paramExtendedPropertiesReader, SyntheticMarker marker)
  {
    // The marker argument is not used.
    this(paramExtendedPropertiesReader);
  }
}
