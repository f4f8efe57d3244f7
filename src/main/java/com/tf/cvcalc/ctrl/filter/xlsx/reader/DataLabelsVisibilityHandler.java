/*
 * Reads a boolean val attribute and applies it as data-label visibility at the scope set by the
 * element's position. Under dLbl it applies to one point, under dLbls inside ser to one whole
 * series, and under dLbls inside a chart-type element to every series. Nothing happens when the
 * shared reader context has skipDataLabels set. The series being read is taken to be the last one
 * in chartDoc, so that series must already exist when its label elements arrive.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * data label의 visibility를 설정하는 handler.<br><br>
 */
class DataLabelsVisibilityHandler extends ElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    DataLabelsVisibilityHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private DataLabelsVisibilityHandler(ChartReader3 cr) {
        super(cr);
        context = cr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        if (context.context.skipDataLabels)
            return;

        boolean show = context.parseBoolean(attributes.getValue("val"));

        // The point comes from pointIndex in the shared context; the series index is the count
        // minus one.
        if (context.getParentName().equals("dLbl")) {
            com.tf.cvcalc.doc.chart.util.ChartUtils.setDataLabelVisible(context.chartDoc,
                    context.chartDoc.getSeriesCount() - 1, context.context.pointIndex,
                    show);
        } else if (context.getParentName().equals("dLbls")) {
            if (context.getGrandParentName().equals("ser")) {
                // Passes -1 in place of a point index for a setting that covers the whole series.
                com.tf.cvcalc.doc.chart.util.ChartUtils.setDataLabelVisible(context.chartDoc,
                        context.chartDoc.getSeriesCount() - 1, -1,
                        show);
            } else if (context.getGrandParentName().length() > 5
                    && context.getGrandParentName().substring(context.getGrandParentName().length() - 5).equals("Chart")) {
                // Reached for grandparents such as barChart, whose names are longer than five
                // characters and end in Chart. A bare Chart does not match.
                if (context.context.labeledSeries.isEmpty()) {
                    com.tf.cvcalc.doc.chart.util.ChartUtils.setAllDataLabelsVisible(context.chartDoc, show);
                } else {
                    // labeledSeries에 포함되지 않은 series에만 적용한다.
                    for (int i = 0; i < context.chartDoc.getSeriesCount(); i++) {
                        if (!context.context.labeledSeries.contains(i)) {
                            com.tf.cvcalc.doc.chart.util.ChartUtils.setDataLabelVisible(context.chartDoc, i, -1, show);
                        }
                    }
                }
            }
        }
    }
}
