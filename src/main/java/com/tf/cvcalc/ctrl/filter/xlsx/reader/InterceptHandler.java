/*
 * Reads an element's val attribute as a double and stores it in the chart reader's shared context
 * as lastValue. Nothing else in the chart model changes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class InterceptHandler
  extends ElementHandler
{
  final ChartReader3 reader;
  
  // The reader registers it by its own type (the private constructor's accessor).
  InterceptHandler(XlsxPartReader reader) {
      // The cast requires the registering reader to be a ChartReader3; any other XlsxPartReader
      // fails here with a ClassCastException.
      this((ChartReader3) reader);
  }

  private InterceptHandler(ChartReader3 paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    double d;
    try
    {
      // If val does not parse, the error is logged and lastValue keeps its previous value.
      d = Double.parseDouble(paramAttributes.getValue("val"));
    }
    catch (NumberFormatException localNumberFormatException)
    {
      DebugLog.error(LogCategory.CALC, localNumberFormatException.getMessage(), localNumberFormatException);return;
    }
    reader.context.lastValue = d;
  }
  
  InterceptHandler(ChartReader3 paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
