/*
 * Sets one bit for each listed point in the category axis flag bytes of the chart at the context's
 * group index. The point index comes from the val attribute.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.CategoryAxisRecord;

class PointVisibilityHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    PointVisibilityHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private PointVisibilityHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        try
        {
            short pointIndex = Short.parseShort(attributes.getValue("val"));
            CategoryAxisRecord axisrecord = context.chartDoc.getChartDocument(context.context.groupIndex).getCategoryAxis();
            short count = axisrecord.getPointCount();
            // With a point count of 10, point 0 gives position 9, bit 1 and byte 10/8 - 9/8 = 0.
            // Point 9 gives position 0, bit 0 and byte 1.
            short position = (short)(count - 1 - pointIndex);
            short bit = (short)(position % 8);
            short index = (short)(count / 8 - position / 8);
            // Marks the point's bit in the flag bytes, counted from the last point
            axisrecord.getFlags()[index] |= 1 << bit;
        }
        catch(NumberFormatException numberformatexception)
        {
            // Non-numeric values, and values outside the short range, are logged and set no bit.
            DebugLog.error(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
            return;
        }
        catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
        {
            // A byte index outside the flag array is logged and skipped, leaving the other bits as
            // they were.
            DebugLog.error(LogCategory.CALC, arrayindexoutofboundsexception.getMessage(), arrayindexoutofboundsexception);
            return;
        }
    }

    final ChartReader3 context;

}
