package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

/**
 * Reads an externalReference element of the workbook: reads the external link part that its r:id names, which
 * adds the external book to the workbook.
 */
class ExternalReferenceHandler extends XmlElementHandler {

    final WorkbookPartReader reader;

    ExternalReferenceHandler(WorkbookPartReader reader) {
        super(reader);
        this.reader = reader;
    }

    ExternalReferenceHandler(WorkbookPartReader reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        try {
            // The link reader takes a sheet for the workbook the external book belongs to: the first one.
            XlsxPartReader linkReader = reader.loadRelatedPart(reader.workbook, attributes.getValue("r:id"),
                    reader.workbook.getSheet(0));
            if (linkReader != null) {
                linkReader.parsePart();
            }
        } catch (XlsxIoException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }
}
