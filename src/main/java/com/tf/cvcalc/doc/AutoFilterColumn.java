package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingShape;

/**
 * A column of an auto filter under the name the NXL reader uses ({@link FilterColumn}).
 */
public interface AutoFilterColumn {

    /** The criterion that keeps the blank cells. */
    FilterCriterion BLANKS = FilterColumn.BLANKS;

    /** The criterion that keeps the cells that are not blank. */
    FilterCriterion NON_BLANKS = FilterColumn.NON_BLANKS;

    /** Whether the column's two criteria are joined by AND (else by OR). */
    void setAnd(boolean and);

    void setTop10(boolean top, boolean percent, int count);

    void setCriterion(FilterCriterion criterion, byte operator);

    void setCriteria(FilterCriterion first, byte firstOperator, boolean and, FilterCriterion second,
            byte secondOperator);

    void setDropDown(DrawingShape dropDown);
}
