/*
 * Sets the marker size, and a default marker type, for the newest series in the chart from an
 * element's val attribute. The grandparent element name, ser or dPt, decides whether the series
 * format or one data point's format changes. Under any other grandparent nothing happens. A
 * missing format or marker record is created first.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;

class ChartDataPointHandler4 extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartDataPointHandler4(final ChartReader3 reader) {
        super(reader);

        this.reader = reader;
    }

    ChartDataPointHandler4(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
        // the value is given in points
        // 20 is twips, that is 1/20 of a point
        short lineWidth = 0;
        try {
            // Points become twips by multiplying by 20, so val 5 gives 100. The product is cast to
            // short, so values above 1638 wrap.
            lineWidth = (short) (Short.parseShort(attributes.getValue("val")) * 20);
        } catch (NumberFormatException e) {
            // A missing val, or a number outside the short range, makes parseShort throw, and the
            // size falls back to 100, the same as val 5.
            lineWidth = 100;
        }

        // Always the last series, so at least one series must already exist; with none, index -1
        // is requested.
        ChartSeries currentSeries = reader.chartDoc.getSeries(reader.chartDoc.getSeriesCount() - 1);
        ChartAxisGroup currentAxisArea = null;

        if (reader.getGrandparentName().equals("ser")) {
            currentAxisArea = currentSeries.getSeriesFormat();
            if (currentAxisArea == null) {
                currentAxisArea = new ChartAxisGroup(reader.chartDoc);
                currentSeries.setSeriesFormat(currentAxisArea);
            }
        } else if (reader.getGrandparentName().equals("dPt")) {
            // pointIndex in the shared context picks the data point, and ChartReader3 creates a
            // format for it when none exists.
            currentAxisArea = currentSeries.getDataPointFormat(reader.context.pointIndex);
            if (currentAxisArea == null) {
                currentAxisArea = ChartReader3.createDataPointFormat(reader, currentSeries);
            }
        } else {
            return;
        }

        if (currentAxisArea.getMarker() == null) {
            currentAxisArea.setMarker(new MarkerRecord());
        }

        // get the current marker record
        // if it's automatic then create one
        if (currentAxisArea.getMarker().isAuto()) {
            ChartReader3.createMarker(reader, currentAxisArea);

            // cycle through the marker types by series index
            switch ((reader.chartDoc.getSeriesCount() - 1) % 9) {
            // The case is the newest series' zero-based position modulo 9. The fourth series
            // (count 4) gives case 3 and type 4, and the tenth wraps to case 0 and type 2.
            case 0:
                currentAxisArea.getMarker().setMarkerType((short) 2);
                break;
            case 1:
                currentAxisArea.getMarker().setMarkerType((short) 1);
                break;
            case 2:
                currentAxisArea.getMarker().setMarkerType((short) 3);
                break;
            case 3:
                currentAxisArea.getMarker().setMarkerType((short) 4);
                break;
            case 4:
                currentAxisArea.getMarker().setMarkerType((short) 5);
                break;

            case 5:
                currentAxisArea.getMarker().setMarkerType((short) 8);
                break;
            case 6:
                currentAxisArea.getMarker().setMarkerType((short) 9);
                break;
            case 7:
                currentAxisArea.getMarker().setMarkerType((short) 6);
                break;
            case 8:
                currentAxisArea.getMarker().setMarkerType((short) 7);
                break;

            }
        }

        currentAxisArea.getMarker().setSize((int) lineWidth);
    }
}
