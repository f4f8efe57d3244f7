/*
 * Sets whether data labels are shown, with the same target rules as DataLabelValueHandler. A dLbl
 * parent targets one point of the last series, a dLbls inside ser targets the last series, and a
 * dLbls inside an element whose name ends in Chart targets the whole chart.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.util.DataLabelUtil;

/**
 * Applies the boolean val attribute to the data labels of a point,
 * a series or the whole chart.
 */
class DataLabelVisibleHandler extends XmlElementHandler {

    final ChartReader3 reader;

    private DataLabelVisibleHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    DataLabelVisibleHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // Any element opened through BooleanFlagOnHandler makes this flag true, and the attribute
        // is then skipped.
        if(this.reader.context.suppressLabelFlags) {
            return; // ignored while the context flag is set.
        }
        boolean visible = this.reader.parseBoolean(atts.getValue("val"));
        if (this.reader.getParentName().equals("dLbl")) {
            // The last series is the newest in the chart doc, and context.pointIndex selects its
            // point.
            DataLabelUtil.setLabelShown(
                    this.reader.chartDoc, this.reader.chartDoc.getSeriesCount() - 1,
                    this.reader.context.pointIndex, visible);
        } else if (this.reader.getParentName().equals("dLbls")) {
            if (this.reader.getGrandparentName().equals("ser")) {
                // Passing -1 instead of a point index gives the series-wide setting.
                DataLabelUtil.setLabelShown(
                        this.reader.chartDoc,
                        this.reader.chartDoc.getSeriesCount() - 1,
                        -1, 
                        visible);
            } else if (this.reader.getGrandparentName().length() > 5 &&
                    this.reader.getGrandparentName().substring(
                    this.reader.getGrandparentName().length() - 5).equals(
                    "Chart")) {
                // A chart-level value reaches all series when labeledSeries is empty. Otherwise
                // each listed series is skipped: with series 0 to 3 and labeledSeries holding 2,
                // series 0, 1 and 3 change. The grandparent name must be over five characters
                // long.
                if (reader.context.labeledSeries.isEmpty()) {
                    DataLabelUtil.setLabelShownForAll(
                            this.reader.chartDoc,
                            visible);
                } else {
                    for (int i = 0; i < this.reader.chartDoc.getSeriesCount(); i++) {
                        if (!reader.context.labeledSeries.contains(i)) {
                            DataLabelUtil.setLabelShown(
                                    this.reader.chartDoc, i, -1,
                                    visible);
                        }
                    }
                }
            }
        }
    }
    
}
