package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.InvalidRelationshipException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * One relationship of a part: its id, its type and its target, which is a part of the package
 * (target mode Internal) or a resource outside it (External).
 */
public class CT_Relationship {

    private final String id;
    private final URI type;
    private final URI target;
    private final String targetMode;

    public CT_Relationship(String id, String type, String target, String targetMode)
            throws InvalidRelationshipException, URISyntaxException {
        if (id == null || type == null || target == null) {
            throw new InvalidRelationshipException("relationship without id, type or target: " + id);
        }
        this.id = id;
        this.type = new URI(type);
        this.target = new URI(target);
        this.targetMode = targetMode;
    }

    public String getId() {
        return id;
    }

    public URI getType() {
        return type;
    }

    /** The target as written: a part name relative to the source part's folder, or absolute. */
    public URI getTarget() {
        return target;
    }

    public String getTargetMode() {
        return targetMode;
    }

    /** The target resolved against the folder of the relationships' source part: {@code xl/worksheets/sheet1.xml}. */
    public URI toPartName(CT_Relationships relationships) {
        if ("External".equals(targetMode) || target.isAbsolute()) {
            return target;
        }
        return URI.create("/" + relationships.getSourceFolder()).resolve(target);
    }
}
