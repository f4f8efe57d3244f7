package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;

/**
 * Lines drawn for a chart group (CHARTLINE): 0 drop lines, 1 high-low lines, 2 series lines.
 */
public class ChartLineGroup {

    private final short type;

    private LineFormatRecord lineFormat;

    /** Lines of a type with an automatic line format. */
    public ChartLineGroup(short type) {
        this.type = type;
        this.lineFormat = new LineFormatRecord();
    }

    public ChartLineGroup(short type, LineFormatRecord lineFormat) {
        this(type);
        this.lineFormat = lineFormat;
    }

    public short getType() {
        return type;
    }

    public LineFormatRecord getLineFormat() {
        return lineFormat;
    }

    public void setLineFormat(LineFormatRecord lineFormat) {
        this.lineFormat = lineFormat;
    }
}
