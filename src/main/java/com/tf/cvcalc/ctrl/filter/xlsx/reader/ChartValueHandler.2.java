package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class ChartValueHandler
  extends ElementHandler
{
  final ChartPartReader reader;
  
  private ChartValueHandler(ChartPartReader paramChartPartReader)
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
      d = Double.parseDouble(paramAttributes.getValue("val"));
    }
    catch (NumberFormatException localNumberFormatException)
    {
      DebugLog.error(LogCategory.CALC, localNumberFormatException.getMessage(), localNumberFormatException);return;
    }
    reader.context.lastValue = d;
  }
  
  ChartValueHandler(ChartPartReader paramChartPartReader, ChartPartReaderAccess access)
  {
    this(paramChartPartReader);
  }
}
