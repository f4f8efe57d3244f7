/*
 * Sets the gap of the bar chart type on the last format of the chart currently being read, taking
 * the value from the val attribute.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

/**
 * 마지막 chart format의 chart type에 val 값(기본값 100)을 지정하기 위한 {@link ElementHandler}<br><br>
 */
class ChartGapHandler extends ElementHandler {

    final ChartReader3 context;

    private ChartGapHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        // 100 is kept when val does not parse as a short, including when it is missing, since
        // parseShort throws NumberFormatException for null.
        short value = 100;
        try {
            value = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
        }
        
        ChartDocument chart = context.chartDoc.getChart((int)context.context.chartIndex);
        // The last format's chart type is cast to BarChartType, so that format must hold a bar
        // chart type.
        BarChartType type = (BarChartType)
                chart.getFormat(chart.getFormats().size() - 1).getChartType();
        type.setGap(value);
    }
}
