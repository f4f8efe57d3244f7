/*
 * Lets a chart context register an element it ignores at both start and end, without reading the
 * element's name or attributes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SilentElementHandler
  extends XmlElementHandler
{
  final ChartContext owner;

  private SilentElementHandler(ChartContext paramChartContext)
  {
    super(paramChartContext);
    owner = paramChartContext;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {}

  SilentElementHandler(ChartContext paramChartContext, SyntheticMarker marker)
  {
    this(paramChartContext);
  }

  // The reader registers it by its own type (the private constructor's accessor).
  SilentElementHandler(XlsxPartReader reader)
  {
    // The cast throws ClassCastException unless the registering reader is also a ChartContext.
    this((ChartContext) reader);
  }
}
