/*
 * Swallows the start of an anchor-scoped element with an empty startElement, so nothing from its
 * attributes reaches the AnchorReadContext; the end and text callbacks are those of
 * XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AnchorIgnoreHandler
  extends XmlElementHandler
{
  final AnchorReadContext context;
  
  private AnchorIgnoreHandler(AnchorReadContext paramAnchorReadContext)
  {
    super(paramAnchorReadContext);
    context = paramAnchorReadContext;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  AnchorIgnoreHandler(AnchorReadContext paramAnchorReadContext, SyntheticMarker access)
  {
    this(paramAnchorReadContext);
  }
}
