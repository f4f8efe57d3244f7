package com.tf.cvcalc.doc.chart.rec;

/**
 * Which series and point a data format is for (DATAFORMAT): point index -1 is the whole series.
 */
public class DataFormatRecord implements Cloneable {

    private short flags;

    private short pointIndex = -1;

    private short seriesIndex;

    private short seriesOrder;

    private short formatType;

    public short getPointIndex() {
        return pointIndex;
    }

    public void setPointIndex(short pointIndex) {
        this.pointIndex = pointIndex;
    }

    public short getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(short seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public short getSeriesOrder() {
        return seriesOrder;
    }

    public void setSeriesOrder(short seriesOrder) {
        this.seriesOrder = seriesOrder;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The .xls reader's name for the series order. */
    public void setSeriesNumber(short seriesNumber) {
        setSeriesOrder(seriesNumber);
    }

    /** The DATAFORMAT flags (bit 0: the series order counts in a BIFF4 way). */
    public void setFlags(short flags) {
        this.flags = flags;
    }

    /** The kind of object the format belongs to (4 a data label). */
    public short getFormatType() {
        return formatType;
    }

    public void setFormatType(short formatType) {
        this.formatType = formatType;
    }

    /** The series the format belongs to, as {@link #setSeriesIndex(short)}. */
    public void setIndex(short index) {
        setSeriesIndex(index);
    }

    // The names an earlier .xlsx chart reader gives the record's parts.
    /** The format type of a whole series' format. */
    public static final short TYPE_SERIES = 0;

    /** The automatic style. */
    public static final short STYLE_AUTO = 0;

    private short formatOptions;

    public DataFormatRecord() {
    }

    public DataFormatRecord(short formatType) {
        this.formatType = formatType;
    }

    /** The style, as {@link #setFormatType(short)}. */
    public void setStyle(short style) {
        setFormatType(style);
    }

    public void setSeriesType(short type) {
        setFormatType(type);
    }

    /** The flags a chart group gives its series' formats, as {@link #setFlags(short)}. */
    public void setFormatFlags(short flags) {
        setFlags(flags);
    }

    /** The options a chart group gives its series' formats. */
    public void setFormatOptions(short formatOptions) {
        this.formatOptions = formatOptions;
    }
}
