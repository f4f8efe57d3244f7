package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.DataPointRecord;
import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;

/**
 * A frame: the border line, the fill and the shape properties of the chart area, the plot area, the legend
 * or a text.
 */
public class ChartTextProperties {

    private DataPointRecord dataPoint;

    private final Chart chart;

    private LineFormatRecord lineFormat;

    private SpFillRecord areaFormat;

    private ChartFrameRecord chartFrame;

    private ShapePropsRecord shapeProps;

    public ChartTextProperties(Chart chart) {
        this.chart = chart;
    }

    /**
     * Creates a frame with an automatic line and fill.
     *
     * @param chart the chart
     * @return the frame
     */
    public static ChartTextProperties createDefault(Chart chart) {
        ChartTextProperties frame = new ChartTextProperties(chart);
        frame.setLineFormat(new LineFormatRecord());
        frame.setAreaFormat(new SpFillRecord());
        return frame;
    }

    public Chart getChart() {
        return chart;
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

    public ChartFrameRecord getChartFrame() {
        return chartFrame;
    }

    public void setChartFrame(ChartFrameRecord chartFrame) {
        this.chartFrame = chartFrame;
    }

    public ShapePropsRecord getShapeProps() {
        return shapeProps;
    }

    public void setShapeProps(ShapePropsRecord shapeProps) {
        this.shapeProps = shapeProps;
    }

    /**
     * @return the frame's own record (FRAME: border type, automatic size and position), made on first use
     */
    public DataPointRecord getDataPoint() {
        if (dataPoint == null) {
            dataPoint = new DataPointRecord();
        }
        return dataPoint;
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
