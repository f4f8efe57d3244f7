/*
 * Sets whether data labels show, from a val attribute, choosing the scope by where the element
 * sits. Under dLbl it applies to one point of the last series, and under a series's dLbls to that
 * whole series. Under the dLbls of a chart-type element it applies to every series that recorded
 * no index of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.util.DataLabelUtil;

class DataLabelShowHandler extends XmlElementHandler {

    final ChartReader3 owner;

    private DataLabelShowHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {

        // While the context asks for elements to be skipped, no label setting changes.
        if(owner.context.skipElements){
            return;
        }
        boolean show = owner.parseBoolean(attrs.getValue("val"));
        // The series is always the last one added so far, taken from getSeriesCount() - 1, and the
        // point comes from the context.
        if (owner.getParentName().equals("dLbl")) {
            DataLabelUtil.setDataLabelShown(owner.chartDoc, owner.chartDoc.getSeriesCount() - 1, owner.context.pointIndex, show);
        } else if(owner.getParentName().equals("dLbls")) {
            // The else branch accepts any grandparent name longer than five characters that ends
            // in Chart, such as barChart; the bare name Chart fails the length test.
            if (owner.getGrandparentName().equals("ser")) {
                DataLabelUtil.setDataLabelShown(owner.chartDoc, owner.chartDoc.getSeriesCount() - 1, -1, show);
            } else if(owner.getGrandparentName().length() > 5 &&
                    owner.getGrandparentName().substring(owner.getGrandparentName().length() - 5).equals(
                            "Chart")) {
                // seiries data 가 없는 dLbls로 끝나는 경우 chart 전체 dLbls를 쓰기 위해
                if (owner.context.seriesIndexes.isEmpty()) {
                    // With no recorded series indexes, one call sets every series at once.
                    DataLabelUtil.setAllDataLabelsShown(owner.chartDoc, show);
                } else {
                    // Series whose index was recorded keep their own setting; for example, with 3
                    // series and recorded {1}, only series 0 and 2 are set.
                    for(int j = 0; j < owner.chartDoc.getSeriesCount(); j++) {
                        if (!owner.context.seriesIndexes.contains(j)) {
                            DataLabelUtil.setDataLabelShown(owner.chartDoc, j, -1, show);
                        }
                    }
                }
            }
        }
    }

    DataLabelShowHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
