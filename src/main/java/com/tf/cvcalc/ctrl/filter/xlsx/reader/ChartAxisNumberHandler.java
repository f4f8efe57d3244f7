/*
 * Reads a numeric "val" attribute as the crossing value of an axis in the current axis group and
 * turns off automatic crossing; the parent element name decides which axis gets it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

class ChartAxisNumberHandler
  extends ElementHandler
{
  final ChartPartReader reader;
  
  private ChartAxisNumberHandler(ChartPartReader paramChartPartReader)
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
    if (reader.getParentName().equals("dateAx"))
    {
      // The date axis stores the crossing as a short, and the int cast drops the fraction, e.g.
      // 3.7 becomes 3.
      reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setCrossValue((short)(int)d);
      reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setAutoCrossValue(false);
    }
    else
    {
      // Parents other than dateAx and valAx are ignored.
      if (!reader.getParentName().equals("valAx")) {
        return;
      }
      // A value axis without a range gets a new ValueRangeRecord first; the double is stored
      // unchanged.
      if (reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getValueAxis().getValueRange() == null) {
        reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getValueAxis().setValueRange(new com.tf.cvcalc.doc.chart.rec.ValueRangeRecord());
      }
      reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getValueAxis().getValueRange().setCrossValue(d);
      reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getValueAxis().getValueRange().setAutoCrossValue(false);
    }
  }
  
  ChartAxisNumberHandler(ChartPartReader paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
