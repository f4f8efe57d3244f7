/*
 * Maps a "val" of min, max or autoZero to where an axis crosses. It applies to the category, date,
 * value or series axis of the current axis group, chosen by the parent element name; a null or
 * empty val, or any other parent, changes nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartAxisScaleHandler
  extends ElementHandler
{
  final ChartPartReader reader;
  
  private ChartAxisScaleHandler(ChartPartReader paramChartPartReader)
  {
    super(paramChartPartReader);
    reader = paramChartPartReader;
  }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    String str = paramAttributes.getValue("val");
    if ((str == null) || (str.length() == 0)) {
      return;
    }
    com.tf.cvcalc.doc.chart.ChartAxisSettings localcq = null;
    if ((reader.getParentName().equals("catAx")) || (reader.getParentName().equals("dateAx"))) {
      localcq = reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getCategoryAxis();
    } else if (reader.getParentName().equals("valAx")) {
      localcq = reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getValueAxis();
    } else if (reader.getParentName().equals("serAx")) {
      localcq = reader.chartDoc.getAxisParent((int)reader.context.axisGroupIndex).getSeriesAxis();
    } else {
      return;
    }
    // The value-range settings are used for valAx, and also for a category or series axis that has
    // a value range but no category range; for example, a serAx carrying only a value range takes
    // this branch.
    if ((reader.getParentName().equals("valAx")) || ((localcq.getCategoryRange() == null) && (localcq.getValueRange() != null)))
    {
      // min clears crossAtMax and auto cross zero, max sets crossAtMax and clears auto cross zero,
      // and autoZero clears crossAtMax and sets auto cross zero; any other value changes nothing
      // here.
      if (str.equals("min"))
      {
        localcq.getValueRange().setCrossAtMax(false);
        localcq.getValueRange().setAutoCrossZero(false);
      }
      else if (str.equals("max"))
      {
        localcq.getValueRange().setCrossAtMax(true);
        localcq.getValueRange().setAutoCrossZero(false);
      }
      else if (str.equals("autoZero"))
      {
        localcq.getValueRange().setCrossAtMax(false);
        localcq.getValueRange().setAutoCrossZero(true);
      }
    }
    else
    {
      // In the category branch a TimeUnitRecord is created when missing, even for an unrecognized
      // val; autoCrossZero is then stored on the time unit, while crossAtMax goes to the category
      // range.
      if (localcq.getTimeUnit() == null) {
        localcq.setTimeUnit(new com.tf.cvcalc.doc.chart.rec.TimeUnitRecord(false));
      }
      if (str.equals("min"))
      {
        localcq.getCategoryRange().setCrossAtMax(false);
        localcq.getTimeUnit().setAutoCrossZero(false);
      }
      else if (str.equals("max"))
      {
        localcq.getCategoryRange().setCrossAtMax(true);
        localcq.getTimeUnit().setAutoCrossZero(false);
      }
      else if (str.equals("autoZero"))
      {
        localcq.getCategoryRange().setCrossAtMax(false);
        localcq.getTimeUnit().setAutoCrossZero(true);
      }
    }
  }
  
  ChartAxisScaleHandler(ChartPartReader paramChartPartReader, SyntheticMarker access)
  {
    this(paramChartPartReader);
  }
}
