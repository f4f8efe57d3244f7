package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;

/**
 * A line of an axis (AXISLINEFORMAT + LINEFORMAT): 0 the axis line, 1 major gridlines, 2 minor gridlines,
 * 3 the border of the walls or the floor.
 */
public class ChartBorderStyle {

    private final short type;

    private LineFormatRecord lineFormat;

    private boolean visible = true;

    public ChartBorderStyle(short type) {
        this.type = type;
    }

    public ChartBorderStyle(short type, LineFormatRecord lineFormat) {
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

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
