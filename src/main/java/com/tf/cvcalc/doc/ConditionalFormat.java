package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * A conditional format: the ranges of a sheet and the rules, by priority, that format their cells.
 */
public class ConditionalFormat {

    private final List<CellRange> ranges;
    private final List<ConditionalRule> rules = new ArrayList<>();
    private int id;
    private Sheet sheet;

    public ConditionalFormat(List<CellRange> ranges) {
        this.ranges = ranges;
    }

    public List<CellRange> getRanges() {
        return ranges;
    }

    public List<ConditionalRule> getRules() {
        return rules;
    }

    public void addRule(ConditionalRule rule) {
        rules.add(rule);
    }

    /** The id the file gives the format and its rules. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Sheet getSheet() {
        return sheet;
    }

    /** The sheet whose cells the format's ranges and formulas refer to. */
    public void setSheetReference(Sheet sheet) {
        this.sheet = sheet;
    }
}
