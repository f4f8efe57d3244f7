/*
 * Reader for the core-properties part (docProps/core.xml): title, subject, creator, keywords and the
 * dates go into the workbook's summary information. The elements are few and flat, so dispatchStart,
 * dispatchText and dispatchEnd take them by name; initHandlers registers no handler, and createHandler
 * returns null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;
import com.tf.ole.property.SummaryInformation;

public class CorePropertiesReader extends XlsxPartReader {

    private final Workbook document;

    /** The text of the element being read. */
    private final StringBuilder text = new StringBuilder();

    public CorePropertiesReader(Workbook document, XlsxPartReader parentReader,
            ZipFile zipFile, String partName) throws XlsxIoException {
        super(parentReader, zipFile, partName);
        this.document = document;
    }

    @Override
    public void dispatchStart(String namespace, String localName,
            Attributes attributes) throws SAXException {
        text.setLength(0);
    }

    @Override
    public void dispatchText(String chars) throws SAXException {
        text.append(chars);
    }

    @Override
    public void dispatchEnd(String namespace, String localName)
            throws SAXException {
        if (document.getSummaryInformation() == null) {
            document.setSummaryInformation(new SummaryInformation());
        }
        SummaryInformation info = document.getSummaryInformation();
        String value = text.toString();
        if (value.isEmpty()) {
            // an empty element (<dc:title/>) holds nothing
        } else if (localName.equals("title")) {
            info.setTitle(value);
        } else if (localName.equals("subject")) {
            info.setSubject(value);
        } else if (localName.equals("creator")) {
            info.setAuthor(value);
        } else if (localName.equals("keywords")) {
            info.setKeywords(value);
        } else if (localName.equals("created")) {
            info.setCreateDateTime(toDate(value));
        } else if (localName.equals("modified")) {
            info.setLastSaveDateTime(toDate(value));
        }
    }

    /** A W3CDTF date and time such as 2024-01-02T03:04:05Z; null when it is not one. */
    private static Date toDate(String value) {
        try {
            return Date.from(OffsetDateTime.parse(value.trim()).toInstant());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    @Override
    public String getMainNamespace() {
        // This namespace URI identifies the part that this reader belongs to.
        return "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
    }

    @Override
    protected void initHandlers() {

    }

    @Override
    protected XmlElementHandler createHandler(String name) {
        return null;
    }
}
