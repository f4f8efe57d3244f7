package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.FormatConverter;
import com.tf.cvcalc.base.format.StyleSheetData;
import com.tf.cvcalc.base.format.FormatBuilder;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.NumberFormatTable;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.doc.formula.FormulaManager;
import com.tf.io.XFile;
import com.tf.ole.compatibility.ReservedObject;
import com.tf.ole.property.DocumentSummaryInformation;
import com.tf.ole.property.SummaryInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A workbook: its sheets, its shared strings, its cell formats and its number format codes.
 */
public class Workbook extends Document {

    private static final int MAX_ROW = 65535;
    private static final int MAX_COLUMN = 255;

    private final List<Sheet> sheets = new ArrayList<>();
    private int activeSheet;
    private int mode;
    private SharedStringTable sharedStrings;
    private FormatTable xfTable;
    private NumberFormatTable numberFormats;
    private final FormulaManager formulaManager = new FormulaManager(this);
    private boolean debugMode;
    private FontTable fontTable;
    private Palette palette;
    private ImageStore imageStore;
    private final Map<String, ReservedObject> embeddedObjects = new HashMap<>();
    private WorkbookSettings settings;
    private ExternalBookTable externalBooks;
    private SheetRefTable sheetRefTable;
    private DefinedNames definedNames;
    private XFile documentContext;
    private SummaryInformation summaryInformation;
    private DocumentSummaryInformation documentSummaryInformation;
    private com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings chartSettings;
    private boolean windowProtected;
    private boolean protectedStructure;
    private boolean revisionsProtected;
    private int passwordHash;
    private int revisionsPasswordHash;
    private boolean backup;
    private boolean useSelfs;
    private int country;
    private int firstVisibleTab;
    private int maxTabId;

    public Workbook() {
        reset();
    }

    /** Empties the workbook: one sheet, no strings, the default cell format and font. */
    public void reset() {
        sheets.clear();
        sheets.add(new Sheet(this, "Sheet1"));
        activeSheet = 0;
        sharedStrings = new SharedStringTable();
        xfTable = new FormatTable();
        xfTable.add(new CellFormat());
        numberFormats = new NumberFormatTable();
        fontTable = new FontTable();
        fontTable.add(new TextFormat());
        palette = new Palette();
        imageStore = new ImageStore();
        embeddedObjects.clear();
        settings = new WorkbookSettings();
        externalBooks = new ExternalBookTable(this);
        sheetRefTable = new SheetRefTable();
        definedNames = new DefinedNames();
        summaryInformation = null;
        documentSummaryInformation = null;
    }

    /**
     * Empties the font, cell-format and number-format tables, for a filter that fills them from a file; the
     * sheets, strings and other content stay.
     */
    public void initialize() {
        xfTable = new FormatTable();
        numberFormats = new NumberFormatTable();
        fontTable = new FontTable();
    }

    /** Starts a filter's import into the workbook. */
    public void beginLoad() {
        setMode(1);
    }

    /** Sets what the workbook is opened for; 1 while a filter imports into it. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSheetCount() {
        return sheets.size();
    }

    /** The number of sheets. */
    @Override
    public int getCount() {
        return getSheetCount();
    }

    public Sheet getSheet(int index) {
        return sheets.get(index);
    }

    /** Puts these sheets in place of the workbook's sheets. */
    public void setSheets(List<Sheet> newSheets) {
        sheets.clear();
        sheets.addAll(newSheets);
    }

    public Sheet getActiveSheet() {
        return sheets.get(activeSheet);
    }

    public void setActiveSheet(int activeSheet) {
        this.activeSheet = activeSheet;
    }

    public int getMaxRow() {
        return MAX_ROW;
    }

    public int getMaxColumn() {
        return MAX_COLUMN;
    }

    public SharedStringTable getSharedStrings() {
        return sharedStrings;
    }

    public int addString(String text) {
        return sharedStrings.add(createText(text));
    }

    public SharedStringEntry createText(String text) {
        return new SharedStringEntry(text, null);
    }

    /** The cell formats that cells refer to by index. */
    public FormatTable getXfTable() {
        return xfTable;
    }

    public NumberFormatTable getNumberFormats() {
        return numberFormats;
    }

    public FormulaManager getFormulaManager() {
        return formulaManager;
    }

    /** Whether the workbook is loaded for debugging. */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public FontTable getFontTable() {
        return fontTable;
    }

    /** The images of the workbook's pictures. */
    public ImageStore getImageStore() {
        return imageStore;
    }

    /** The objects embedded in the workbook, kept as they are, by the name of their storage in the file. */
    public Map<String, ReservedObject> getEmbeddedObjects() {
        return embeddedObjects;
    }

