package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.OpenXmlException;

/**
 * A content type of a package part: a media type such as {@code application/xml}.
 */
public class ST_ContentType {

    private final String value;

    /** Throws when the text is not of the form type/subtype. */
    public ST_ContentType(String value) throws OpenXmlException {
        int slash = value == null ? -1 : value.indexOf('/');
        if (slash <= 0 || slash == value.length() - 1) {
            throw new OpenXmlException("not a content type: " + value);
        }
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
