/*
 * Lets a chart reader register an element that it takes no action on when the element starts. Its
 * end is left to whatever XmlElementHandler does.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyElementHandler
  extends XmlElementHandler
{
  final ChartReader3 owner;

  // The reader registers it by its own type (the private constructor's accessor).
  EmptyElementHandler(XlsxPartReader reader) {
      // The cast throws ClassCastException unless the registering reader is a ChartReader3.
      this((ChartReader3) reader);
  }

  private EmptyElementHandler(ChartReader3 paramChartReader3)
  {
    super(paramChartReader3);
    owner = paramChartReader3;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {}

  EmptyElementHandler(ChartReader3 paramChartReader3, SyntheticMarker marker)
  {
    // The marker is not used.
    this(paramChartReader3);
  }
}