    public Palette getPalette() {
        return palette;
    }

    public WorkbookSettings getSettings() {
        return settings;
    }

    /** The external books that formulas refer to. */
    public ExternalBookTable getExternalBooks() {
        return externalBooks;
    }

    /** The file the workbook was read from, whose folder the paths of its external books start from; or null. */
    public XFile getDocumentContext() {
        return documentContext;
    }

    public void setDocumentContext(XFile documentContext) {
        this.documentContext = documentContext;
    }

    /** The same as {@link #getExternalBooks()}: the books that 3-D references link to. */
    public ExternalBookTable getLinkTable() {
        return externalBooks;
    }

    /** The sheet parts of the 3-D references of formulas. */
    /** The sheet references of the workbook's formulas, as getSheetRefTable. */
    public SheetRefTable getExternalRefs() {
        return getSheetRefTable();
    }

    /** The colour table cell formats refer to: the palette. */
    public Palette getColorTable() {
        return getPalette();
    }

    public SheetRefTable getSheetRefTable() {
        return sheetRefTable;
    }

    /** The index in the sheet reference table of these sheets of this workbook. */
    public int getExternSheetIndex(int firstSheet, int lastSheet) {
        return sheetRefTable.indexOfRange(externalBooks.getInternalBookIndex(), firstSheet, lastSheet);
    }

    public DefinedNames getDefinedNames() {
        return definedNames;
    }

    /** The same as {@link #getDefinedNames()}. */
    public DefinedNames getObjectManager() {
        return definedNames;
    }

    public String[] getSheetNames() {
        return sheets.stream().map(Sheet::getName).toArray(String[]::new);
    }

