/*
 * At the start of a relationships element, gives the owning RelationshipsPart a new
 * CT_Relationships whose URI is built from the name of the part's source. A name that is not a
 * valid URI is logged. In that case the part's relationships are left unset and the parse is not
 * aborted.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.types.CT_Relationships;

import java.net.URI;
import java.net.URISyntaxException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Relationship정보를 분석하기 위한 Handler <br><br>
 */
class RelationshipsHandler extends ElementHandler {

    final RelationshipsPart context;

    private RelationshipsHandler(RelationshipsPart relationPart) {
        super(relationPart);
        context = relationPart;
    }

    RelationshipsHandler(RelationshipsPart relationPart, SyntheticMarker access) {
        this(relationPart);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        try {
            context.setRelationships(new CT_Relationships(new URI(context.getSource()
                    .getName())));
        } catch (URISyntaxException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
        }
    }

    public void skipElement(String name, Attributes attributes) throws SAXException {
    }
}
