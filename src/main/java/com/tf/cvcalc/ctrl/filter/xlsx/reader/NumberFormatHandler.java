/*
 * Reads a number format element's formatCode and resolves it to an index in the workbook's number
 * format table. If the parent is dLbls under ser, the index goes on the data-label settings of the
 * last series; for an axis parent, it goes on that axis's number format record. The owner's
 * context supplies chartIndex and chartFormatIndex. Its skipNumberFormat flag turns the handler
 * off, and a missing formatCode does the same.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FormatParseException;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.rec.DataFormatRecord;
import com.tf.cvcalc.doc.chart.rec.DataLabelOption;
import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NumberFormatHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    NumberFormatHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private NumberFormatHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        if (this.owner.context.skipNumberFormat) return;

        String formatStr = attributes.getValue("formatCode");
        if (formatStr == null) return;
        CellFormat format = new CellFormat();
        // If the format code can't be parsed, the error is logged and formatIdx takes whatever
        // code the new CellFormat already holds.
        try {
            format.setFormatCode(this.owner.bookReader.getBook().getNumberFormats().getIndex(formatStr));
        } catch (FormatParseException e) {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
        }
        short formatIdx = format.getFormatCode();

        // A parent that isn't an axis element matters only for series data labels; a dLbls whose
        // grandparent isn't ser, and any other parent, is ignored.
        if (!this.owner.getParentName().equals("catAx") && !this.owner.getParentName().equals("dateAx")
                && !this.owner.getParentName().equals("valAx") && !this.owner.getParentName().equals("serAx")) {
            if (this.owner.getParentName().equals("dLbls")
                    && this.owner.getGrandParentName().equals("ser")) {
                // Uses the series format and the series at getSeriesCount() - 1, the last series
                // in the chart document.
                Axis axis = this.owner.chartDoc.getSeriesFormat(this.owner.chartDoc.getSeriesCount() - 1);
                ChartSeries series = this.owner.chartDoc.getSeries(this.owner.chartDoc.getSeriesCount() - 1);
                // A missing series format is created through the owner with format type 4, the
                // series' own index and point index -1.
                if (axis == null) {
                    axis = ChartReader3.createSeriesFormat(
                            this.owner,
                            (short)4, (short)series.getSeriesIndex(), (short)-1);
                }
                // If the series format lacks a data format record, one is added with the same
                // three values: type 4, the series index and point -1.
                if (axis.getDataFormatRecord() == null) {
                    axis.setDataFormatRecord(new DataFormatRecord());
                    axis.getDataFormatRecord().setFormatType((short)4);
                    axis.getDataFormatRecord().setSeriesIndex((short)series.getSeriesIndex());
                    axis.getDataFormatRecord().setPointIndex((short)-1);
                }
                // Switches the label to show the number value with a custom format whose index is
                // formatIdx.
                axis.getLabelSettings().setLabelKind(DataLabelOption.DEFAULT);
                axis.getLabelSettings().setValueKind(DataLabelOption.NUMBER);
                axis.getLabelSettings().setCustomFormat(true);
                axis.getLabelSettings().setFormatIndex(formatIdx);
            }
        } else {
            // On an axis, no format is stored when the current chart format is a percent-stacked
            // bar, area or line chart.
            boolean dontSet = false;
            ChartType type = this.owner.chartDoc.getAxisGroup((int)this.owner.context.chartIndex).getChartFormat(this.owner.context.chartFormatIndex).getChartType();
            if (type instanceof BarChartType) {
                if (((BarChartType)type).isPercentStacked()) dontSet = true;
            } else if (type instanceof AreaChartType) {
                if (((AreaChartType)type).isPercentStacked()) dontSet = true;
            } else if (type instanceof LineChartType) {
                if (((LineChartType)type).isPercentStacked()) dontSet = true;
            }
            if (dontSet) return;
            ChartAxisSettings axis = null;
            if (this.owner.getParentName().equals("valAx")) {
                axis = this.owner.chartDoc.getAxisGroup((int)this.owner.context.chartIndex).getValueAxis();
            } else if (this.owner.getParentName().equals("serAx")) {
                axis = this.owner.chartDoc.getAxisGroup((int)this.owner.context.chartIndex).getSeriesAxis();
            } else if (this.owner.getParentName().equals("catAx") || this.owner.getParentName().equals("dateAx")) {
                axis = this.owner.chartDoc.getAxisGroup((int)this.owner.context.chartIndex).getCategoryAxis();
            } else {
                return;
            }
            // An existing number format record is updated in place; otherwise a new record is
            // created holding formatIdx.
            if (axis.getNumberFormat() == null) {
                axis.setNumberFormat(new NumberFormatRecord(formatIdx));
            } else {
                axis.getNumberFormat().setFormatIndex(formatIdx);
            }
        }
    }
}
