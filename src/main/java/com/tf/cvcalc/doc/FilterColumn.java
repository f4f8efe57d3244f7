package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingShape;

/**
 * A column of an auto filter: one or two criteria joined by AND or OR, or a top-10 rule, and its drop-down.
 */
public class FilterColumn implements AutoFilterColumn {

    /** The criterion that keeps the blank cells. */
    public static final FilterCriterion BLANKS = new FilterCriterion("", null);

    /** The criterion that keeps the cells that are not blank. */
    public static final FilterCriterion NON_BLANKS = new FilterCriterion("<>", null);

    private FilterCriterion first;
    private byte firstOperator;
    private FilterCriterion second;
    private byte secondOperator;
    private boolean and = true;
    private boolean top10;
    private boolean top;
    private boolean percent;
    private int count;
    private DrawingShape dropDown;
    private boolean buttonShown = true;

    /** One criterion; operator: 1 less, 2 equal, 3 less or equal, 4 greater, 5 not equal, 6 greater or equal. */
    public void setCriterion(FilterCriterion criterion, byte operator) {
        setCriteria(criterion, operator, and, null, (byte) 0);
    }

    /** Two criteria, joined by AND when and is set, else by OR. */
    public void setCriteria(FilterCriterion first, byte firstOperator, boolean and, FilterCriterion second,
            byte secondOperator) {
        this.first = first;
        this.firstOperator = firstOperator;
        this.and = and;
        this.second = second;
        this.secondOperator = secondOperator;
    }

    public FilterCriterion getFirst() {
        return first;
    }

    public byte getFirstOperator() {
        return firstOperator;
    }

    public FilterCriterion getSecond() {
        return second;
    }

    /** Whether the two criteria are joined by AND, else by OR. */
    public boolean isAnd() {
        return and;
    }

    public void setJoin(boolean and) {
        this.and = and;
    }

    /** A top-10 rule: the count top (else bottom) items, or percent of them. */
    public void setTop10(boolean top, boolean percent, int count) {
        this.top10 = true;
        this.top = top;
        this.percent = percent;
        this.count = count;
    }

    public boolean isTop10() {
        return top10;
    }

    public int getCount() {
        return count;
    }

    /** Whether the column's drop-down button shows. */
    public void setButtonShown(boolean buttonShown) {
        this.buttonShown = buttonShown;
    }

    public void setDropDown(DrawingShape dropDown) {
        this.dropDown = dropDown;
    }

    /** Whether the criteria are joined by AND, as setJoin. */
    public void setAnd(boolean and) {
        setJoin(and);
    }

    // the xlsx auto filter readers' names

    /** Sets the criteria of the column to one (none when null). */
    public void setCriteria(FilterCriterion criterion) {
        setCriterion(criterion, (byte) (criterion == null ? 0 : 2));
    }

    public void setTopFilter(boolean top, boolean percent, int count) {
        setTop10(top, percent, count);
    }

    /** Adds a value the column keeps: the first one, then a second joined by OR. */
    public void addValue(FilterCriterion value, byte operator) {
        if (getFirst() == null) {
            setCriterion(value, operator);
        } else {
            setCriteria(getFirst(), getFirstOperator(), false, value, operator);
        }
    }
}
