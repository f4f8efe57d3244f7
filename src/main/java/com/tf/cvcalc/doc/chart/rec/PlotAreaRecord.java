package com.tf.cvcalc.doc.chart.rec;

/**
 * The position of a chart object (POS) under the names the .xls chart reader fills it by: the modes of its
 * corners and its two corners, which a {@link PositionRecord} keeps as origin and size.
 */
public abstract class PlotAreaRecord {

    public abstract void setTopLeftMode(short topLeftMode);

    public abstract void setBottomRightMode(short bottomRightMode);

    public abstract void setX(int x);

    public abstract void setY(int y);

    public abstract void setWidth(int width);

    public abstract void setHeight(int height);

    public void setX1(int x1) {
        setX(x1);
    }

    public void setY1(int y1) {
        setY(y1);
    }

    public void setX2(int x2) {
        setWidth(x2);
    }

    public void setY2(int y2) {
        setHeight(y2);
    }
}
