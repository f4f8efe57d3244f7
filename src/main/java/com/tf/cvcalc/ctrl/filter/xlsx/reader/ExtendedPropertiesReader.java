/*
 * Reads the extended-properties part by element name. initHandlers binds each top-level name to a
 * single handler instance, createHandler builds a new handler on every call for vector, variant,
 * lpstr and i4, and any other name gets null. The nested handler classes only pick a base class
 * and forward the reader, adding no behaviour of their own. The static accessors give package code
 * the workbook and its two property sets, creating either set the first time it is asked for.
 */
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

    /**
     * The workbook this part is read into; it is assigned once in the constructor and only read
     * afterwards.
     */
    private Workbook document;

    /**
     * The parent reader, zip file and part name go to the superclass unchanged.
     */
    public ExtendedPropertiesReader(Workbook document, XlsxPartReader parentReader, ZipFile zFile, String fileName) throws XlsxIoException {
        super(parentReader, zFile, fileName);
        // This runs after super returns, so any method the superclass constructor calls back would
        // still see document as null.
        this.document = document;
    }

    @Override
    protected void initHandlers() {
        // Every constructor below ignores its marker argument, so null is passed throughout; each
        // name here keeps the one instance made now.
        handlerCache.put("Properties", new PropertiesRootHandler(this, null));
        handlerCache.put("Application", new ApplicationHandler(this, null));
        handlerCache.put("DocSecurity", new DocSecurityHandler(this, null));
        handlerCache.put("ScaleCrop", new ScaleCropHandler(this, null));
        handlerCache.put("HeadingPairs", new HeadingPairsHandler(this, null));
        handlerCache.put("TitlesOfParts", new TitlesOfPartsHandler(this, null));
        handlerCache.put("Manager", new ManagerHandler(this, null));
        handlerCache.put("Company", new CompanyHandler(this, null));
        handlerCache.put("LinksUpToDate", new LinksUpToDateHandler(this, null));
        handlerCache.put("SharedDoc", new SharedDocHandler(this, null));
        handlerCache.put("HyperlinksChanged", new HyperlinksChangedHandler(this, null));
        handlerCache.put("AppVersion", new AppVersionHandler(this, null));
    }

    @Override
    protected XmlElementHandler createHandler(String localName) {
        // Names matched here get a new handler on each call; equals is called on localName, so it
        // must not be null.
        if (localName.equals("vector")) {
            return new VectorHandler(this, null);
        } else if (localName.equals("variant")) {
            return new VariantHandler(this, null);
        } else if (localName.equals("lpstr")) {
            return new LpstrHandler(this, null);
        } else if (localName.equals("i4")) {
            return new I4Handler(this, null);
        } else {
            // Any unlisted name yields null here, including the top-level names bound in
            // initHandlers.
            return null;
        }
    }

    @Override
    public String getMainNamespace() {
        // The namespace this reader reports as the main one for the part.
        return "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
    }

    static Workbook getDocument(ExtendedPropertiesReader reader) {
        return reader.document;
    }


    /** The workbook's summary information, made when it has none yet. */
    static SummaryInformation getSummaryInformation(ExtendedPropertiesReader reader) {
        // Stores an empty SummaryInformation only when the workbook has none, then reads the set
        // back from the workbook rather than returning the new object directly.
        if (reader.document.getSummaryInformation() == null) {
            reader.document.setSummaryInformation(new SummaryInformation());
        }
        return reader.document.getSummaryInformation();
    }

    /** The workbook's document summary information, made when it has none yet. */
    static DocumentSummaryInformation getDocumentSummaryInformation(ExtendedPropertiesReader reader) {
        // Follows the same pattern as above for the document summary information.
        if (reader.document.getDocumentSummaryInformation() == null) {
            reader.document.setDocumentSummaryInformation(new DocumentSummaryInformation());
        }
        return reader.document.getDocumentSummaryInformation();
    }

    /** The root element. */
    static class PropertiesRootHandler extends ExtendedPropertiesHandler {
        PropertiesRootHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            // Passes null where the base expects a marker, whatever was given.
            super(reader, null);
        }
    }

    /** The application that wrote the file. */
    static class ApplicationHandler extends CharactersHandler {
        ApplicationHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class DocSecurityHandler extends BlankElementHandler {
        DocSecurityHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class ScaleCropHandler extends BookNoOpHandler {
        ScaleCropHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class HeadingPairsHandler extends EmptyCoreHandler {
        HeadingPairsHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class TitlesOfPartsHandler extends EmptyExtendedHandler {
        TitlesOfPartsHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            // This base takes the reader alone, with no marker argument; the same holds for
            // HyperlinksChangedHandler and VariantHandler.
            super(reader);
        }
    }

    /** Not kept. */
    static class LinksUpToDateHandler extends EmptyStartHandler {
        LinksUpToDateHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class SharedDocHandler extends EmptyStartHandlerB {
        SharedDocHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class HyperlinksChangedHandler extends ExtendedPropertiesNoopHandler {
        HyperlinksChangedHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** Not kept. */
    static class AppVersionHandler extends IgnoredElementHandler {
        AppVersionHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class VectorHandler extends IgnoredElementHandler6 {
        VectorHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            // Built through createHandler, so each vector element gets its own instance.
            super(reader, null);
        }
    }

    /** Not kept. */
    static class VariantHandler extends IgnoredPropertiesElementHandler {
        VariantHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** Not kept. */
    static class LpstrHandler extends NoOpStartHandler {
        LpstrHandler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            super(reader, null);
        }
    }

    /** Not kept. */
    static class I4Handler extends NoopKuHandler {
        I4Handler(ExtendedPropertiesReader reader, SyntheticMarker marker) {
            // The marker is dropped here too; only the reader reaches NoopKuHandler.
            super(reader, null);
        }
    }
}
