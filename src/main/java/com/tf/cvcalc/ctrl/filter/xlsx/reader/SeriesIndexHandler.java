/*
 * Tracks which series carried their own index element. When its element ends with a data label
 * reset pending, it resets labels: for the last series when the parent is ser, or under a
 * chart-type element for every series or only for those whose index was never recorded.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.util.DataLabelUtil;

class SeriesIndexHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    SeriesIndexHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private SeriesIndexHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        if (owner.getParentName().equals("ser")) {
            // Records the position of the series added most recently, not any attribute value of
            // the element.
            owner.context.seriesIndexes.add(owner.chartDoc.getSeriesCount() - 1);
        }
    }

    @Override
    public void endElement(String localName) throws SAXException {
        // The pending flag is cleared after the branches run, whether one of them matched or none
        // did.
        if (owner.context.labelResetPending) {
            if (owner.getParentName().equals("ser")) {
                // Resets the whole last series with point -1, the same arguments the show handler
                // uses for a series's dLbls.
                DataLabelUtil.resetDataLabels(owner.chartDoc, owner.chartDoc.getSeriesCount() - 1, -1, true);
            } else if (owner.getGrandparentName().length() > 5
                    && owner.getGrandparentName().substring(owner.getGrandparentName().length() - 5).equals(
                            "Chart")) {
                // series data 가 없는 dLbls로 끝나는 경우 chart 전체 dLbls를 쓰기 위해
                if (owner.context.seriesIndexes.isEmpty()) {
                    DataLabelUtil.resetAllDataLabels(owner.chartDoc, true);
                } else {
                    // For example, with 4 series and recorded {0, 2}, only series 1 and 3 are
                    // reset.
                    for (int j = 0; j < owner.chartDoc.getSeriesCount(); j++) {
                        if (!owner.context.seriesIndexes.contains(j)) {
                            DataLabelUtil.resetDataLabels(owner.chartDoc, j, -1, true);
                        }
                    }
                }
            }
            owner.context.labelResetPending = false;    // 끝에서 리셋
        }
    }

    SeriesIndexHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
