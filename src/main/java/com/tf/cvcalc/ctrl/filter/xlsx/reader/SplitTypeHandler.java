package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.rec.charttype.OfPieChartType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets how an of-pie chart group splits points off to its second plot: pos 0, val 1, percent 2, cust 3,
 * auto (or a missing value) 4.
 */
class SplitTypeHandler extends XmlElementHandler {

    final ChartReader3 owner;

    SplitTypeHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        String val = attributes.getValue("val");
        byte splitType = 4;
        if ("pos".equals(val)) {
            splitType = 0;
        } else if ("val".equals(val)) {
            splitType = 1;
        } else if ("percent".equals(val)) {
            splitType = 2;
        } else if ("cust".equals(val)) {
            splitType = 3;
        }
        ((OfPieChartType) owner.chartDoc.getChartGroup(owner.context.chartGroupIndex).getChartType()).setSplitType(splitType);
    }
}
