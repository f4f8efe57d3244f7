package com.tf.cvcalc.doc;

/**
 * A value an auto filter column keeps, as the xlsx filter reader reads it: a {@link FilterCriterion}.
 */
public class FilterValue extends FilterCriterion {

    public FilterValue(String text, Object value) {
        super(text, value);
    }
}