    /** The index of the sheet of that name, in any case, or -1. */
    public int getSheetIndex(String name) {
        for (int i = 0; i < sheets.size(); i++) {
            if (sheets.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The document properties (title, author ...), or null when the file holds none. */
    public SummaryInformation getSummaryInformation() {
        return summaryInformation;
    }

    public void setSummaryInformation(SummaryInformation summaryInformation) {
        this.summaryInformation = summaryInformation;
    }

    /** The further document properties (company, manager ...), or null when the file holds none. */
    public DocumentSummaryInformation getDocumentSummaryInformation() {
        return documentSummaryInformation;
    }

    public void setDocumentSummaryInformation(DocumentSummaryInformation documentSummaryInformation) {
        this.documentSummaryInformation = documentSummaryInformation;
    }

    /** Names the sheet at an index; a sheet is added when the index is the sheet count. */
    public void setSheetName(int index, String name) {
        if (index == sheets.size()) {
            sheets.add(new Sheet(this, name));
        }
        sheets.get(index).setName(name);
    }

    /** The theme of the workbook's drawings while a file loads, or null. */
    public void setChartSettings(com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings chartSettings) {
        this.chartSettings = chartSettings;
    }

    /** Drops the sheets from that index on. */
    public void trimSheets(int count) {
        while (sheets.size() > count) {
            sheets.remove(sheets.size() - 1);
        }
    }

    /** Whether the workbook's window size and position are protected. */
    public void setWindowProtected(boolean windowProtected) {
        this.windowProtected = windowProtected;
    }

    /** Whether the workbook's structure is protected. */
    public void setProtected(boolean protectedStructure) {
        this.protectedStructure = protectedStructure;
    }

    public boolean isProtected() {
        return protectedStructure;
    }

    /** Whether the revisions of a shared workbook are protected. */
    public void setRevisionsProtected(boolean revisionsProtected) {
        this.revisionsProtected = revisionsProtected;
    }

    /** The hash of the password that protects the structure. */
    public int getPasswordHash() {
        return passwordHash;
    }

    public void setPasswordHash(int passwordHash) {
        this.passwordHash = passwordHash;
    }

    /** The hash of the password that protects the revisions of a shared workbook. */
    public void setRevisionsPasswordHash(int revisionsPasswordHash) {
        this.revisionsPasswordHash = revisionsPasswordHash;
    }

    /** Whether a backup is saved with the file. */
    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    /** Whether the workbook uses its own natural-language formulas. */
    public void setUseSelfs(boolean useSelfs) {
        this.useSelfs = useSelfs;
    }

    /** The country code of the user interface the file was saved by. */
    public void setCountry(int country) {
        this.country = country;
    }

    /** The first sheet whose tab shows. */
    public void setFirstVisibleTab(int firstVisibleTab) {
        this.firstVisibleTab = firstVisibleTab;
    }

    /** The highest tab id of the sheets. */
    public void setMaxTabId(int maxTabId) {
        this.maxTabId = maxTabId;
    }

    /** Makes the sheet at that index the active one, as setActiveSheet. */
    public void setActiveTab(int index) {
        setActiveSheet(index);
    }

    /** The sheets, in order, as the objects that conditional formats and selections refer to. */
    public List<Sheet> getSheetReferences() {
        return Collections.unmodifiableList(sheets);
    }

    /** The image store, as getImageStore (the .xlsx chart reader's names). */
    public ImageStore getImagePool() {
        return getImageStore();
    }

    public ImageStore getImages() {
        return getImageStore();
    }

    /** The image store, as getImageStore. */
    public ImageStore getImageTable() {
        return getImageStore();
    }

    /** The options of the workbook (the xlsx reader's name for {@link #getSettings()}). */
    public WorkbookSettings getOptions() {
        return getSettings();
    }

    /** Whether a backup is saved with the file (the xlsx reader's name for {@link #setBackup(boolean)}). */
    public void setBackupOnSave(boolean backup) {
        setBackup(backup);
    }

    /** Names the sheet at an index (the xlsx reader's name for {@link #setSheetName(int, String)}). */
    public void renameSheet(int index, String name) {
        setSheetName(index, name);
    }

    /** The number formats (the xlsx style reader's name for {@link #getNumberFormats()}). */
    public NumberFormatTable getCellXfs() {
        return getNumberFormats();
    }

    /** Puts a style sheet's cell formats into the format table at the indexes the file numbers them by. */
    public void applyColorTable(ColorTable cellFormats) {
        for (int i = 0; i < cellFormats.size(); i++) {
            getXfTable().set(i, cellFormats.get(i));
        }
    }

    /** The fonts of a style sheet about to be read, for the font table from index 0 on. */
    public StyleSheetData createStyleSheet() {
        return new StyleSheetData(getFontTable());
    }

    /** Puts the fonts of a style sheet read into the font table. */
    public void addStyleSheet(StyleSheetData styleSheet) {
        styleSheet.commit();
    }

    /** The fonts of the font table as a style sheet's: a style sheet read into it replaces them. */
    public StyleSheetData copyStyleSheet() {
        return createStyleSheet();
    }

    /** Collects colours a file redefines for the palette. */
    public FormatBuilder getFormatBuilder() {
        return new FormatBuilder(getPalette());
    }

    public FormatConverter getFormatConverter() {
        return FormatConverter.getInstance();
    }

    /** The shared strings (the xlsx readers' name for {@link #getSharedStrings()}). */
    public SharedStringTable getSharedStringTable() {
        return getSharedStrings();
    }

    /** The cell formats (the xlsx readers' name for {@link #getXfTable()}). */
    public FormatTable getFormatTable() {
        return getXfTable();
    }

    /** The cell formats, as getXfTable() (the NXL reader's name). */
    public FormatTable getExtendedFormats() {
        return getXfTable();
    }

    /** The fonts, as getFontTable(). */
    public FontTable getFonts() {
        return getFontTable();
    }

    /** The defined names, as getDefinedNames(). */
    public DefinedNames getNames() {
        return getDefinedNames();
    }

    /** As beginLoad(). */
    public void prepareForLoad() {
        beginLoad();
    }

    /** As setFirstVisibleTab. */
    public void setFirstVisibleSheet(int firstVisibleTab) {
        setFirstVisibleTab(firstVisibleTab);
    }

    /** The hash of the workbook's protection password, as setPasswordHash. */
    public void setPassword(int passwordHash) {
        setPasswordHash(passwordHash);
    }

    /** As setRevisionsProtected. */
    public void setRevisionProtected(boolean revisionsProtected) {
        setRevisionsProtected(revisionsProtected);
    }

    /** As setUseSelfs. */
    public void setUsesElfs(boolean useSelfs) {
        setUseSelfs(useSelfs);
    }

    /** The cell formats (the xlsx cell readers' names for {@link #getXfTable()}). */
    public FormatTable getCellStyles() {
        return getXfTable();
    }

    public FormatTable getStyleTable() {
        return getXfTable();
    }

    public FormatTable getStyleManager() {
        return getXfTable();
    }

    /** The palette, as the theme reader names it: getPalette(). */
    public Palette getColorPalette() {
        return getPalette();
    }

    /** The palette the chart series' colours come from, as the chart's theme reader names it: getPalette(). */
    public Palette getSeriesGroup() {
        return getPalette();
    }

    /** The defined names, as the workbook reader's definedNames end names them: getDefinedNames(). */
    public DefinedNames getCellRanges() {
        return getDefinedNames();
    }
}
