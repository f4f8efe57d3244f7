package com.tf.cvcalc.doc.chart.rec;

/**
 * A chart group (CHARTFORMAT): its drawing order and whether its points vary in colour.
 */
public class ChartFormatRecord implements Cloneable {

    private short drawingOrder;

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
}
