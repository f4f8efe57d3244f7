package com.tf.cvcalc.doc.chart.rec;

/**
 * A chart group (CHARTFORMAT): its drawing order and whether its points vary in colour.
 */
public class ChartFormatRecord extends ChartGroupRecord implements Cloneable, com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeOption {

    private short drawingOrder;

    private short angle;

    private boolean varyColors;

    public short getDrawingOrder() {
        return drawingOrder;
    }

    public void setDrawingOrder(short drawingOrder) {
        this.drawingOrder = drawingOrder;
    }

    public boolean isVaryColors() {
        return varyColors;
    }

    public void setVaryColors(boolean varyColors) {
        this.varyColors = varyColors;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The drawing order, as {@link #setDrawingOrder(short)} (the handlers' names). */
    public void setGroupIndex(short index) {
        setDrawingOrder(index);
    }

    public void setIndex(short index) {
        setDrawingOrder(index);
    }

    public void setSeriesIndex(short index) {
        setDrawingOrder(index);
    }

    /** The angle of the first slice of a pie group (c:firstSliceAng), in degrees. */
    public short getAngle() {
        return angle;
    }

    public void setAngle(short angle) {
        this.angle = angle;
    }
}
