/*
 * Receives SAX events for a spreadsheet XML document and passes each one to a delegate handler
 * chosen from the first element seen. If that root element is named Workbook (in any case) and is
 * in the Office spreadsheet namespace, the delegate is an ExcelXmlHandler; any other root gets a
 * SpreadsheetXmlHandler built with true. Every later element start, element end and character
 * chunk goes to that same delegate, which also keeps an element stack through push and pop, and
 * endDocument asks the delegate to finish the document.
 */
package com.tf.cvcalc.ctrl.filter.xml;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.Workbook;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SpreadsheetXmlHandler2 extends DefaultHandler implements XmlSpreadsheetTags {

    private Workbook document;
    private SpreadsheetXmlHandler parser;

    public SpreadsheetXmlHandler2(Workbook spreadsheet) {
        super();
        this.document = spreadsheet;
    }

    public SpreadsheetXmlHandler getParser() {
        return parser;
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        super.processingInstruction(target, data);
    }

    @Override
    public void startDocument() throws SAXException {
        DebugLog.log(LogCategory.CALC, ">>>> XML Parsing begins...");
    }

    @Override
    public void endDocument() throws SAXException {
        DebugLog.log(LogCategory.CALC, ">>>> XML Parsing end.");
        parser.finishDocument();
    }

    @Override
    public void startElement(String uri, String localName, String rName, Attributes attributes) throws SAXException {

        // The delegate is created only once, from the root element, and every nested element
        // reuses it.
        if (null == parser) {

            boolean isExcel = isWorkbookElement(uri, localName, attributes);

            parser = createParser(isExcel, document);
        }

        // The element is pushed before the delegate's startElement and popped only after its
        // endElement, so it stays on the stack during both calls.
        parser.pushElement(uri, localName, attributes);
        parser.startElement(uri, localName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {        
        parser.endElement (uri, localName);
        parser.popElement ();  // remove this last closed element from stack
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may split one text node across several calls, and each chunk is passed on as its own
        // string.
        String str = new String(ch, start, length);
        parser.setCharacters(str);
    }

    protected SpreadsheetXmlHandler createParser(boolean bExcelML, Workbook doc) {
        SpreadsheetXmlHandler xmlHandler;

        if (bExcelML) {
            xmlHandler = new ExcelXmlHandler(doc);
        } else {
            xmlHandler = new SpreadsheetXmlHandler(doc, true);
        }

        return xmlHandler;
    }

    private boolean isWorkbookElement(String uri, String localName, Attributes attributes) {
        if (localName.equalsIgnoreCase("Workbook") == false) {
            return false;
        }

        // A Workbook root in any other namespace, or in none, is not treated as Excel XML.
        if (uri != null && uri.equalsIgnoreCase("urn:schemas-microsoft-com:office:spreadsheet")) {
            return true;
        }

        return false;
    }
}
