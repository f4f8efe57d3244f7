/*
 * Mutable scratch record that a CellReaderContext reuses for each item it reads from a worksheet,
 * holding a style index, text fields, flags and two cell ranges. The constructor builds the ranges
 * once and then calls reset, which restores the scalar fields between items.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CellRange;

public class CellStyleState {
    private short styleIndex;
    private String name;
    private String text;
    private String formula;
    private int order;
    private CellRange range;
    private CellRange extent;
    private boolean locked;
    private boolean hidden;
    private String url;

    final CellReaderContext owner;

    public CellStyleState (CellReaderContext cellReaderContext) {
        this.owner = cellReaderContext;

        range = new CellRange();
        extent = new CellRange();
        // reset leaves range and extent alone, so their contents persist until a caller overwrites
        // them.
        reset();
    }

    public void reset() {
        styleIndex = -1;
        name = null;
        text = null;
        formula = null;
        order = -1;
        url = null;
        locked = false;
        hidden = false;
    }

    public int getSpan() {
        // The span is taken as the first column of range, not a width: a range starting in column
        // 4 yields 4.
        return range.getFirstColumn();
    }

    public String getText() {
        return text;
    }

    public void setText(String _text) {
        text = _text;
    }

    public String getName() {
        return name;
    }

    public void setName(String _name) {
        name = _name;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String _formula) {
        this.formula = _formula;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int _order) {
        this.order = _order;
    }

    public short getStyleIndex() {
        return styleIndex;
    }

    public void setStyleIndex(int index) {
        // The int is cast to short, so indexes above 32767 wrap to negative values.
        this.styleIndex = (short) index;
    }

    public CellRange getRange() {
        return range;
    }

    public CellRange getExtent() {
        return extent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String _url) {
        this.url = _url;
    }

    /**
     * @return Returns the locked.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * @param maybeLocked
     *            The locked to set.
     */
    public void setLocked(boolean maybeLocked) {
        locked = maybeLocked;
    }

    /**
     * @return Returns the hidden.
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * @param hiddenCell
     *            The hidden to set.
     */
    public void setHidden(boolean hiddenCell) {
        hidden = hiddenCell;
    }

    /**
     * Static twin of setText that also returns the stored text, so it can be used inside an
     * expression.
     */
    static String storeText(CellStyleState state, String _text) {
        state.text = _text;
        return _text;
    }

}
