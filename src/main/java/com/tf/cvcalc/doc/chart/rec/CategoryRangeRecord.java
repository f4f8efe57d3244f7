package com.tf.cvcalc.doc.chart.rec;

/**
 * The scaling of a category or series axis (CATSERRANGE): where the value axis crosses, how often labels and tick marks are drawn, and the flags.
 */
public class CategoryRangeRecord implements Cloneable {

    private short crossingPoint = 1;

    private short labelFrequency = 1;

    private short tickFrequency = 1;

    private boolean crossBetween = true;

    private boolean maxCross;

    private boolean reversed;

    private boolean autoCross = true;

    public short getCrossingPoint() {
        return crossingPoint;
    }

    public void setCrossingPoint(short crossingPoint) {
        this.crossingPoint = crossingPoint;
    }

    public short getLabelFrequency() {
        return labelFrequency;
    }

    public void setLabelFrequency(short labelFrequency) {
        this.labelFrequency = labelFrequency;
    }

    public short getTickFrequency() {
        return tickFrequency;
    }

    public void setTickFrequency(short tickFrequency) {
        this.tickFrequency = tickFrequency;
    }

    public boolean isCrossBetween() {
        return crossBetween;
    }

    public void setCrossBetween(boolean crossBetween) {
        this.crossBetween = crossBetween;
    }

    public boolean isMaxCross() {
        return maxCross;
    }

    public void setMaxCross(boolean maxCross) {
        this.maxCross = maxCross;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isAutoCross() {
        return autoCross;
    }

    public void setAutoCross(boolean autoCross) {
        this.autoCross = autoCross;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Categories between tick marks, as {@link #setTickFrequency(short)} (c:tickMarkSkip). */
    public void setInterval(short interval) {
        setTickFrequency(interval);
    }

    /** Categories between labels, as {@link #setLabelFrequency(short)} (c:tickLblSkip). */
    public void setLabelInterval(short interval) {
        setLabelFrequency(interval);
    }

    /** Whether the value axis crosses between categories, as {@link #setCrossBetween(boolean)}. */
    public void setBetweenCategories(boolean between) {
        setCrossBetween(between);
    }

    /** Whether the other axis crosses at the last category, as {@link #setMaxCross(boolean)}. */
    public void setCrossAtMax(boolean maxCross) {
        setMaxCross(maxCross);
    }
}
