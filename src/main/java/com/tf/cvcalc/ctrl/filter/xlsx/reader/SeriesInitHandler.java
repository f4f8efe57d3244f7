/*
 * At element start, gives the primary axis group a fresh category axis and value axis, replacing
 * any already set, and flags axes as pending in the shared chart state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;
import com.tf.cvcalc.doc.chart.rec.AxisTickRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;

class SeriesInitHandler extends XmlElementHandler{

    final ChartReader3 owner;


    SeriesInitHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(final String name, final Attributes attributes) throws SAXException {
        owner.context.axesPending = true;
        ChartAxisSettings axis1 = new ChartAxisSettings(owner.chartDoc, (short) 0, null);
        // The axes always go to axis group 0, whatever chartIndex currently holds.
        owner.chartDoc.getAxisGroup(0).setCategoryAxis(axis1);
        ChartAxisSettings axis2 = new ChartAxisSettings(owner.chartDoc, (short) 1, null);
        owner.chartDoc.getAxisGroup(0).setValueAxis(axis2);

        // Both axes get identical formatting: a new fill, border style 0, a non-automatic axis
        // format with colour 0 and the same tick record.
        axis1.setFill(new SpFillRecord());
        axis1.setBorderStyle(new ChartBorderStyle((short)(0)));
        axis1.getAxisFormat().setAuto(false);
        axis1.getAxisFormat().setColor((short)0);
        axis1.setTick(new AxisTickRecord((byte)2, (byte)0, (byte)3));

        axis2.setFill(new SpFillRecord());
        axis2.setBorderStyle(new ChartBorderStyle((short)(0)));
        axis2.getAxisFormat().setAuto(false);
        axis2.getAxisFormat().setColor((short)0);
        axis2.setTick(new AxisTickRecord((byte)2, (byte)0, (byte)3));

    }
}
