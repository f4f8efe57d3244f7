package com.tf.cvcalc.ctrl.filter.xml;

import java.awt.Color;

/**
 * Reads the values an XML spreadsheet writes.
 */
final class XmlUtils {

    private XmlUtils() {
    }

    /** The colour of a "#RRGGBB" value, or null if it is none. */
    static Color parseColor(String value) {
        try {
            return value.startsWith("#") ? new Color(Integer.parseInt(value.substring(1), 16)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
