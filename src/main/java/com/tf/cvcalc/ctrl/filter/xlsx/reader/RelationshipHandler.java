/*
 * Turns each relationship element into a CT_Relationship and appends it, in document order, to the
 * list of the owning RelationshipsPart. Targets whose path mentions pivotTables or tables also set
 * a numbered flag on that part.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLogger;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.exceptions.InvalidRelationshipException;
import com.tf.common.openxml.types.CT_Relationship;

import java.net.URISyntaxException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Read one of the following elements: <br>
 * <ul>
 * <li>{@code <Relationship>}
 * </ul>
 * 
 * 
 */
class RelationshipHandler extends XmlElementHandler {
    final RelationshipsPart reader;

    private RelationshipHandler(final RelationshipsPart contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        try {
            final String rid = attributesIn
                    .getValue("Id");
            final String type = attributesIn
                    .getValue("Type");
            String target = attributesIn.getValue("Target");
            String targetMode = attributesIn
                    .getValue("TargetMode");

            // A missing or empty target mode is stored as Internal, so every relationship carries
            // an explicit mode.
            if (null == targetMode || targetMode.equals("")) {
                targetMode = "Internal";
            }
            final CT_Relationship relationship = new CT_Relationship(rid, type,
                    target, targetMode);

            RelationshipsPart.getRelationshipsOf(reader).add(relationship);

            // flag pivot table and table targets
            if (target.indexOf("pivotTables") != -1) {
                // The pivotTables test runs first, so a target containing both substrings sets
                // flag 46 and never flag 44.
                reader.setFlag(46);
            } else if (target.indexOf("tables") != -1) {
                reader.setFlag(44);
            }
        } catch (final InvalidRelationshipException e) {
            // Both exceptions are only logged and not rethrown, so parsing of the remaining
            // relationships continues.
            DebugLogger.logError(LogCategory.CALC,
                    e.getMessage(), e);
        } catch (final URISyntaxException e) {
            DebugLogger.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }

    /**
     * Package-visible constructor that delegates to the private one with contextIn only.
     */
    RelationshipHandler(final RelationshipsPart contextIn, final SyntheticMarker access) {
        this(contextIn);
    }

}
