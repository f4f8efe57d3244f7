package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

/**
 * Reads the Company element of the extended properties into the workbook's document summary information.
 */
class CompanyHandler extends XmlElementHandler {

    final ExtendedPropertiesReader owner;

    CompanyHandler(ExtendedPropertiesReader owner) {
        super(owner);
        this.owner = owner;
    }

    CompanyHandler(ExtendedPropertiesReader owner, SyntheticMarker marker) {
        this(owner);
    }

    @Override
    public void characters(String chars) throws SAXException {
        ExtendedPropertiesReader.getDocumentSummaryInformation(owner).setCompany(chars);
    }
}
