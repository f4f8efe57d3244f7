package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.OpenXmlException;

/**
 * The content type of every part whose name ends with an extension, from a Default element of
 * {@code [Content_Types].xml}.
 */
public class CT_Default {

    private final String extension;
    private final ST_ContentType contentType;

    public CT_Default(String extension, String contentType) throws OpenXmlException {
        if (extension == null || extension.isEmpty()) {
            throw new OpenXmlException("Default without an extension");
        }
        this.extension = extension;
        this.contentType = new ST_ContentType(contentType);
    }

    public String getExtension() {
        return extension;
    }

    public ST_ContentType getContentType() {
        return contentType;
    }
}
