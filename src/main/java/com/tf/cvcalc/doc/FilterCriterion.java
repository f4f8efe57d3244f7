package com.tf.cvcalc.doc;

/**
 * A value an auto filter column compares its cells with: its text and its value (a number, a text, a boolean
 * or an error's text).
 */
public class FilterCriterion {

    private final String text;
    private final Object value;

    public FilterCriterion(String text, Object value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public Object getValue() {
        return value;
    }
}
