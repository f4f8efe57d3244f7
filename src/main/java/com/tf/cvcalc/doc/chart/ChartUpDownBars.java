package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.DropBarRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;

/**
 * The up bars or the down bars of a line chart (DROPBAR) with their line and fill.
 */
public class ChartUpDownBars {

    private final Chart chart;

    private final DropBarRecord barFormat = new DropBarRecord();

    private LineFormatRecord lineFormat;

    private SpFillRecord areaFormat;

    private ShapePropsRecord shapeProps;

    public ChartUpDownBars(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }

    public DropBarRecord getBarFormat() {
        return barFormat;
    }

    public LineFormatRecord getLineFormat() {
        return lineFormat;
    }

    public void setLineFormat(LineFormatRecord lineFormat) {
        this.lineFormat = lineFormat;
    }

    public SpFillRecord getAreaFormat() {
        return areaFormat;
    }

    public void setAreaFormat(SpFillRecord areaFormat) {
        this.areaFormat = areaFormat;
    }

    public ShapePropsRecord getShapeProps() {
        return shapeProps;
    }

    public void setShapeProps(ShapePropsRecord shapeProps) {
        this.shapeProps = shapeProps;
    }

    /** The DROPBAR record: the gap between the bars. */
    public DropBarRecord getInfo() {
        return getBarFormat();
    }

    /**
     * @return the area format, made on first use
     */
    public SpFillRecord getSpFill() {
        if (getAreaFormat() == null) {
            setAreaFormat(new SpFillRecord());
        }
        return getAreaFormat();
    }
}
