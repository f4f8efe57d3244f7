package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.util.DataLabelUtil;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets whether the data labels show the bubble size, for one point (under dLbl), a whole series
 * (dLbls under ser) or every series without labels of its own (dLbls under a chart group).
 */
class ShowBubbleSizeHandler extends XmlElementHandler {

    final ChartReader3 owner;

    ShowBubbleSizeHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        boolean shown = owner.parseBoolean(attributes.getValue("val"));
        int series = owner.chartDoc.getSeriesCount() - 1;
        if (owner.getParentName().equals("dLbl")) {
            DataLabelUtil.setBubbleSizeShown(owner.chartDoc, series, owner.context.pointIndex, shown);
        } else if (owner.getParentName().equals("dLbls")) {
            if (owner.getGrandparentName().equals("ser")) {
                DataLabelUtil.setBubbleSizeShown(owner.chartDoc, series, -1, shown);
            } else if (owner.getGrandparentName().endsWith("Chart")) {
                for (int i = 0; i < owner.chartDoc.getSeriesCount(); i++) {
                    if (!owner.context.labeledSeries.contains(i)) {
                        DataLabelUtil.setBubbleSizeShown(owner.chartDoc, i, -1, shown);
                    }
                }
            }
        }
    }
}
