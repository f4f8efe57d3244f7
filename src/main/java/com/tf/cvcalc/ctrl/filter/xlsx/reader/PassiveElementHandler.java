/*
 * Lets an anchor-reading context take in an element without acting on its start. Its end is
 * inherited.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PassiveElementHandler
  extends XmlElementHandler
{
  final AnchorReadContext owner;

  private PassiveElementHandler(AnchorReadContext paramAnchorReadContext)
  {
    super(paramAnchorReadContext);
    owner = paramAnchorReadContext;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}

  PassiveElementHandler(AnchorReadContext paramAnchorReadContext, SyntheticMarker marker)
  {
    // The marker is ignored.
    this(paramAnchorReadContext);
  }
}
