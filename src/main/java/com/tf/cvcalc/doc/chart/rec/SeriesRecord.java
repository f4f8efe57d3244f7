package com.tf.cvcalc.doc.chart.rec;

/**
 * A series (SERIES): the data types (0 dates, 1 numbers, 3 texts) and point counts of its categories, values and bubble sizes.
 */
public class SeriesRecord implements Cloneable {

    private short categoryDataType = 1;

    private short valueDataType = 1;

    private short bubbleDataType = 1;

    private short categoryCount;

    private short valueCount;

    private short bubbleCount;

    public short getCategoryDataType() {
        return categoryDataType;
    }

    public void setCategoryDataType(short categoryDataType) {
        this.categoryDataType = categoryDataType;
    }

    public short getValueDataType() {
        return valueDataType;
    }

    public void setValueDataType(short valueDataType) {
        this.valueDataType = valueDataType;
    }

    public short getBubbleDataType() {
        return bubbleDataType;
    }

    public void setBubbleDataType(short bubbleDataType) {
        this.bubbleDataType = bubbleDataType;
    }

    public short getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(short categoryCount) {
        this.categoryCount = categoryCount;
    }

    public short getValueCount() {
        return valueCount;
    }

    public void setValueCount(short valueCount) {
        this.valueCount = valueCount;
    }

    public short getBubbleCount() {
        return bubbleCount;
    }

    public void setBubbleCount(short bubbleCount) {
        this.bubbleCount = bubbleCount;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SERIES record as the .xls reader reads it: the data types and counts of categories, values, bubbles. */
    public void setCounts(short categoryType, short categoryCount, short valueType, short valueCount, short bubbleType,
            short bubbleCount) {
        setCategoryDataType(categoryType);
        setCategoryCount(categoryCount);
        setValueDataType(valueType);
        setValueCount(valueCount);
        setBubbleDataType(bubbleType);
        setBubbleCount(bubbleCount);
    }

    /** The index of the series' last value. */
    public int getLastIndex() {
        return getValueCount() - 1;
    }

    /** The data type of the values, as {@link #setValueDataType(short)}. */
    public void setValueType(short type) {
        setValueDataType(type);
    }

    public void setType(short type) {
        setValueDataType(type);
    }
}
