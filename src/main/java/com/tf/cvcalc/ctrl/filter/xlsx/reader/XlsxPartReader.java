package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.XmlContentHandler;
import com.tf.common.openxml.exceptions.OpenXmlParseException;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads one part of an .xlsx package (a ZIP file) with SAX. Each element goes, by its local name, to the
 * {@link XmlElementHandler} that {@link #initHandlers()} put into {@link #handlerCache} or that
 * {@link #createHandler(String)} makes when the name is first met; the elements of a namespace given to
 * {@link #registerHandler(String, XmlContentHandler)} go to that handler instead. The part's relationships
 * ({@code _rels/NAME.rels}) are read when the reader is made, and {@link #loadRelatedPart} makes the reader
 * of a related part through the {@link RelationshipPartFactory}.
 */
public abstract class XlsxPartReader implements XmlContentHandler {

    /** The handlers of the part's elements, by local name. */
    protected Map<String, XmlElementHandler> handlerCache = new HashMap<>();

    /** The handlers of whole namespaces, by namespace URI. */
    protected Map<String, XmlContentHandler> namespaceHandlers = new HashMap<>();

    /** The same map under the names some readers use. */
    protected Map<String, XmlContentHandler> extraHandlers = namespaceHandlers;
    protected Map<String, XmlContentHandler> handlersByNamespace = namespaceHandlers;
    protected Map<String, XmlContentHandler> handlerMap = namespaceHandlers;

    /** The local names of the open elements; the element being handled is on top. */
    protected Stack<String> nameStack = new Stack<>();

    /** The same stack under the name some handlers use. */
    protected Stack<String> pathStack = nameStack;

    private final Stack<String> namespaceStack = new Stack<>();

    protected ZipFile zipFile;

    /** The reader of the part this part is related from, or null for the package itself. */
    protected XlsxPartReader parentReader;

    /** The folder of the part inside the package, with its trailing slash ({@code xl/}). */
    protected String basePath = "";

    /** The part's file name inside {@link #basePath}. */
    protected String partName;

    /** The part's relationships, or null when it has none. */
    protected CT_Relationships relationships;

    private RelationshipPartFactory state;
    private boolean handlersReady;

    /** A reader of no part. */
    protected XlsxPartReader() {
    }

    /**
     * A reader of the part at {@code partPath} in the package; reads the part's relationships.
     *
     * @throws XlsxIoException when the relationships cannot be read
     */
    protected XlsxPartReader(XlsxPartReader parent, ZipFile zipFile, String partPath) throws XlsxIoException {
        this.parentReader = parent;
        this.zipFile = zipFile;
        setPartPath(partPath);
    }

    /** Puts the handlers of the part's elements into {@link #handlerCache}; called once, at the first element. */
    protected abstract void initHandlers();

    /** The handler of an element that {@link #initHandlers()} did not register, or null to skip it. */
    protected abstract XmlElementHandler createHandler(String name);

    /** Sets {@link #basePath} and {@link #partName} from the part's path, then reads its relationships. */
    protected void setPartPath(String partPath) throws XlsxIoException {
        int slash = partPath.lastIndexOf('/');
        basePath = partPath.substring(0, slash + 1);
        partName = partPath.substring(slash + 1);
        loadRelationships();
    }

    /** Reads {@code BASE/_rels/NAME.rels} into {@link #relationships}, when the package has it. */
    protected void loadRelationships() throws XlsxIoException {
        String relsPath = basePath + "_rels/" + partName + ".rels";
        ZipEntry entry = zipFile.getEntry(relsPath);
        if (entry != null) {
            RelationshipsPart relsPart = new RelationshipsPart(this, zipFile, relsPath, entry);
            relsPart.parsePart();
            relationships = relsPart.getRelationships();
            try {
                parseRelationships(relationships, getRelationshipTypes());
            } catch (OpenXmlParseException e) {
                DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            }
        }
    }

    /**
     * Checks the part's relationships once they are read; {@code types} are the relationship types whose
     * targets lie outside the package. Nothing to check by default.
     */
    protected void parseRelationships(CT_Relationships rels, List types) throws OpenXmlParseException {
    }

    /** The relationship types of this part whose targets lie outside the package. */
    protected List getRelationshipTypes() {
        return Collections.emptyList();
    }

    /** The part's content. */
    protected InputStream openPartStream() throws IOException {
        ZipEntry entry = zipFile.getEntry(basePath + partName);
        if (entry == null) {
            throw new FileNotFoundException(basePath + partName);
        }
        return zipFile.getInputStream(entry);
    }

    /**
     * Parses the part, handing its elements to their handlers.
     *
     * @return false when the part cannot be read or is not well-formed XML
     */
    public boolean parsePart() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try (InputStream in = openPartStream()) {
            factory.newSAXParser().parse(in, new DefaultHandler() {
                private final StringBuilder text = new StringBuilder();

                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes)
                        throws SAXException {
                    flushText();
                    XlsxPartReader.this.startElement(uri, localName, attributes);
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    flushText();
                    XlsxPartReader.this.endElement(uri, localName);
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    text.append(ch, start, length);
                }

                private void flushText() throws SAXException {
                    if (text.length() > 0) {
                        String chars = text.toString();
                        text.setLength(0);
                        XlsxPartReader.this.characters(chars);
                    }
                }
            });
            return true;
        } catch (IOException | SAXException | ParserConfigurationException e) {
            DebugLog.logError(LogCategory.CALC, basePath + partName + ": " + e.getMessage(), e);
            return false;
        }
    }

    /** An element starts: it goes on {@link #nameStack}, then to its handler. */
    @Override
    public void startElement(String namespace, String localName, Attributes attributes) throws SAXException {
        nameStack.push(localName);
        namespaceStack.push(namespace);
        dispatchStart(namespace, localName, attributes);
    }

    /** An element ends: its handler is told, then it leaves {@link #nameStack}. */
    @Override
    public void endElement(String namespace, String localName) throws SAXException {
        dispatchEnd(namespace, localName);
        nameStack.pop();
        namespaceStack.pop();
    }

    /** The text of the element on top of {@link #nameStack}. */
    @Override
    public void characters(String text) throws SAXException {
        dispatchText(text);
    }

    /** Hands an element's start to the handler of its namespace, else to the handler of its name. */
    public void dispatchStart(String namespace, String localName, Attributes attributes) throws SAXException {
        XmlContentHandler namespaceHandler = namespaceHandlers.get(namespace);
        if (namespaceHandler != null) {
            namespaceHandler.startElement(namespace, localName, attributes);
            return;
        }
        XmlElementHandler handler = getHandler(localName);
        if (handler != null) {
            handler.startElement(localName, attributes);
        }
    }

    /** Hands an element's end to the handler that had its start. */
    public void dispatchEnd(String namespace, String localName) throws SAXException {
        XmlContentHandler namespaceHandler = namespaceHandlers.get(namespace);
        if (namespaceHandler != null) {
            namespaceHandler.endElement(namespace, localName);
            return;
        }
        XmlElementHandler handler = getHandler(localName);
        if (handler != null) {
            handler.endElement(localName);
        }
    }

    /** Hands text to the handler of the element on top of {@link #nameStack}. */
    public void dispatchText(String text) throws SAXException {
        if (nameStack.isEmpty()) {
            return;
        }
        XmlContentHandler namespaceHandler = namespaceHandlers.get(namespaceStack.peek());
        if (namespaceHandler != null) {
            namespaceHandler.characters(text);
            return;
        }
        XmlElementHandler handler = getHandler(nameStack.peek());
        if (handler != null) {
            handler.characters(text);
        }
    }

    private XmlElementHandler getHandler(String localName) {
        if (!handlersReady) {
            initHandlers();
            handlersReady = true;
        }
        XmlElementHandler handler = handlerCache.get(localName);
        if (handler == null) {
            handler = createHandler(localName);
            if (handler != null) {
                handlerCache.put(localName, handler);
            }
        }
        return handler;
    }

    /** Sends every element of a namespace, with its text, to one handler. */
    protected void registerHandler(String namespace, XmlContentHandler handler) {
        namespaceHandlers.put(namespace, handler);
    }

    /** The parent of the element being handled, or "" at the root. */
    public String getParentName() {
        return nameStack.size() < 2 ? "" : nameStack.get(nameStack.size() - 2);
    }

    /** The grandparent of the element being handled, or "" above the root. */
    public String getGrandparentName() {
        return nameStack.size() < 3 ? "" : nameStack.get(nameStack.size() - 3);
    }

    /** The parent of the element being handled: {@link #getParentName()} under the other names handlers call. */
    public String getElementName() {
        return getParentName();
    }

    public String getParentElementName() {
        return getParentName();
    }

    public String getParentElement() {
        return getParentName();
    }

    public String getParentTag() {
        return getParentName();
    }

    public String getCurrentElement() {
        return getParentName();
    }

    /** The grandparent of the element being handled: {@link #getGrandparentName()} under its other names. */
    public String getGrandParentName() {
        return getGrandparentName();
    }

    public String getGrandparentElementName() {
        return getGrandparentName();
    }

    /** The namespace of the part's root element. */
    public String getMainNamespace() {
        return "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    }

    public String getBasePath() {
        return basePath;
    }

    /** The part's relationships, or null when it has none. */
    public CT_Relationships getRelationships() {
        return relationships;
    }

    public ZipFile getZipFile() {
        return zipFile;
    }

    /**
     * Makes the reader of a related part, named by the id of its relationship or, failing that, by the
     * relationship's type (the first of that type).
     *
     * @return the reader, not parsed yet, or null when there is no such relationship or no reader for it
     */
    protected XlsxPartReader loadRelatedPart(Workbook book, String relation, Sheet sheet) throws XlsxIoException {
        if (relationships == null) {
            return null;
        }
        CT_Relationship relationship = relationships.getByID(relation);
        if (relationship == null) {
            CT_Relationship[] ofType = relationships.getByType(URI.create(relation));
            if (ofType == null) {
                return null;
            }
            relationship = ofType[0];
        }
        return getState().createPart(book, this, zipFile, relationship.getType(), relationship.getTarget(), sheet);
    }

    /** {@link #loadRelatedPart} under the other names readers and handlers call. */
    protected XlsxPartReader openPartReader(Workbook book, String relation, Sheet sheet) throws XlsxIoException {
        return loadRelatedPart(book, relation, sheet);
    }

    protected XlsxPartReader createSubPart(Workbook book, String relation, Sheet sheet) throws XlsxIoException {
        return loadRelatedPart(book, relation, sheet);
    }

    protected XlsxPartReader createRelatedReader(Workbook book, String relation, Sheet sheet) throws XlsxIoException {
        return loadRelatedPart(book, relation, sheet);
    }

    /** The reader of a part related to the sheet's part; the sheet id does not matter to the lookup. */
    protected XlsxPartReader readPart(int sheetId, String relation, Sheet sheet) throws XlsxIoException {
        return loadRelatedPart(sheet.getBook(), relation, sheet);
    }

    /** The factory that makes the readers of related parts: the parent's, unless one was set. */
    protected RelationshipPartFactory getState() {
        if (state == null) {
            state = parentReader != null ? parentReader.getState() : new RelationshipPartFactory();
        }
        return state;
    }

    protected void setState(RelationshipPartFactory factory) {
        state = factory;
    }

    /** The formula compiler for the part's formulas: the one of the reader it is related from. */
    public FormulaParser getFormulaContext() {
        return parentReader != null ? parentReader.getFormulaContext() : null;
    }

    /** The host program's context: the one of the reader this part is related from. */
    protected HostContext getHostContext() {
        return parentReader != null ? parentReader.getHostContext() : null;
    }

    protected void setHostContext(HostContext context) {
    }

    /** Notes a feature of the package the reader met (a numbered flag); readers that count them override it. */
    public void setFlag(int flag) {
    }

    /** Notes a sheet id the reader met; readers that count them override it. */
    public void setIndex(int index) {
    }

    /** Reads the part (= parsePart(); the worksheet's drawing handler calls it under this name). */
    public boolean read() {
        return parsePart();
    }
}
