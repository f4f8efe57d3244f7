/*
 * Reader for the core-properties part that takes nothing from it. dispatchStart and dispatchEnd
 * ignore every element, initHandlers registers no handler, and createHandler returns null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

public class CorePropertiesReader extends XlsxPartReader {

    public CorePropertiesReader(Workbook document, XlsxPartReader parentReader,
            ZipFile zipFile, String partName) throws XlsxIoException {
        super(parentReader, zipFile, partName);
    }

    @Override
    public void dispatchStart(String namespace, String localName,
            Attributes attributes) throws SAXException {

    }

    @Override
    public void dispatchEnd(String namespace, String localName)
            throws SAXException {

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
