package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisValueHandler extends XmlElementHandler {

    final ChartReader3 context;

    AxisValueHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        double data;

        try {
            data = Double.parseDouble(atts.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }

        if (context.getParentName().equals("dateAx")) {
            context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setMajorValue((int) data);
            context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxis().getTimeUnit().setAutoMajor(false);
        } else if (context.getParentName().equals("valAx")) {
            if (context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxis().getValueRange() == null) {
                context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxis().setValueRange(new ValueRangeRecord());
            }

            context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxis().getValueRange().setMajorUnit(data);
            context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxis().getValueRange().setAutoMajorUnit(false);
        }
    }

}
