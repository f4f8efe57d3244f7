/*
 * Parses val as a short angle and stores it on the shared reading context when the parent is
 * view3D. Otherwise it is set on the chart format of the last format of the current chart.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.rec.charttype.PieChartType;

/**
 * view3D 또는 마지막 chart format의 각도를 설정하기 위한 {@link XmlElementHandler}<br><br>
 */
class ChartRotationHandler extends XmlElementHandler {

    final ChartReader3 context;

    ChartRotationHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        short value = 0;
        
        try {
            value = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            com.tf.common.debug.DebugLog.logError(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
            // A missing or non-numeric val is logged and nothing is set, unlike the gap handler's
            // fallback to a default.
            return;
        }
        
        if (!context.getParentName().equals("view3D")) {
            ChartDocument chart = context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex);
            ((PieChartType) chart.getChartGroup(chart.getChartGroups().size()-1).getChartType()).setFirstSliceAngle(value);
        } else {
            context.context.rotY = value;
            // The flag records that an angle was given, which the value alone cannot show when it
            // is 0.
            context.context.rotYSet = true;
        }
    }
}
