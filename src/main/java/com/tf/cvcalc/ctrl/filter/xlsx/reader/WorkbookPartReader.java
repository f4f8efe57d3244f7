/*
 * Reads workbook.xml and then the parts that hang off it. The constructor sets up an en-US formula
 * context, and initHandlers and createHandler map workbook element names to handlers. parsePart
 * parses the workbook element tree, then the theme, style sheet and shared strings parts, and last
 * each worksheet reader in list order. Sheet handlers reach the private sheet list and
 * loadSheetReader through the static accessors at the end. The reader also passes setFlag and
 * setIndex on to its parent reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.ImportFilter;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.FormulaFactory;
import com.tf.cvcalc.doc.formula.FormulaParseContext;

/**
 * 이 클래스는 워크북과 그 하위 요소들을 파싱하도록 되어 있습니다.
 * 
 * WorkbookPartReader 클래스의 근본적인 목적은 워크북을 파싱하는 책임을 갖고 있다.
 * workbook.xml 을 파싱하는걸 담당한다.
 * 
 */
public class WorkbookPartReader
    extends XlsxPartReader
    implements ImportFilter {

    /**
     * Workbook 정보
     */
    protected Workbook workbook;
    
    /**
     * 워크시트 리스트
     */
    private List sheetReaders;
    private ArrayList cachedList;
    
    /**
     * 수식파서
     */
    protected FormulaParseContext formulaContext;
    
    /**
     * Counts the worksheet parts parsed so far in parsePart; getProcessedCount exposes it, e.g. 2
     * while the third sheet is being read.
     */
    private int processedCount = 0;
    
    ArrayList sheetEntries = new ArrayList<>();
    
    public WorkbookPartReader(
        Workbook aBook, XlsxPartReader aParentReader,
        ZipFile zipFile, String path) throws XlsxIoException {
        super(aParentReader, zipFile, path);
        workbook = aBook;
        // Built here so getFormulaContext is ready before parsePart runs.
        initFormulaContext();
    }
    
    /**
     * This method and createFormulaFactory run from the constructor, so overrides execute before
     * the subclass's own fields are initialized.
     */
    protected void initFormulaContext() {
        // formula parsing context 설정.
        formulaContext = new FormulaParseContext (workbook, 
                createFormulaFactory(workbook), false,
                new Locale("en", "US"));
    }
    
    protected FormulaFactory createFormulaFactory(Workbook workbook) {
        return new XlsxFormulaFactory(workbook);
    }
    
    @Override
    public FormulaParseContext getFormulaContext() {
        return formulaContext;
    }

    @Override
    protected void initHandlers() {
        // Each listed element name gets one handler instance, created once here.
        handlerCache.put("workbook", new WorkbookElementHandler(this, null));
        handlerCache.put("fileVersion", new ElementIgnoreHandler(this, null));
        
        handlerCache.put("workbookPr", new DateSystemHandler(this, null));
        
        handlerCache.put("bookViews", new GroupHandler(this, null));
        handlerCache.put("workbookView", new SheetViewReader(this, null));
        
        // sheet group
        handlerCache.put("sheets", new SheetListHandler(this, null));
        handlerCache.put("sheet", new SheetEntryHandler(this, null));
        
        
        handlerCache.put("calcPr", new CalcPrBodyHandler(this, null));
    }

    @Override
    public boolean parsePart() {
        // A failed workbook parse stops here, before the theme, styles, shared strings or sheets
        // are read.
        if (!super.parsePart()) {
            return false;
        }
        
        DrawingPartReader theme;
        
        com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings cs = null;        
        
        // The theme, style sheet and shared strings share one try, so an XlsxIoException while
        // loading the theme also skips styles and shared strings; the error is logged and the
        // sheets are still parsed.
        try {
            // theme
            theme = (DrawingPartReader)loadRelatedPart(
                    workbook, XlsxReaderResource.themeRel.toString(), null);
            // A missing theme part leaves cs null, and every sheet reader then gets null chart
            // settings.
            if (theme != null) {
                theme.parsePart();
                cs = theme.getChartSettings();
                workbook.setChartSettings(cs);
            }
            
            // style sheet
            StyleSheetReader aStyleSheetRdr = (StyleSheetReader)loadRelatedPart(
                    workbook, XlsxReaderResource.stylesRel.toString(), null);
            if (aStyleSheetRdr != null)
            aStyleSheetRdr.parsePart();

            // shared strings
            // SharedStrings part가 없는 문서도 있다.
            SharedStringsHandler aSSRdr;            
            aSSRdr = (SharedStringsHandler)loadRelatedPart(
                    workbook, XlsxReaderResource.sharedStringsRel.toString(), null);
            if (aSSRdr != null) {
                aSSRdr.parsePart();
            }
            
        } catch (XlsxIoException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
        }

        // worksheet part들을 순서대로 파싱한다.
        for (int i = 0; i < sheetReaders.size(); i++) {
            
            WorksheetReader aPartReader = (WorksheetReader)sheetReaders.get(i);
            aPartReader.setChartSettings(cs);
            
            {
                aPartReader.parsePart();   
            }
            processedCount++;
        }
        
        // memory clear
        workbook.setChartSettings((com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings)null);
        return true;
    }

    @Override
    protected XmlElementHandler createHandler(String nameSpace) {
        // The parameter holds an element name. definedNames, definedName, externalReferences and
        // externalReference each get a new handler per call, and any other name gives null.
        if (nameSpace.equals("definedNames")) {
            return new DefinedNamesHandler(this, null);
        } else if (nameSpace.equals("definedName")) {
            return new DefinedNameHandler(this, null);
        } else if (nameSpace.equals("externalReferences")) {
            return new ExternalReferencesHandler(this, null);
        } else if (nameSpace.equals("externalReference")) {
            return new ExternalReferenceHandler(this, null);
        }
        return null;
    }

    /** 워크북의 시트정보를 담은 WSReader를 구한다. */
    private WorksheetReader loadSheetReader(
            Workbook workbook, Attributes aAttrs) {
        
        WorksheetReader ret;
        ret = null;
        // An empty r:id yields a bare WorksheetReader with no part loaded; any other value, null
        // included, goes to loadSheetPart, and a load failure is logged.
        if ("".equals(aAttrs.getValue("r:id"))) {
            ret = new WorksheetReader();
        } else {
            try {
                // Sheet Tuple의 relationship id값인 "r:id" 으로 해당 Worksheet xml 파일을 파싱함
                ret = loadSheetPart(workbook, aAttrs.getValue("r:id"), null);
            } catch (XlsxIoException e) {
                DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            }
        }
        
        // sheet part를 읽지 못한 경우 null을 반환한다.
        return ret;
    }
    
    /** sheet part를 파싱해서 WorkSheetReader를 얻어 온다. */
    protected WorksheetReader loadSheetPart(
            Workbook workbook, String relId, Sheet sheet)
            throws XlsxIoException {
        // Resolves relId through loadRelatedPart and casts the result to WorksheetReader.
        return (WorksheetReader) loadRelatedPart(workbook,
                relId, null);
    }

    /***************************************************** getters/setters */
    /**
     * 워크북을 리턴한다.
     */
    public Workbook getWorkbook() {
        return workbook;
    }

    public int getSheetCount() {
        // Returns 100 while no sheet list has been set.
        return (sheetReaders != null) ? sheetReaders.size() : 100;
    }

    public int getBaseOffset() {
        return 0;
    }

    public int getProcessedCount() {
        return processedCount;
    }
    
    @Override
    public void setFlag(int flag) {
        // Flags and indexes are forwarded to the parent reader rather than kept here.
        parentReader.setFlag(flag);
    }
    
    @Override
    public void setIndex(int index) {
        parentReader.setIndex(index);
    }

    // accessors used by the workbook element handlers
    static List setSheetReaders(WorkbookPartReader reader, List sheetReaders) {
        reader.sheetReaders = sheetReaders;
        return sheetReaders;
    }

    static List getSheetReaders(WorkbookPartReader reader) {
        return reader.sheetReaders;
    }

    /**
     * Lets same-package code call the private loadSheetReader.
     */
    static WorksheetReader loadSheetReaderFor(WorkbookPartReader reader, Workbook workbook, Attributes aAttrs) {
        return reader.loadSheetReader(workbook, aAttrs);
    }
}
