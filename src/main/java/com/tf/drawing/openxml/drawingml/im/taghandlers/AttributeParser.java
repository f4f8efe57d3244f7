package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.Value;

/**
 * Parses DrawingML attribute values.
 */
public final class AttributeParser {

    private AttributeParser() {
    }

    /** A font collection index: 0 major, 1 minor, 2 none. */
    public static int parseFontCollectionIndex(String value) {
        return Integer.parseInt(value);
    }

    /** An xsd:boolean; null for none. */
    public static Boolean parseBoolean(String value) {
        return value == null ? null : Boolean.valueOf("1".equals(value) || "true".equals(value));
    }

    /** An integer value; null for none. */
    public static Value<Integer> parseInteger(String value) {
        return value == null ? null : new Value<>(Integer.valueOf(value));
    }

    /** The number of a relationship id rIdN, or null when it has none. */
    public static Integer parseRelationshipNumber(String id) {
        if (id == null) {
            return null;
        }
        String digits = id.replaceAll("\\D", "");
        return digits.isEmpty() ? null : Integer.valueOf(digits);
    }
}
