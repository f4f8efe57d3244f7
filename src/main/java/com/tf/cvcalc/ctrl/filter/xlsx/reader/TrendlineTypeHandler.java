/*
 * Maps the val attribute of a trendline type element to a byte code and stores it on the trendline
 * of the most recently added series. Missing, empty or linear values all map to 0. The values log,
 * poly, power, exp and movingAvg map to 1 through 5, in that order. Any other string leaves the
 * trendline unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.rec.TrendlineRec;

/**
 * trendline의 type을 설정하는 handler.<br><br>
 */
class TrendlineTypeHandler extends ElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    TrendlineTypeHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private TrendlineTypeHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String type = attributes.getValue("val");
        // Uses the last entry of the series list, so this element must be read while its series is
        // the newest one.
        TrendlineRec trendline = context.chartDoc.getSeries(
                context.chartDoc.getSeriesList().size() - 1).getTrendline();
        // Null and empty are tested before equals, so a missing attribute falls back to the linear
        // code rather than failing.
        if (type == null || type.length() == 0 || type.equals("linear")) {
            com.tf.cvcalc.doc.chart.util.ChartUtils.setTrendlineType(trendline,
                    (byte) 0);
        } else if (type.equals("log")) {
            com.tf.cvcalc.doc.chart.util.ChartUtils.setTrendlineType(trendline,
                    (byte) 1);
        } else if (type.equals("poly")) {
            com.tf.cvcalc.doc.chart.util.ChartUtils.setTrendlineType(trendline,
                    (byte) 2);
        } else if (type.equals("power")) {
            com.tf.cvcalc.doc.chart.util.ChartUtils.setTrendlineType(trendline,
                    (byte) 3);
        } else if (type.equals("exp")) {
            com.tf.cvcalc.doc.chart.util.ChartUtils.setTrendlineType(trendline,
                    (byte) 4);
        } else if (type.equals("movingAvg")) {
            com.tf.cvcalc.doc.chart.util.ChartUtils.setTrendlineType(trendline,
                    (byte) 5);
        }
    }
}
