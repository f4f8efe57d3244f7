package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;
import com.tf.ole.property.DocumentSummaryInformation;
import com.tf.ole.property.SummaryInformation;

/**
 * Reads the extended-properties part (docProps/app.xml): the application goes into the workbook's summary
 * information, the company and the manager into its document summary information; the rest is passed over.
 */
public class ExtendedPropertiesReader extends XlsxPartReader {

    private Workbook document;

    public ExtendedPropertiesReader(Workbook document, XlsxPartReader parentReader, ZipFile zFile, String fileName) throws XlsxIoException {
        super(parentReader, zFile, fileName);
        this.document = document;
    }

    @Override
    protected void initHandlers() {
        handlerCache.put("Properties", new ExtendedPropertiesHandler(this, null));
        handlerCache.put("Application", new CharactersHandler(this, null));
        handlerCache.put("DocSecurity", new BlankElementHandler(this, null));
        handlerCache.put("ScaleCrop", new BookNoOpHandler(this, null));
        handlerCache.put("HeadingPairs", new EmptyCoreHandler(this, null));
        handlerCache.put("TitlesOfParts", new EmptyExtendedHandler(this));
        handlerCache.put("Manager", new ManagerHandler(this));
        handlerCache.put("Company", new CompanyHandler(this));
        handlerCache.put("LinksUpToDate", new EmptyStartHandler(this));
        handlerCache.put("SharedDoc", new EmptyStartHandlerB(this));
        handlerCache.put("HyperlinksChanged", new ExtendedPropertiesNoopHandler(this));
        handlerCache.put("AppVersion", new IgnoredElementHandler(this, null));
    }

    @Override
    protected XmlElementHandler createHandler(String localName) {
        if (localName.equals("vector")) {
            return new IgnoredElementHandler6(this, null);
        } else if (localName.equals("variant")) {
            return new IgnoredPropertiesElementHandler(this);
        } else if (localName.equals("lpstr")) {
            return new NoOpStartHandler(this);
        } else if (localName.equals("i4")) {
            return new NoopKuHandler(this, null);
        } else {
            return null;
        }
    }

    @Override
    public String getMainNamespace() {
        return "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
    }

    static Workbook getDocument(ExtendedPropertiesReader reader) {
        return reader.document;
    }

    /** The workbook's summary information, made when it has none yet. */
    static SummaryInformation getSummaryInformation(ExtendedPropertiesReader reader) {
        if (reader.document.getSummaryInformation() == null) {
            reader.document.setSummaryInformation(new SummaryInformation());
        }
        return reader.document.getSummaryInformation();
    }

    /** The workbook's document summary information, made when it has none yet. */
    static DocumentSummaryInformation getDocumentSummaryInformation(ExtendedPropertiesReader reader) {
        if (reader.document.getDocumentSummaryInformation() == null) {
            reader.document.setDocumentSummaryInformation(new DocumentSummaryInformation());
        }
        return reader.document.getDocumentSummaryInformation();
    }

}
