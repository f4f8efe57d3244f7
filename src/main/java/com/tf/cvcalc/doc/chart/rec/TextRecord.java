/*
 * Holds the properties of one chart text or data label as independent mutable fields that readers
 * fill and later code reads back. The raw flags and options words are stored next to the decoded
 * booleans but never decoded into them, so the two can disagree unless the caller sets both.
 * setPosition and setVisible are alternate entry points that write the same fields as
 * setLabelPosition and setDeleted, and setVisible inverts its argument. Cloning yields an
 * independent copy since every field is primitive.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * A text record (TEXT): colour, rotation, label position, flags and, for a data label, what it shows.
 */
public class TextRecord implements Cloneable {

    private short flags;

    private short options;

    private short colorIndex;

    /**
     * autoColor and autoText start true, so a new record uses the automatic colour and text until
     * a reader clears them; every show flag starts false.
     */
    private boolean autoColor = true;

    private boolean autoText = true;

    private short rotation;

    /**
     * Stored as given; no position value is checked here.
     */
    private byte labelPosition;

    private boolean showValue;

    private boolean showCategoryName;

    private boolean showSeriesName;

    private boolean showPercent;

    private boolean showBubbleSize;

    private boolean showLegendKey;

    /**
     * Deleted and visible are one state: setVisible(true) stores false here, and setVisible(false)
     * stores true.
     */
    private boolean deleted;

    /**
     * Set independently of customFormat; nothing here ties the two, so a caller changing one must
     * set the other too.
     */
    private short formatIndex;

    private short labelKind;
    
    private short valueKind;
    
    private boolean customFormat;

    public TextRecord() {
    }

    /**
     * Stores the raw words only; the boolean fields keep their defaults (automatic colour and text
     * true, the rest false).
     */
    public TextRecord(short flags, short options) {
        this.flags = flags;
        this.options = options;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public short getOptions() {
        return options;
    }

    public void setOptions(short options) {
        this.options = options;
    }

    public short getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(short colorIndex) {
        this.colorIndex = colorIndex;
    }

    public boolean isAutoColor() {
        return autoColor;
    }

    public void setAutoColor(boolean autoColor) {
        this.autoColor = autoColor;
    }

    public boolean isAutoText() {
        return autoText;
    }

    public void setAutoText(boolean autoText) {
        this.autoText = autoText;
    }

    public short getRotation() {
        return rotation;
    }

    public void setRotation(short rotation) {
        this.rotation = rotation;
    }

    public byte getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(byte labelPosition) {
        this.labelPosition = labelPosition;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public boolean isShowCategoryName() {
        return showCategoryName;
    }

    public void setShowCategoryName(boolean showCategoryName) {
        this.showCategoryName = showCategoryName;
    }

    public boolean isShowSeriesName() {
        return showSeriesName;
    }

    public void setShowSeriesName(boolean showSeriesName) {
        this.showSeriesName = showSeriesName;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }

    public boolean isShowBubbleSize() {
        return showBubbleSize;
    }

    public void setShowBubbleSize(boolean showBubbleSize) {
        this.showBubbleSize = showBubbleSize;
    }

    public boolean isShowLegendKey() {
        return showLegendKey;
    }

    public void setShowLegendKey(boolean showLegendKey) {
        this.showLegendKey = showLegendKey;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public short getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(short formatIndex) {
        this.formatIndex = formatIndex;
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy, which suffices because no field refers to a shared object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The label's position, as {@link #setLabelPosition(byte)}. */
    public void setPosition(byte position) {
        setLabelPosition(position);
    }

    /** The label's kind (see DataLabelOption). */
    public short getLabelKind() {
        return labelKind;
    }

    public void setLabelKind(short labelKind) {
        this.labelKind = labelKind;
    }

    /** The kind of the label's value (see DataLabelOption). */
    public short getValueKind() {
        return valueKind;
    }

    public void setValueKind(short valueKind) {
        this.valueKind = valueKind;
    }

    /** Whether the label has a number format of its own ({@link #getFormatIndex()}). */
    public boolean isCustomFormat() {
        return customFormat;
    }

    public void setCustomFormat(boolean customFormat) {
        this.customFormat = customFormat;
    }

    /** Whether the text shows, as not {@link #setDeleted(boolean)}. */
    public void setVisible(boolean visible) {
        // Example: setVisible(true) stores deleted as false, so isDeleted() then returns false.
        setDeleted(!visible);
    }
}
