package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Collects the text of an element that comes in pieces.
 */
final class TextCollector {

    private TextCollector() {
    }

    static void append(StringBuffer buffer, String text) {
        buffer.append(text);
    }
}
