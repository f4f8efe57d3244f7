package com.tf.common.openxml.types;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The relationships of one part, read from its {@code _rels/NAME.rels} part, in document order.
 */
public class CT_Relationships {

    private final URI source;
    private final List<CT_Relationship> relationships = new ArrayList<>();

    /** Relationships kept in the part at this path, such as {@code xl/_rels/workbook.xml.rels}. */
    public CT_Relationships(URI source) {
        this.source = source;
    }

    /** The folder of the part the relationships belong to: {@code xl/} for xl/_rels/workbook.xml.rels. */
    public String getSourceFolder() {
        String path = source.getPath();
        int rels = path.lastIndexOf("_rels/");
        return rels < 0 ? "" : path.substring(0, rels);
    }

    public void add(CT_Relationship relationship) {
        relationships.add(relationship);
    }

    public CT_Relationship[] toArray() {
        return relationships.toArray(new CT_Relationship[0]);
    }

    /** The relationship with that id, or null. */
    public CT_Relationship getByID(String id) {
        for (CT_Relationship relationship : relationships) {
            if (relationship.getId().equals(id)) {
                return relationship;
            }
        }
        return null;
    }

    /** The relationships of that type in document order, or null when there is none. */
    public CT_Relationship[] getByType(URI type) {
        List<CT_Relationship> found = new ArrayList<>();
        for (CT_Relationship relationship : relationships) {
            if (relationship.getType().equals(type)) {
                found.add(relationship);
            }
        }
        return found.isEmpty() ? null : found.toArray(new CT_Relationship[0]);
    }
}
