package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A scatter or bubble chart group (SCATTER): whether it draws bubbles, their size in percent of the default,
 * what the size represents (1 area, 2 width) and whether negative bubbles are shown.
 */
public class ScatterChartRecord extends ChartTypeRecord implements CategoryChartType {

    private boolean bubble;

    private short bubbleScale = 100;

    private short sizeRepresents = 1;

    private boolean showNegBubbles;

    public boolean isBubble() {
        return bubble;
    }

    public void setBubble(boolean bubble) {
        this.bubble = bubble;
    }

    public short getBubbleScale() {
        return bubbleScale;
    }

    public void setBubbleScale(short bubbleScale) {
        this.bubbleScale = bubbleScale;
    }

    public short getSizeRepresents() {
        return sizeRepresents;
    }

    public void setSizeRepresents(short sizeRepresents) {
        this.sizeRepresents = sizeRepresents;
    }

    public boolean isShowNegBubbles() {
        return showNegBubbles;
    }

    public void setShowNegBubbles(boolean showNegBubbles) {
        this.showNegBubbles = showNegBubbles;
    }

    @Override
    public String getTypeName() {
        return bubble ? "bubble" : "scatter";
    }

    /** The .xls reader's name for the size of the largest bubble, in percent of the default (SCATTER). */
    public void setRotation(short rotation) {
        setBubbleScale(rotation);
    }

    /** The .xls reader's name for what a bubble's size stands for: 1 its area, 2 its width. */
    public void setEscapement(short escapement) {
        setSizeRepresents(escapement);
    }

    /** The SCATTER flags: a bubble group (bit 0), negative bubbles shown (1). */
    public void setSeparation(short separation) {
        setBubble((separation & 0x01) != 0);
        setShowNegBubbles((separation & 0x02) != 0);
    }

    /** Whether negative bubbles show, as {@link #setShowNegBubbles(boolean)}. */
    @Override
    public void setEnabled(boolean enabled) {
        setShowNegBubbles(enabled);
    }

}
