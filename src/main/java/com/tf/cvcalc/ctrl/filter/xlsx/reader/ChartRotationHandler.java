/*
 * Parses val as a short angle and stores it on the shared reading context when the parent is
 * view3D. Otherwise it is set on the chart format of the last format of the current chart.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartDocument;

/**
 * view3D 또는 마지막 chart format의 각도를 설정하기 위한 {@link ElementHandler}<br><br>
 */
class ChartRotationHandler extends ElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartRotationHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartRotationHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        short value = 0;
        
        try {
            value = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
            // A missing or non-numeric val is logged and nothing is set, unlike the gap handler's
            // fallback to a default.
            return;
        }
        
        if (!context.getParentName().equals("view3D")) {
            ChartDocument chart = context.chartDoc.getChart((int)context.context.chartIndex);
            chart.getFormat(chart.getFormats().size()-1).getChartFormat().setAngle(value);
        } else {
            context.context.view3DAngle = value;
            // The flag records that an angle was given, which the value alone cannot show when it
            // is 0.
            context.context.view3DAngleSet = true;
        }
    }
}
