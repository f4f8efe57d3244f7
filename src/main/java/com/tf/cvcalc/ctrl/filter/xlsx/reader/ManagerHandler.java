package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

/**
 * Reads the Manager element of the extended properties into the workbook's document summary information.
 */
class ManagerHandler extends XmlElementHandler {

    final ExtendedPropertiesReader owner;

    ManagerHandler(ExtendedPropertiesReader owner) {
        super(owner);
        this.owner = owner;
    }

    ManagerHandler(ExtendedPropertiesReader owner, SyntheticMarker marker) {
        this(owner);
    }

    @Override
    public void characters(String chars) throws SAXException {
        ExtendedPropertiesReader.getDocumentSummaryInformation(owner).setManager(chars);
    }
}
