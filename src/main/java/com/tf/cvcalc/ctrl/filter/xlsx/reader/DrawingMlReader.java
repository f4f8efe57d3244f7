/*
 * Reads a DrawingML part by mapping element local names to handlers. The graphic and graphicData
 * handlers are put in the handler cache, and createHandler makes a new handler for text body,
 * paragraph and transform elements each time it is called. The reader holds the Sheet set through
 * setDocument. Flag and index settings are passed to the parent reader instead of being kept here.
 * The SAX callbacks only forward to the base reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;

public class DrawingMlReader extends XlsxPartReader {

    /**
     * Package-visible so the handlers in this package can reach it; null until setDocument is
     * called.
     */
    Sheet document;
    
    /**
     * Leaves document null; setDocument supplies it.
     */
    public DrawingMlReader(XlsxPartReader reader, ZipFile zipFile, String partPath) throws XlsxIoException {
        super(reader, zipFile, partPath);
    }

    public Sheet getDocument() {
        return document;
    }
    
    public void setDocument(Sheet document) {
        this.document = document;
    }
    
    @Override
    protected XmlElementHandler createHandler(String localName) {
        DrawingMlReader drawingMlreader = this;
        XmlElementHandler handler = null;
        
        // A null or empty name gets no handler, and so does any name not listed below, such as
        // spPr.
        if(localName == null || localName.length() == 0) {
            return null;
        } else if(localName.equals("bodyPr")) {
            handler = new BodyPropertiesHandler(drawingMlreader, null);
        } else if(localName.equals("lstStyle")) {
            handler = new PassThroughHandler4(drawingMlreader, null);
        } else if(localName.equals("p")) {
            handler = new PassThroughHandler5(drawingMlreader, null);
        } else if(localName.equals("pPr")) {
            handler = new NoopDvHandler(drawingMlreader, null);
        } else if(localName.equals("defRPr")) {
            handler = new PassThroughHandler(drawingMlreader, null);
        } else if(localName.equals("endParaRPr")) {
            handler = new PassThroughHandler2(drawingMlreader, null);
        } else if(localName.equals("ext")) { 
            handler = new IgnoredDvTagHandler(drawingMlreader, null);
        } else if(localName.equals("off")) {
            handler = new DrawingNoOpHandler(drawingMlreader, null);
        } else if(localName.equals("xfrm")) {
            handler = new PassThroughHandler6(drawingMlreader, null);
        }
        
        return handler;
    }
    
    @Override
    protected void initHandlers() {
        DrawingMlReader reader = this;
        handlerCache.put("graphic", new DefaultElementHandler(reader, null));
        handlerCache.put("graphicData", new PassThroughHandler4(reader, null));
    }
    
    @Override
    public void characters(String s)
            throws SAXException {
        super.characters(s);
    }

    @Override
    public void endElement(String s, String s1)
            throws SAXException {
        super.endElement(s, s1);
    }

    @Override
    public String getMainNamespace() {
        // The DrawingML main namespace URI for this part.
        return "http://schemas.openxmlformats.org/drawingml/2006/main";
    }

    @Override
    public void startElement(String s, String s1, Attributes attributes)
            throws SAXException {
        super.startElement(s, s1, attributes);
    }

    @Override
    public void setFlag(int i) {
        // Forwards to the parent reader, so flags and indexes set while this part is read land on
        // the reader that opened it.
        parentReader.setFlag(i);
    }

    @Override
    public void setIndex(int i) {
        parentReader.setIndex(i);
    }


}
