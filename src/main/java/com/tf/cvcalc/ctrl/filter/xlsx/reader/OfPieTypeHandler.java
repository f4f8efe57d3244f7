/*
 * The handler of c:ofPieType: the kind of a pie of pie group read last (pie or bar for its second
 * part). ChartTypeHandler4 reads the same element into a type record the model does not have.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.OfPieChartType;

class OfPieTypeHandler extends XmlElementHandler {

    final ChartReader3 owner;

    OfPieTypeHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        ChartDocument axisGroup = owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex);
        ChartTypeRecord type = axisGroup.getChartGroup(axisGroup.getChartGroups().size() - 1).getChartType();
        if (type instanceof OfPieChartType) {
            // BIFF's BOPPOP: 1 pie of pie, 2 bar of pie
            ((OfPieChartType) type).setOfPieType("bar".equals(attributes.getValue("val")) ? (byte) 2 : (byte) 1);
        }
    }
}
