package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

public class ExtendedPropertiesReader extends XlsxPartReader {

    private Workbook document;

    public ExtendedPropertiesReader(Workbook document, XlsxPartReader parentReader, ZipFile zFile, String fileName) throws XlsxIoException {
        super(parentReader, zFile, fileName);
        this.document = document;
    }

    @Override
    protected void initHandlers() {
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
        if (localName.equals("vector")) {
            return new VectorHandler(this, null);
        } else if (localName.equals("variant")) {
            return new VariantHandler(this, null);
        } else if (localName.equals("lpstr")) {
            return new LpstrHandler(this, null);
        } else if (localName.equals("i4")) {
            return new I4Handler(this, null);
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

}
