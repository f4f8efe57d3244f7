/*
 * SAX content handler that routes each start and end element, by name, to an ElementHandler from a
 * map built by initHandlers. All character data goes to the handler stored under thinkfree:t. The
 * parser owns a fresh Workbook in debug mode and a current sheet chosen by selectSheet. Handlers
 * reach both through the static getDocument and getCurrentSheet accessors. selectSheet must run
 * before sheet-level elements such as dimension arrive, since their handlers dereference the
 * current sheet.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.ElementHandler;
import com.tf.common.openxml.XmlContentHandler;
import com.tf.cvcalc.ctrl.filter.xlsx.XlsxPackageParser;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XlsxSheetParser implements XmlContentHandler{

    private static final boolean DEBUG_ENABLED = true;
    
    private XlsxPackageParser importer;
    /**
     * Raw map from element name to handler, so every lookup is cast to ElementHandler.
     */
    private HashMap handlers;
    private Stack elementStack;
    int fontIndex;
    
    private Workbook document = new Workbook();
    private Sheet currentSheet;
    
    public XlsxSheetParser(XlsxPackageParser importer) {
        document.setDebugMode(DEBUG_ENABLED);
        
        this.importer = importer;
        
        this.initHandlers();
    }
    
    /**
     * Workbook, shared-string and worksheet names share one map, so a repeated key replaces the
     * earlier handler. phoneticPr is put twice, and the second instance is the one kept.
     */
    public void initHandlers() {
        handlers = new HashMap();
        handlers.put("workbook", new WorkbookElementHandler2(this));
        handlers.put("fileVersion", new FileVersionHandler(this));
        handlers.put("sheets", new WorkbookElementHandler(this));
        handlers.put("sheet", new SheetHandler(this));
        handlers.put("calcPr", new CalcPrHandler(this));
        
        handlers.put("sst", new SharedStringCountHandler(this));
        handlers.put("si", new SharedStringTableHandler(this));
        handlers.put("t", new SharedStringItemHandler(this));
        handlers.put("phoneticPr", new PhoneticPrHandler(this));
        // characters() fetches this entry for every text chunk without a null check, so removing
        // it makes any text event fail with NullPointerException.
        handlers.put("thinkfree:t", new RootElementHandler(this));
        
        handlers.put("worksheet", new CleanupHandler(this));
        handlers.put("dimension", new DimensionHandler(this));
        handlers.put("sheetViews", new EmptyTagHandler3(this));
        handlers.put("sheetView", new SheetViewsElementHandler(this));
        handlers.put("pane", new PaneHandler(this));
        handlers.put("selection", new SelectionHandler(this));
        handlers.put("sheetFormatPr", new EmptyTagHandler2(this));
        handlers.put("sheetData", new EmptyTagHandler(this));
        handlers.put("row", new RowHandler(this));
        handlers.put("c", new CellHandler(this));
        handlers.put("v", new EmptyTagHandler4(this));
        handlers.put("f", new FormulaHandler(this));
        handlers.put("phoneticPr", new PhoneticPrHandler(this));
        handlers.put("pageMargins", new PageMarginsHandler(this));
        handlers.put("pageSetup", new PageSetupHandler(this));
    }
    
    /**
     * Makes the sheet at index both the workbook's active sheet and the target that later
     * sheet-level handlers read.
     */
    public void selectSheet(int index) {
        document.setActiveSheet(index);
        currentSheet = document.getSheet(index);
    }
    
    /**
     * Unregistered names are only logged, so unknown elements are skipped without failing the
     * parse. The handler receives the element name, not the namespace uri, as its first argument.
     */
    public void startElement(String uri, String name, Attributes attrs) throws SAXException {
        ElementHandler h = (ElementHandler) handlers.get(name);
        if (h != null)
            h.onStartElement(name, attrs);
        else
            DebugLog.log(LogCategory.CALC, "[[Unhandled Tag : " + name + "]]", null);
    }
    
    /**
     * End events for unregistered names are dropped without a log entry, unlike start events.
     */
    public void endElement(String uri, String name) throws SAXException {
        ElementHandler h = (ElementHandler) handlers.get(name);
        if (h != null)
            h.endElement(name);
    }
    
    /**
     * Every text chunk goes to the thinkfree:t handler as the first argument of onStartElement
     * with null attributes, whatever element encloses it.
     */
    public void characters(String text) throws SAXException {
        ElementHandler h = (ElementHandler) handlers.get("thinkfree:t");
        h.onStartElement(text, null);
    }

    //Font
    public void beginFont(String localName, Attributes atts) {
        // Resets fontIndex to 0; the two attribute lookups that follow do not change any state.
        fontIndex = 0;
        atts.getValue("fontId");
        atts.getValue("type");
    }
    
    
    /**
     * Static accessors let package classes such as DimensionHandler read the parser's private
     * workbook and sheet through the parser they hold.
     */
    static Workbook getDocument(XlsxSheetParser xlsxSheetParser) {
        return xlsxSheetParser.document;
    }
    
    static Sheet getCurrentSheet(XlsxSheetParser xlsxSheetParser) {
        return xlsxSheetParser.currentSheet;
    }
    
}
