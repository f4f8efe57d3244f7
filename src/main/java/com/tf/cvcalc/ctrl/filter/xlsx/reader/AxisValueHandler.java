/*
 * Reads the val attribute of an axis unit element and applies it to the chart at chartGroupId.
 * Under a dateAx parent it becomes the date scale unit, under a valAx parent the value scale unit,
 * and under any other parent the chart is left unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.ValueScaleRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisValueHandler extends XmlElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    AxisValueHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private AxisValueHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        double data;

        try {
            // An unparseable val is logged and the element is skipped, so the axis's auto-unit
            // flag is not touched.
            data = Double.parseDouble(atts.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            return;
        }

        if (context.getParentName().equals("dateAx")) {
            // The date scale takes a short, so the double is truncated toward zero; for example,
            // 7.9 is stored as 7.
            context.chartDoc.getChart((int) context.context.chartGroupId).getCategoryAxis().getDateScale().setUnit((short) data);
            // Clearing the auto flag marks the unit as one given explicitly.
            context.chartDoc.getChart((int) context.context.chartGroupId).getCategoryAxis().getDateScale().setAutoUnit(false);
        } else if (context.getParentName().equals("valAx")) {
            // A value axis may not have a scale record yet, so one is created here before the unit
            // is stored.
            if (context.chartDoc.getChart((int) context.context.chartGroupId).getValueAxis().getValueScale() == null) {
                context.chartDoc.getChart((int) context.context.chartGroupId).getValueAxis().setValueScale(new ValueScaleRecord());
            }

            context.chartDoc.getChart((int) context.context.chartGroupId).getValueAxis().getValueScale().setUnit(data);
            context.chartDoc.getChart((int) context.context.chartGroupId).getValueAxis().getValueScale().setAutoUnit(false);
        }
    }

}
