/*
 * Gives one rule of the conditional format with the record's id the priority that the record
 * holds. The rule is picked by its index in that format's rule list.
 */
package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.doc.ConditionalFormats;
import com.tf.cvcalc.doc.ConditionalRule;

import java.util.List;

/**
 * Reads a CFEX record: the priority that later file versions give a rule of a CF record.
 */
public class ConditionalFormatExRecord {

    private final SxRecordInput reader;
    private final ConditionalFormats formats;

    public ConditionalFormatExRecord(SxRecordInput reader, ConditionalFormats formats) {
        this.reader = reader;
        this.formats = formats;
    }

    public void read() {
        reader.skip(12);
        boolean cf12 = reader.readInt() != 0;
        int id = reader.readUShort();
        // A record flagged for a CF12 rule is left unread past its id and changes nothing.
        if (cf12) {
            return;
        }
        int rule = reader.readUShort();
        reader.skip(2);
        int priority = reader.readUShort();
        List<ConditionalRule> rules = formats.getRules(id);
        // An id with no rules, or an index past the end, sets nothing.
        if (rules != null && rule < rules.size()) {
            rules.get(rule).setPriority(priority);
        }
    }
}
