/*
 * Sets whether data labels show their value, choosing the target from the parent and grandparent
 * element names. A dLbl parent affects one point of the last series, and a dLbls under ser affects
 * the whole last series. A dLbls under an element whose name ends in Chart affects every series
 * not listed in context.labeledSeries.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.util.DataLabelUtil;

/**
 * Applies the boolean val attribute to the data labels of a point,
 * a series or the whole chart.
 */
class DataLabelValueHandler extends XmlElementHandler {

    final ChartReader3 reader;

    // The reader registers it by its own type (the private constructor's accessor).
    DataLabelValueHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private DataLabelValueHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // The flag is true while a BooleanFlagOnHandler element is open; val is then ignored and
        // the chart stays untouched.
        if(this.reader.context.suppressLabelFlags) {
            return; // ignored while the context flag is set.
        }
        boolean visible = this.reader.parseBoolean(atts.getValue("val"));
        if (this.reader.getParentName().equals("dLbl")) {
            // getSeriesCount() - 1 is the last series added, and context.pointIndex picks the
            // point within it.
            DataLabelUtil.setValueShown(
                    this.reader.chartDoc, this.reader.chartDoc.getSeriesCount() - 1,
                    this.reader.context.pointIndex, visible);
        } else if (this.reader.getParentName().equals("dLbls")) {
            if (this.reader.getGrandparentName().equals("ser")) {
                // A point index of -1 applies the setting to the whole series.
                DataLabelUtil.setValueShown(
                        this.reader.chartDoc,
                        this.reader.chartDoc.getSeriesCount() - 1,
                        -1, 
                        visible);
            } else if (this.reader.getGrandparentName().length() > 5 &&
                    this.reader.getGrandparentName().substring(
                    this.reader.getGrandparentName().length() - 5).equals(
                    "Chart")) {
                // The name must be longer than five characters, so "barChart" matches and a bare
                // "Chart" does not. If labeledSeries is empty, every series changes. Otherwise
                // listed series keep their own setting: with three series and 1 listed, only
                // series 0 and 2 change.
                if (reader.context.labeledSeries.isEmpty()) {
                    DataLabelUtil.setValueShownForAll(
                            this.reader.chartDoc,
                            visible);
                } else {
                    for (int i = 0; i < this.reader.chartDoc.getSeriesCount(); i++) {
                        if (!reader.context.labeledSeries.contains(i)) {
                            DataLabelUtil.setValueShown(
                                    this.reader.chartDoc, i, -1,
                                    visible);
                        }
                    }
                }
            }
        }
    }
    
}
