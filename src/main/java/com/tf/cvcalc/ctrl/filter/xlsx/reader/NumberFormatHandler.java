package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NumberFormatHandler extends XmlElementHandler {

    final ChartReader3 owner;

    NumberFormatHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        if (this.owner.context.skipNumberFormat) return;

        String formatStr = attributes.getValue("formatCode");
        if (formatStr == null) return;
        short formatIdx = this.owner.workbook.getNumberFormats().getIndex(formatStr);

        if (!this.owner.getParentName().equals("catAx") && !this.owner.getParentName().equals("dateAx")
                && !this.owner.getParentName().equals("valAx") && !this.owner.getParentName().equals("serAx")) {
            if (this.owner.getParentName().equals("dLbls")
                    && this.owner.getGrandparentName().equals("ser")) {
                Axis axis = this.owner.chartDoc.getDataLabel(this.owner.chartDoc.getSeriesCount() - 1, -1);
                ChartSeries series = this.owner.chartDoc.getSeries(this.owner.chartDoc.getSeriesCount() - 1);
                if (axis == null) {
                    axis = ChartReader3.createDataLabel(
                            this.owner,
                            (short)4, (short)series.getSeriesIndex(), (short)-1);
                }
                axis.getTextRecord().setFormatIndex(formatIdx);
            }
        } else {
            boolean dontSet = false;
            ChartTypeRecord type = this.owner.chartDoc.getAxisGroup((int)this.owner.context.axisGroupIndex).getChartGroup(this.owner.context.currentGroup).getChartType();
            if (type instanceof BarChartType) {
                if (((BarChartType)type).isPercent()) dontSet = true;
            } else if (type instanceof AreaChartType) {
                if (((AreaChartType)type).isPercent()) dontSet = true;
            } else if (type instanceof LineChartType) {
                if (((LineChartType)type).isPercent()) dontSet = true;
            }
            if (dontSet) return;
            ChartAxisSettings axis = null;
            if (this.owner.getParentName().equals("valAx")) {
                axis = this.owner.chartDoc.getAxisGroup((int)this.owner.context.axisGroupIndex).getValueAxis();
            } else if (this.owner.getParentName().equals("serAx")) {
                axis = this.owner.chartDoc.getAxisGroup((int)this.owner.context.axisGroupIndex).getSeriesAxis();
            } else if (this.owner.getParentName().equals("catAx") || this.owner.getParentName().equals("dateAx")) {
                axis = this.owner.chartDoc.getAxisGroup((int)this.owner.context.axisGroupIndex).getCategoryAxis();
            } else {
                return;
            }
            if (axis.getNumberFormat() == null) {
                axis.setNumberFormat(new NumberFormatRecord(formatIdx));
            } else {
                axis.getNumberFormat().setFormatIndex(formatIdx);
            }
        }
    }
}
