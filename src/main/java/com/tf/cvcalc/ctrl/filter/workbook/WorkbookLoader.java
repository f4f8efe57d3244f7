/*
 * Reads a workbook record stream into a Workbook, in either the BIFF8 layout or an older one
 * chosen by the biff8 flag. load() first walks the workbook globals, where fonts, number formats,
 * cell formats, sheet declarations, defined names, external references, shared strings and the
 * drawing group are collected. finishSheet() then writes the collected tables into the document
 * and resolves names. After that, readAllSheets() reads each declared sheet in order and
 * dispatches every record type to a handler that fills in cells, page setup, view state, auto
 * filters, merged ranges, drawings and charts. All handlers share the current record and read
 * position inherited from RecordReader, plus the current sheet and per-sheet maps that
 * applyDrawings() resets after each sheet. A handler reached through `continue` has already read
 * the following record itself, so the dispatch loop must not read another one.
 */
package com.tf.cvcalc.ctrl.filter.workbook;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.i18n.CodePages;
import com.tf.common.i18n.LocaleEncoding;
import com.tf.common.imageutil.ImageData;
import com.tf.common.util.MessageResources;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.ExtendedFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.NumberFormat;
import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.base.util.FileNameUtil;
import com.tf.cvcalc.base.util.IndexedTable;
import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.ctrl.exception.DocumentAccessException;
import com.tf.cvcalc.ctrl.filter.BiffDecryptor;
import com.tf.cvcalc.ctrl.filter.CharByteMap;
import com.tf.cvcalc.ctrl.filter.FilterException;
import com.tf.cvcalc.ctrl.filter.FilterLoadException;
import com.tf.cvcalc.ctrl.filter.HeaderFooterFormatter;
import com.tf.cvcalc.ctrl.filter.RecordReader;
import com.tf.cvcalc.ctrl.filter.RecordTables;
import com.tf.cvcalc.ctrl.filter.ShapeRecordFilter;
import com.tf.cvcalc.ctrl.filter.SheetChartReader;
import com.tf.cvcalc.ctrl.filter.TagStreamParser;
import com.tf.cvcalc.ctrl.filter.biff.CellFormulaRecord;
import com.tf.cvcalc.ctrl.filter.biff.Cf12RuleReader;
import com.tf.cvcalc.ctrl.filter.biff.CfRuleReader;
import com.tf.cvcalc.ctrl.filter.biff.CondFormatHeaderReader;
import com.tf.cvcalc.ctrl.filter.biff.DrawingBuffer;
import com.tf.cvcalc.ctrl.filter.biff.DrawingGroupBuffer;
import com.tf.cvcalc.ctrl.filter.biff.EmbeddedStorageUtil;
import com.tf.cvcalc.ctrl.filter.biff.ExternSheetReader;
import com.tf.cvcalc.ctrl.filter.biff.ExternalNameReader;
import com.tf.cvcalc.ctrl.filter.biff.FontRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.FormatRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.HyperlinkReader;
import com.tf.cvcalc.ctrl.filter.biff.ImageDataBuffer;
import com.tf.cvcalc.ctrl.filter.biff.NameRecordReader;
import com.tf.cvcalc.ctrl.filter.biff.SupBookReader;
import com.tf.cvcalc.ctrl.filter.biff.XfRecordReader;
import com.tf.cvcalc.ctrl.filter.chart.ChartBiffReader;
import com.tf.cvcalc.ctrl.formula.FormulaTokenWriter;
import com.tf.cvcalc.doc.AnchorBounds;
import com.tf.cvcalc.doc.AutoFilter;
import com.tf.cvcalc.doc.AutoFilterColumn;
import com.tf.cvcalc.doc.CalcResources;
import com.tf.cvcalc.doc.CellArea;
import com.tf.cvcalc.doc.CellComment;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ChartModel;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.ClientAnchor;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.CondFormatManager;
import com.tf.cvcalc.doc.ConditionalFormat;
import com.tf.cvcalc.doc.DefinedName;
import com.tf.cvcalc.doc.DocumentConstants;
import com.tf.cvcalc.doc.ExternalBook;
import com.tf.cvcalc.doc.FilterCriterion;
import com.tf.cvcalc.doc.FormulaResultUtil;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.PageBreak;
import com.tf.cvcalc.doc.PageBreakList;
import com.tf.cvcalc.doc.PageSetup;
import com.tf.cvcalc.doc.PaperSize;
import com.tf.cvcalc.doc.PictureShape;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.SelectionHelper;
import com.tf.cvcalc.doc.SharedStringEntry;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.TextBoxData;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.filter.EmbeddedObjectInfo;
import com.tf.cvcalc.doc.filter.FilterEntry;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.cvcalc.doc.filter.SheetPostProcessor;
import com.tf.cvcalc.doc.filter.XfIndexMapper;
import com.tf.cvcalc.doc.util.ShapeKeys;
import com.tf.drawing.BlipReference;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.filter.DrawingRecordParser;
import com.tf.io.DataStream;
import com.tf.ole.compatibility.ReservedObject;
import com.tf.ole.compound.IStorage;
import com.tf.ole.compound.IStream;
import com.tf.ole.compound.OleStorage;
import com.thinkfree.io.StreamUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Vector;

/**
 * Acts as the RecordContext handed to the helper readers (fonts, formats, names, external books,
 * conditional formats), which read from this object's current record. Per-sheet state is reset by
 * readSheet and applyDrawings, so one instance is meant to load a single workbook from start to
 * finish.
 */
public class WorkbookLoader extends RecordReader implements RecordContext, DocumentConstants, FormatConstants {
   protected Workbook document;
   protected XfIndexMapper docFilter;
   protected Sheet sheet;
   protected FormulaTokenWriter formulaParser;
   protected CellFormulaRecord styleReader;
   protected ChartObject chartShape;
   protected ChartBiffReader chartFactory;
   /**
    * Picture shape created by a type 8 drawing object, waiting for the image record that follows
    * it. readImageRecord attaches the image and clears this field.
    */
   private PictureShape pendingShape;
   /**
    * Number of sheets declared in the globals. Each sheet declaration record (type 133) increments
    * it, so it also sets the index the next declared sheet receives.
    */
   private int sheetCount;
   /**
    * Lowest and highest column seen in this sheet's column-info records. readSheet resets both to
    * 0 at the start of each sheet.
    */
   private int minColumn;
   private int maxColumn;
   /**
    * Object id of the latest drawing object in the older layout. It keys anchorMap, shapeMap and
    * embeddedMap, so the text box and chart records that follow attach to that object.
    */
   protected int currentObjectId;
   protected boolean hasDrawings;
   /**
    * Record kinds that were recognised but not loaded. Duplicates are dropped, and load() creates
    * the vector before reading starts.
    */
   private Vector skippedRecords;
   /**
    * DefinedName objects built by addDrawing. finishDocument adds them to the document's names
    * only after every name reader has been resolved.
    */
   protected ArrayList pendingDrawings;
   /**
    * Raw bytes of the current sheet's drawing records, gathered from type 236 records and from
    * qualifying type 60 records. It is parsed in applyDrawings and set back to null there.
    */
   private DrawingBuffer anchorBuffer;
   /**
    * Text boxes keyed by object id, filled by readTextBox and passed to the drawing parser as
    * sheet context.
    */
   private HashMap anchorMap;
   /**
    * Shapes keyed by object id, holding chart shapes and auto filter drop-downs. The chart factory
    * and the drawing parser both receive this map.
    */
   protected HashMap shapeMap;
   /**
    * EmbeddedObjectInfo entries keyed by object id, filled by readDrawingObject in the older
    * layout.
    */
   private HashMap embeddedMap;
   /**
    * Number formats keyed by decimal index strings. computeMaxIndex and applyRowFormats parse
    * these keys back into ints.
    */
   private HashMap styleMap;
   /**
    * Entries from type 49 records keyed by their arrival order as a decimal string. finishSheet
    * writes them into the document's font table.
    */
   private HashMap cellFormats;
   /**
    * Entries from type 224 records keyed by arrival order. finishSheet writes them into the format
    * table after fixing any out-of-range font index.
    */
   private HashMap columnFormats;
   /**
    * Object ids in the order their drawing objects were read. They are handed to the drawing
    * parser with the sheet context.
    */
   private Queue objectQueue;
   /**
    * External sheet indexes, one appended for each BIFF8 type 23 record. finishSheet replaces the
    * entries of self-referencing books with the document's own extern index, then hands the list
    * to the formula parser.
    */
   private ArrayList sheetIndexes;
   private int cellFormatCount;
   private int columnFormatCount;
   private boolean biff8;
   /**
    * Character encoding used by readStringAt and CharByteMap. It starts as the locale default and
    * is replaced when a code page record (type 66) is read.
    */
   private String encoding = LocaleEncoding.getDefaultEncoding();
   /**
    * Index of the last fully read sheet, which drives getProgressPercent.
    */
   private int currentRow;
   private DataStream dataStream;
   private boolean skipFlag = false;
   public static final int KIND_SHEET = 0;
   public static final int KIND_CHART = 1;
   protected IStorage storage = null;
   private int pendingRecordCount;
   private List rowHeights;
   private int currentXfIndex;
   private int currentFormatIndex;
   private ShapeRecordFilter drawingReader;
   protected boolean hasRecord448 = false;
   /**
    * Type of the last dispatched sheet record other than 60. readAnchorCond uses it to decide
    * whether a type 60 record continues a drawing record.
    */
   private int previousRecordType;
   /**
    * Hyperlink from the latest type 440 record. A following type 2048 record adds its tooltip
    * here.
    */
   private Hyperlink fontTable;
   /**
    * NameRecordReader instances kept so that finishDocument can resolve them once all sheets are
    * known.
    */
   private ArrayList recordHandlers = new ArrayList<>();
   /**
    * External book targeted by the records that follow it: external names (type 35) and cached
    * values (type 89). It is set by readEmbedded and by readSheetIndex.
    */
   private ExternalBook currentSheetMap;
   /**
    * Drawing group bytes for the whole workbook. applyDrawings does nothing while this is null.
    */
   private DrawingGroupBuffer drawingData;
   /**
    * Cell position and mapped format of the last type 6 record. readStringRef writes a string
    * result into that same cell.
    */
   protected int cellRow;
   protected int cellCol;
   protected int cellFormat;
   protected long savedValue;
   private FilterParams loadContext;
   /**
    * External books from BIFF8 type 23 records, in the same order as the indexes appended to
    * sheetIndexes.
    */
   private ArrayList sheetMaps = new ArrayList<>();

   /**
    * The read buffer size passed to init is 2088 for BIFF8 and 8228 otherwise.
    */
   public WorkbookLoader(Workbook document, boolean biff8, IStorage storage, IStream stream, FilterParams loadContext) {
      this.document = document;
      this.biff8 = biff8;
      this.storage = storage;
      this.init(stream, this.isBiff8() ? 2088 : 8228);
      this.loadContext = loadContext;
   }

   /**
    * The skipped-record list is created before run(), so handlers can call addSkippedRecord.
    * FilterException, DocumentAccessException and OutOfMemoryError pass through unchanged. A
    * FilterLoadException is logged and rethrown with the same code and message. Any other
    * throwable is logged and replaced by a FilterLoadException with code 0 and an open-failure
    * message naming the file.
    */
   public void load() throws IOException {
      this.skippedRecords = new Vector<>();

      try {
         this.run();
         return;
      } catch (FilterException e) {
         throw e;
      } catch (FilterLoadException e) {
         DebugLog.log(LogCategory.CALC, e.getMessage(), e);
         throw new FilterLoadException(e.getErrorCode(), e.getMessage());
      } catch (DocumentAccessException e) {
         throw e;
      } catch (OutOfMemoryError e) {
         throw e;
      } catch (Throwable e) {
         DebugLog.log(LogCategory.CALC, e.getMessage(), e);
         throw new FilterLoadException(0, MessageResources.format("OPEN_ERROR_FAILED", FileNameUtil.getDisplayName(this.loadContext.getFileName())));
      }
   }

   /**
    * Returns 0 until at least one sheet is declared, otherwise 9 plus a share of 90 for the sheets
    * read so far. For example, with 4 sheets and currentRow 1 it returns 9 + 2 * 90 / 4 = 54. The
    * last sheet gives 9 + 90 = 99.
    */
   public final int getProgressPercent() {
      int percent = this.sheetCount <= 0 ? 0 : 9;
      if(percent > 0) {
         percent += (this.currentRow + 1) * 90 / this.sheetCount;
      }

      return percent;
   }

   /**
    * Uses the boxed value's equality, so each kind is stored once, in the order it was first seen.
    */
   public final void addSkippedRecord(int recordKind) {
      Integer value = new Integer(recordKind);
      if(this.skippedRecords.indexOf(value) == -1) {
         this.skippedRecords.addElement(value);
      }
   }

   /**
    * Resets the document and creates fresh parsers, an XF mapper and empty collections for one
    * load. The formula parser built here is bound to the workbook; readSheet replaces it with one
    * bound to each sheet.
    */
   private void initState() {
      this.document.resetForLoad();
      this.document.getSettings().clearDefaults();
      this.formulaParser = new FormulaTokenWriter(this.document, this.isBiff8());
      this.styleReader = new CellFormulaRecord(this.document, this.isBiff8());
      this.docFilter = new XfIndexMapper(this.isBiff8());
      this.columnFormatCount = 0;
      this.cellFormatCount = 0;
      this.sheetCount = 0;
      this.pendingDrawings = new ArrayList<>();
      this.anchorMap = new HashMap<>();
      this.shapeMap = new HashMap<>();
      this.embeddedMap = new HashMap<>();
      this.cellFormats = new HashMap<>();
      this.styleMap = new HashMap<>();
      this.columnFormats = new HashMap<>();
      this.objectQueue = new LinkedList<>();
   }

   /**
    * The globals must be read first, because the sheet pass needs the sheet count, formats and
    * drawing group they provide.
    */
   private void run() throws Throwable {
      this.readRecords();
      this.readAllSheets();
   }

   protected void onInit() {
   }

   // Reads the workbook globals substream.
   private void readRecords() throws Throwable {
      // Dispatches each globals record until a type 10 record is reached. Case 89 uses `continue`
      // because readArrayRecord leaves a new current record, either the next record or a non-90
      // record that stops it early, and that record must be dispatched rather than skipped.
      this.initState();
      this.readFirstRecords();
      while(this.recordType != 10) {
         switch(this.recordType) {
         case 14:
            this.readFlagC();
            break;
         case 18:
            this.readFlagE();
            break;
         case 19:
            this.readSettingA();
            break;
         case 22:
            this.initSheetList(0);
            break;
         case 23:
            this.readSheetIndex(0);
            break;
         case 24:
            this.readIdRecord();
            break;
         case 25:
            this.readFlagG();
            break;
         case 34:
            this.readFlagDisplay();
            break;
         case 35:
            this.readLinkRecord(0);
            break;
         case 47:
            this.readProtection();
            break;
         case 49:
            this.readSheetRecord();
            break;
         case 61:
            this.readWindowOptions();
            break;
         case 64:
            this.readFlagNot2();
            break;
         case 66:
            this.readCodePageRecord();
            break;
         case 89:
            this.readArrayRecord();
            continue;
         case 91:
            this.readSheetOption();
            break;
         case 92:
            this.readSheetName();
            break;
         case 96:
            this.setSkipFlag();
            break;
         case 133:
            this.readStringCell();
            break;
         case 140:
            this.readCachedRecord();
            break;
         case 141:
            this.readFontFlags();
            break;
         case 146:
            this.readBorderCodes();
            break;
         case 211:
            this.addSkippedRecord(32);
            break;
         case 213:
            this.readExtraRecord();
            break;
         case 223:
            this.readStringRecord();
            break;
         case 224:
            this.readCellStyleRecord();
            break;
         case 235:
            this.readDrawingBlock();
            break;
         case 252:
            this.readSharedStrings();
            break;
         case 352:
            this.readFlagJ();
            break;
         case 430:
            this.readEmbedded();
            break;
         case 431:
            this.readFlagD();
            break;
         case 444:
            this.readSettingB();
            break;
         case 448:
            this.hasRecord448 = true;
            break;
         case 1054:
            this.readFontRecord();
            break;
         case 2147:
            this.readExtraSettings2();
            break;
         case 2148:
            this.onRecord2148();
            break;
         default:
            break;
         }

         // Every other handler consumes only the current record, so the loop reads the next one
         // here.
         this.readRecord();
      }

      // Runs once after the globals, before any sheet is read, so formats and names are in place
      // for the cells.
      this.finishSheet();
   }

   protected void readExtraRecord() throws IOException {
   }

   /**
    * Returns one more than the largest numeric key, but never less than 61. For example, keys "5"
    * and "164" give 165, and only small keys give 61.
    */
   private int computeMaxIndex(Map map) {
      int maxIndex = 61;
      for(String key : (Set<String>)map.keySet()) {
         int next = Integer.parseInt(key) + 1;
         if(maxIndex < next) {
            maxIndex = next;
         }
      }

      return maxIndex;
   }

   /**
    * Number formats, fonts and XFs go into tables sized up front. Fonts are written before XFs so
    * that writeColumnFormats can check XF font indexes against the font count. For each
    * self-referencing external book in BIFF8, the first sheet whose name matches the book's first
    * sheet name, ignoring case, is looked up. If none matches, sheet 0 is used. Its extern index
    * replaces the entry at the same position in sheetIndexes.
    */
   protected void finishSheet() {
      int maxIndex = this.computeMaxIndex(this.styleMap);
      this.document.initDefaults();
      this.document.getNumberFormats().ensureCapacity(maxIndex);
      int fontCount = this.cellFormats.size();
      int xfCount = this.columnFormats.size();
      FontTable fonts = this.document.getFontTable();
      FormatTable formats = this.document.getFormatTable();
      fonts.ensureCapacity(fontCount);
      formats.ensureCapacity(xfCount);
      this.applyRowFormats();
      this.writeCellFormats(this.cellFormats, fonts);
      this.writeColumnFormats(this.columnFormats, formats, fontCount);
      if(this.isBiff8()) {
         for(int i = 0; i < this.sheetMaps.size(); i++) {
            ExternalBook book = (ExternalBook)this.sheetMaps.get(i);
            if(book.isSelfReference()) {
               String[] names = this.document.getSheetNames();
               int sheetIndex = 0;
               for(int j = 0; j < names.length; j++) {
                  if(names[j].equalsIgnoreCase(book.getSheetName(0))) {
                     sheetIndex = j;
                     break;
                  }
               }

               int reference = this.document.getExternSheetIndex(sheetIndex, sheetIndex);
               this.sheetIndexes.set(i, new Integer(reference));
            }
         }

         this.formulaParser.setSheetIndexes(this.sheetIndexes);
      }

      this.finishDocument();
   }

   /**
    * Names are resolved before the pending DefinedName objects are added, so they see the full
    * sheet list.
    */
   protected void finishDocument() {
      for(int i = 0; i < this.recordHandlers.size(); i++) {
         ((NameRecordReader)this.recordHandlers.get(i)).resolve();
      }

      this.getDocument().getNames().addNames(this.pendingDrawings);
   }

   /**
    * Copies each collected number format into the document at the index parsed from its key.
    * ensureCapacity in finishSheet has already made room up to the largest index.
    */
   private void applyRowFormats() {
      for(String key : (Set<String>)this.styleMap.keySet()) {
         int index = Integer.parseInt(key);
         NumberFormat format = (NumberFormat)this.styleMap.get(key);
         this.document.getNumberFormats().set(index, format);
      }
   }

   /**
    * Generic copy from a string-keyed map into an indexed table. Keys that are not decimal
    * integers throw NumberFormatException.
    */
   private void writeCellFormats(Map map, IndexedTable table) {
      for(String key : (Set<String>)map.keySet()) {
         table.set(Integer.parseInt(key), (CellFormat)map.get(key));
      }
   }

   /**
    * An XF whose font index is not below the number of collected fonts is pointed at font 0. For
    * example, with 6 fonts, an XF using font 7 ends up with font 0.
    */
   private void writeColumnFormats(Map map, IndexedTable table, int fontCount) {
      for(String key : (Set<String>)map.keySet()) {
         int index = Integer.parseInt(key);
         ExtendedFormat format = (ExtendedFormat)map.get(key);
         if(format.getFontIndex() >= fontCount) {
            format.setFontIndex((short)0);
         }

         table.set(index, format);
      }
   }

   /**
    * Only the exact value 1 turns the flag on. Any other value leaves it as resetForLoad left it.
    */
   private void readFlagG() throws IOException {
      if(this.readUShort() == 1) {
         this.document.setWindowsProtected(true);
      }
   }

   private void readFlagE() throws IOException {
      if(this.readUShort() == 1) {
         this.document.setProtected(true);
      }
   }

   private void readSettingA() throws IOException {
      this.document.setPasswordHash(this.readUShort());
   }

   private void readFlagD() throws IOException {
      if(this.readUShort() == 1) {
         this.document.setRevisionProtected(true);
      }
   }

   private void readSettingB() throws IOException {
      this.document.setPasswordHash(this.readUShort());
   }

   /**
    * This is the reverse of its neighbours: any value other than 2 sets the backup flag.
    */
   private void readFlagNot2() throws IOException {
      if(this.readUShort() != 2) {
         this.document.setBackup(true);
      }
   }

   /**
    * The stored value is shifted left four bits before saving. For example, 1 becomes 16.
    */
   private void readFontFlags() throws IOException {
      short flags = (short)(this.readUShort() << 4);
      this.document.getSettings().setObjectDisplay(flags);
   }

   protected void selectSheet(int index) {
      this.sheet = this.document.getSheet(index);
   }

   /**
    * Links each drop-down shape to an auto filter column by walking the drop-downs in order with a
    * running column counter that starts at -1. An anchor whose last column offset is 0 does not
    * cover its last column. For example, an anchor over columns 2..3 with offset 0 spans one
    * column, so the counter becomes 0 and the drop-down uses column 0. A following anchor over
    * columns 3..5 with a non-zero offset spans 3: it takes column 1 (counter + 1) as its filter
    * column, the counter moves to 3, and column 3 records it as its drop-down.
    */
   private void applyMergedRanges(AutoFilter autoFilter) {
      List dropDowns = autoFilter.getDropDowns();
      if(dropDowns == null) {
         return;
      }

      int lastColumn = -1;
      for(int i = 0; i < dropDowns.size(); i++) {
         ChartObject dropDown = (ChartObject)dropDowns.get(i);
         ClientAnchor anchor = ((AnchorBounds)dropDown.getBounds()).getAnchor();
         int firstCol = anchor.getFirstColumn();
         int lastCol = anchor.getLastColumn();
         if(anchor.getLastColumnOffset() == 0) {
            lastCol--;
         }

         int span = lastCol - firstCol + 1;
         AutoFilterColumn column;
         if(span > 1) {
            column = autoFilter.getColumn(lastColumn + 1);
         } else {
            column = null;
         }

         lastColumn += span;
         if(column != null) {
            dropDown.setAutoFilterColumn(column);
         } else {
            dropDown.setAutoFilterColumn(autoFilter.getColumn(lastColumn));
         }

         autoFilter.getColumn(lastColumn).setDropDown(dropDown);
      }
   }

   /**
    * Reads the sheets in declaration order. If finishing a sheet's auto filter throws, the filter
    * and its filter-database name are removed instead of failing the load. currentRow is updated
    * only after a sheet is fully processed, so progress reflects completed sheets. A second pass
    * over every document sheet stamps each conditional format with its sheet's id.
    */
   private void readAllSheets() throws Throwable {
      for(int i = 0; i < this.sheetCount; i++) {
         this.readSheet(i);
         this.sheet.finishLoading();
         this.sheet.validate();
         AutoFilter autoFilter = this.sheet.getAutoFilter();
         if(autoFilter != null) {
            try {
               this.applyMergedRanges(autoFilter);
               autoFilter.finish();
            } catch (Throwable e) {
               DebugLog.log(LogCategory.CALC, e.getMessage(), e);
               this.document.getNames().removeName(autoFilter.getFilterDatabaseName());
               this.sheet.setAutoFilter((AutoFilter)null);
            }
         }

         this.currentRow = i;
         DebugLog.log(LogCategory.CALC, i + " : " + this.document.getSheet(i).getName());
         if(this.rowHeights != null && this.rowHeights.size() > 0) {
            this.rowHeights.clear();
         }

         this.sheet.getCondFormats().finishLoading();
      }

      for(int i = 0; i < this.document.getSheetCount(); i++) {
         CondFormatManager formats = this.document.getSheet(i).getCondFormats();
         for(int j = 0; j < formats.getCount(); j++) {
            formats.get(j).setSheetId(this.document.getSheetIds().getId(i));
         }
      }
   }

   /**
    * The formula parser is rebuilt for the sheet so that formulas resolve against it. If the first
    * record is type 2057 and readWorkbookHeader recognises a chart type, the sheet is built by
    * initChart and this method returns without the record loop or applyDrawings.
    */
   protected void readSheet(int index) throws Throwable {
      this.minColumn = 0;
      this.maxColumn = 0;
      this.selectSheet(index);
      this.formulaParser = new FormulaTokenWriter(this.sheet, this.isBiff8());
      this.readRecord();
      if(this.recordType == 2057 && this.readWorkbookHeader()) {
         return;
      }

      // Starting as 2057 lets a type 60 record that directly follows the sheet's first record be
      // taken as drawing data by readAnchorCond.
      this.previousRecordType = 2057;

      while(this.recordType != 10) {
         // For sheets whose visibility was set to 48 in readStringCell, records are only read and
         // dropped until the type 10 record.
         if(this.sheet.getVisibility() == 48) {
            this.readRecord();
            continue;
         }

         switch(this.recordType) {
         case 6:
            this.readNumberValue();
            // readNumberValue reads the next record itself, so the loop continues without reading
            // again.
            continue;
         case 12:
            this.readShortSetting();
            break;
         case 13:
            this.readByteSetting();
            break;
         case 15:
            this.readFlagZero();
            break;
         case 16:
            this.readDoubleSetting();
            break;
         case 17:
            this.readFlagA();
            break;
         case 18:
            this.readFlagFirst();
            break;
         case 19:
            this.readStringSetting();
            break;
         case 20:
            this.readHeaderRecord();
            break;
         case 21:
            this.readFooterRecord();
            break;
         case 22:
            this.initSheetList(1);
            break;
         case 23:
            this.readSheetIndex(1);
            break;
         case 26:
            this.readDefaultStylesAlt();
            break;
         case 27:
            this.readDefaultStyles();
            break;
         case 28:
            this.readHyperlink();
            break;
         case 29:
            this.readConditionalFormat();
            break;
         case 35:
            this.readLinkRecord(1);
            break;
         case 38:
            this.readLeftMargin();
            break;
         case 39:
            this.readRightMargin();
            break;
         case 40:
            this.readTopMargin();
            break;
         case 41:
            this.readBottomMargin();
            break;
         case 42:
            this.readFlagH();
            break;
         case 43:
            this.readFlagF();
            break;
         case 60:
            this.readAnchorCond();
            break;
         case 65:
            this.readDimensions();
            break;
         case 80:
         case 82:
         case 437:
            this.addSkippedRecord(45);
            break;
         case 85:
            this.readShortSetting2();
            break;
         case 93:
            this.readDrawingObject();
            break;
         case 95:
            this.readFlagOne();
            break;
         case 99:
            this.readNop2();
            break;
         case 125:
            this.readColumnInfo();
            break;
         case 127:
            this.readImageRecord();
            break;
         case 128:
            this.readPageMargins();
            break;
         case 129:
            this.readWindowFlags();
            break;
         case 131:
            this.readPrintFlagA();
            break;
         case 132:
            this.readPrintFlagB();
            break;
         case 144:
            this.readNop3();
            break;
         case 153:
            this.readZoom();
            break;
         case 155:
            this.readNop4();
            break;
         case 157:
            this.readSheetCreate();
            break;
         case 158:
            this.readMergedCell();
            break;
         case 160:
            this.readRowSpan();
            break;
         case 161:
            this.readPageSetupFlags();
            break;
         case 174:
         case 175:
            this.addSkippedRecord(31);
            break;
         case 176:
            this.onRecord176();
            break;
         case 189:
            this.readBlankRange();
            break;
         case 190:
            this.readBlankRange2();
            break;
         case 214:
            this.readStringCell2();
            break;
         case 221:
            this.readNop1();
            break;
         case 229:
            this.readColumnFormatRanges();
            break;
         case 233:
            this.readRecordSkip();
            continue;
         case 236:
            this.readAnchorRecord();
            break;
         case 239:
            this.readFlag22();
            break;
         case 240:
            this.onRecord240();
            break;
         case 247:
            this.onRecord247();
            break;
         case 253:
            this.readIntCell();
            break;
         case 425:
         // Everything up to and including the next type 427 record is consumed here. The loop then
         // reads the record after it.
         case 426:
            this.addSkippedRecord(10);
            do {
               this.readRecord();
            } while(this.recordType != 427);
            break;
         case 434:
         case 446:
            this.addSkippedRecord(43);
            break;
         case 438:
            // Set before the call because readTextBox reads ahead and the loop continues past the
            // update further down.
            this.previousRecordType = 438;
            this.readTextBox();
            continue;
         case 440:
            this.readNames();
            break;
         case 450:
            this.onRecord450();
            break;
         case 512:
            this.readRange();
            break;
         case 513:
            this.readRkCell();
            break;
         case 515:
            this.readDoubleCell();
            break;
         case 516:
            this.readLabelCell();
            break;
         case 517:
            this.readBoolCell2();
            break;
         case 519:
            this.readStringRef();
            break;
         case 520:
            this.readCellRecord();
            break;
         case 545:
            this.readSkip();
            continue;
         case 549:
            this.readFlagsB();
            break;
         case 566:
            this.readSkipRecord();
            break;
         case 574:
            this.readSheetFlags();
            break;
         case 638:
            this.readBoolCell();
            break;
         case 1212:
            this.readSkip2();
            continue;
         case 2048:
            this.readSheetNameRecord();
            break;
         case 2050:
            this.onRecord2050();
            break;
         case 2051:
            this.onRecord2051();
            break;
         case 2052:
            this.onRecord2052();
            break;
         case 2057:
            this.readDocFlag();
            break;
         case 2058:
            this.onRecord2058();
            break;
         case 2060:
            this.onRecord2060();
            break;
         case 2061:
            this.onRecord2061();
            break;
         case 2063:
            this.onRecord2063();
            break;
         case 2064:
            this.onRecord2064();
            break;
         case 2146:
            this.readStyleIndex();
            break;
         case 2148:
            this.onRecord2148();
            break;
         case 2151:
            this.readFlagY();
            break;
         default:
            break;
         }

         // A type 60 record does not replace the previous type, so a chain of type 60 records
         // after a drawing record keeps qualifying in readAnchorCond.
         if(this.recordType != 60) {
            this.previousRecordType = this.recordType;
         }

         this.readRecord();
      }

      // Drawings are parsed after all records so that the text boxes, shapes and embedded objects
      // gathered from this sheet are available to the parser.
      this.applyDrawings();
      SheetPostProcessor.process(this.sheet);
   }

   protected void onRecord176() {
   }

   protected void onRecord240() {
   }

   protected void onRecord247() {
   }

   protected void onRecord2050() {
   }

   protected void onRecord2064() {
   }

   protected void onRecord2148() {
   }

   protected void onRecord2051() {
   }

   protected void onRecord2058() throws IOException {
   }

   protected String onRecord2052() {
      return null;
   }

   protected void onRecord2060() {
   }

   protected void onRecord2061() {
   }

   protected void onRecord2063() {
   }

   protected void onRecord450() {
   }

   /**
    * Runs only when the workbook had a drawing group and this sheet supplied drawing bytes. If
    * parsing fails, every shape on the sheet is removed, last first. Whatever the outcome, the
    * anchor buffer and the per-sheet maps are replaced, so the next sheet starts empty.
    */
   private void applyDrawings() throws IOException {
      if(this.drawingData != null) {
         try {
            if(this.anchorBuffer != null) {
               this.drawingReader.setSheetContext(this.sheet, this.anchorMap, this.shapeMap, this.embeddedMap, this.objectQueue);
               new DrawingRecordParser(this.drawingReader).parse(this.anchorBuffer.toByteArray(), this.sheet);
               this.removeMarkedShapes();
            }
         } catch (Exception e) {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
            IShapeList shapes = this.sheet.getShapes();
            while(shapes.getCount() > 0) {
               shapes.remove(shapes.get(shapes.getCount() - 1));
            }
         } finally {
            this.anchorBuffer = null;
            this.shapeMap = new HashMap<>();
            this.anchorMap = new HashMap<>();
            this.embeddedMap = new HashMap<>();
            this.objectQueue = new LinkedList<>();
         }
      }
   }

   /**
    * Chart shapes whose embedded kind equals the discarded marker are collected first and removed
    * afterwards, so removal does not shift the indexes still being walked.
    */
   private void removeMarkedShapes() {
      IShapeList shapes = this.sheet.getShapes();
      List marked = new ArrayList<>();
      for(int i = 0; i < shapes.getCount(); i++) {
         DrawingShape shape = shapes.get(i);
         if(shape instanceof ChartObject && shape.getProperty(ShapeKeys.EMBEDDED_KIND).equals(EmbeddedObjectInfo.discardedMarker())) {
            marked.add(shape);
         }
      }

      for(DrawingShape shape : (List<DrawingShape>)marked) {
         shapes.remove(shape);
      }
   }

   private void setSkipFlag() {
      this.skipFlag = true;
   }

   /**
    * The first field is ignored and two bytes are skipped. Type 1 follows the password path; every
    * other type ends the load with an encrypted-contents error. The 52 bytes copied start four
    * bytes back from the read position, so they include the two fields just read. With no password
    * supplied, a FilterException is thrown and load() passes it through unchanged. A wrong
    * password raises DocumentAccessException.
    */
   private void readProtection() throws Exception {
      this.readUShort();
      this.skip(2);
      boolean rc4 = false;
      int type = this.readUShort();
      if(type == 1) {
         rc4 = true;
      }

      if(rc4) {
         byte[] header = new byte[52];
         System.arraycopy(this.recordBuffer, this.offset - 4, header, 0, 52);
         BiffDecryptor decryptor = new BiffDecryptor();
         // the built-in default password is tried first
         boolean defaultPassword = decryptor.verifyPassword("VelvetSweatshop", header);
         boolean userPassword = false;
         if(!defaultPassword) {
            String password = this.loadContext.getPassword();
            if(password == null) {
               throw new FilterException();
            }

            userPassword = decryptor.verifyPassword(password, header);
         }

         if(!defaultPassword && !userPassword) {
            String message = CalcResources.getString("ID_MSG_WRONG_PROTECTED_PASSWORD");
            throw new DocumentAccessException(message);
         }

         // On success the whole stream named "Workbook" is read again from the compound storage
         // over dataStream, decrypted, and installed as streamData for the records that follow.
         // Any failure is logged and rethrown.
         try {
            IStream stream = OleStorage.openStorage(this.dataStream).openStream("Workbook");
            this.streamData = new byte[stream.getSize()];
            stream.read(this.streamData);
            this.streamData = decryptor.decrypt(this.streamData);
            stream.close();
         } catch (Exception e) {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
            throw e;
         }

         this.addSkippedRecord(50);
         return;
      }

      String message = MessageResources.getInstance().getString("IDS_ENCRYPTED_CONTENTS_READ_ERROR");
      throw new DocumentAccessException(message);
   }

   /**
    * The record's count is limited to the size of the mapping table, so extra entries in the
    * record are not read. Each colour is stored at the palette slot the table gives for its
    * position, and applyColors runs once after all are set.
    */
   private void readBorderCodes() {
      int count = Math.min(this.readUShort(), RecordTables.FUNCTION_CODE_MAP_A.length);
      for(int i = 0; i < count; i++) {
         int color = this.readCode();
         this.document.getPalette().setColor((byte)RecordTables.FUNCTION_CODE_MAP_A[i], color);
      }

      this.document.getPalette().applyColors();
   }

   /**
    * In BIFF8 the name is a byte-length string in the code page encoding. Otherwise, if the second
    * byte of the field is zero, a ushort length and a Unicode string are read. If it is not zero,
    * a fixed 112-byte string is read and trimmed.
    */
   private void readSheetName() {
      String name;
      if(this.isBiff8()) {
         name = this.readString();
      } else if((this.recordBuffer[this.offset + 1] & 0xff) == 0) {
         name = this.readUnicodeString(this.readUShort());
      } else {
         name = this.readStringAt(112).trim();
      }

      this.document.getSettings().setUserName(name);
   }

   private void readSheetOption() {
      if(this.readUShort() == 1) {
         this.document.getSettings().setReadOnlyRecommended(true);
      }
   }

   /**
    * Unknown code pages fall back to the locale default, so later string reads always have an
    * encoding. Strings read before this record use the default.
    */
   private final void readCodePageRecord() {
      this.encoding = CodePages.toEncoding(this.readUShort());
      if(this.encoding == null) {
         this.encoding = LocaleEncoding.getDefaultEncoding();
      }
   }

   private void readFlagDisplay() {
      boolean value = this.readUShort() == 1;
      this.document.getSettings().setDate1904(value);
   }

   /**
    * The stored flag is true when the record value is 0, the reverse of readFlagDisplay.
    */
   private void readFlagC() {
      boolean value = this.readUShort() == 0;
      this.document.getSettings().setPrecisionAsDisplayed(value);
   }

   private final void readFlagF() {
      boolean value = this.readUShort() == 1;
      this.sheet.getPageSetup().setPrintGridlines(value);
   }

   private void readFlagH() {
      boolean value = this.readUShort() == 1;
      this.sheet.getPageSetup().setPrintHeadings(value);
   }

   /**
    * An empty record leaves the sheet's header unchanged. BIFF8 reads byte-length text in the code
    * page encoding; the other layout skips one byte and reads Unicode. Parse errors are logged and
    * the header is left as the formatter left it. Position 0 is passed for the header.
    */
   private void readHeaderRecord() {
      if(this.recordLength == 0) {
         return;
      }

      int length = this.readByte();
      String text;
      if(this.isBiff8()) {
         text = this.readStringAt(length);
      } else {
         this.skip(1);
         text = this.readUnicodeString(length);
      }

      HeaderFooterFormatter formatter = new HeaderFooterFormatter(this.sheet, 0, this.skippedRecords);
      try {
         formatter.parse(text);
      } catch (Exception e) {
         DebugLog.log(LogCategory.CALC, e.getMessage(), e);
      }
   }

   /**
    * Same steps as readHeaderRecord, with position 1 for the footer.
    */
   private void readFooterRecord() {
      if(this.recordLength == 0) {
         return;
      }

      int length = this.readByte();
      String text;
      if(this.isBiff8()) {
         text = this.readStringAt(length);
      } else {
         this.skip(1);
         text = this.readUnicodeString(length);
      }

      HeaderFooterFormatter formatter = new HeaderFooterFormatter(this.sheet, 1, this.skippedRecords);
      try {
         formatter.parse(text);
      } catch (Exception e) {
         DebugLog.log(LogCategory.CALC, e.getMessage(), e);
      }
   }

   private void readPrintFlagA() {
      PageSetup setup = this.sheet.getPageSetup();
      if(this.readUShort() == 1) {
         setup.setCenterHorizontally(true);
      } else {
         setup.setCenterHorizontally(false);
      }
   }

   private void readPrintFlagB() {
      PageSetup setup = this.sheet.getPageSetup();
      if(this.readUShort() == 1) {
         setup.setCenterVertically(true);
      } else {
         setup.setCenterVertically(false);
      }
   }

   /**
    * Margins arrive as doubles in inches and are stored in the units ScaleUtil converts to. The
    * same applies to the other three margins.
    */
   private void readLeftMargin() {
      double margin = ScaleUtil.inchesToUnits(this.readDouble());
      this.sheet.getPageSetup().setLeftMargin(margin);
   }

   private void readRightMargin() {
      double margin = ScaleUtil.inchesToUnits(this.readDouble());
      this.sheet.getPageSetup().setRightMargin(margin);
   }

   private void readTopMargin() {
      double margin = ScaleUtil.inchesToUnits(this.readDouble());
      this.sheet.getPageSetup().setTopMargin(margin);
   }

   private void readBottomMargin() {
      double margin = ScaleUtil.inchesToUnits(this.readDouble());
      this.sheet.getPageSetup().setBottomMargin(margin);
   }

   /**
    * Each option is one bit of the ushort. For example, flags 0x04C1 set showAutoBreaks (0x1),
    * rowSumsBelow (0x40), columnSumsRight (0x80) and showRowGuts (0x400), and clear the rest.
    */
   private void readWindowFlags() {
      int flags = this.readUShort();
      boolean showAutoBreaks = (1 & flags) == 1;
      boolean dialog = (0x10 & flags) >> 4 == 1;
      boolean applyStyles = (0x20 & flags) >> 5 == 1;
      boolean rowSumsBelow = (0x40 & flags) >> 6 == 1;
      boolean columnSumsRight = (0x80 & flags) >> 7 == 1;
      boolean fitToPage = (0x100 & flags) >> 8 == 1;
      boolean showRowGuts = (0x400 & flags) >> 10 == 1;
      boolean alternateExpression = (0x4000 & flags) >> 14 == 1;
      boolean alternateFormula = (0x8000 & flags) >> 15 == 1;
      this.sheet.getSheetOptions().setShowAutoBreaks(showAutoBreaks);
      this.sheet.getSheetOptions().setDialog(dialog);
      this.sheet.getSheetOptions().setApplyStyles(applyStyles);
      this.sheet.getSheetOptions().setRowSumsBelow(rowSumsBelow);
      this.sheet.getSheetOptions().setColumnSumsRight(columnSumsRight);
      this.sheet.getPageSetup().setFitToPage(fitToPage);
      this.sheet.getSheetOptions().setShowRowGuts(showRowGuts);
      this.sheet.getSheetOptions().setAlternateExpression(alternateExpression);
      this.sheet.getSheetOptions().setAlternateFormula(alternateFormula);
   }

   /**
    * After skipping 16 bytes, the int is cut to a short. A value of -1 leaves the tab colour
    * unset; any other value is mapped to a palette index.
    */
   private void readStyleIndex() {
      this.skip(16);
      short colorIndex = (short)this.readInt();
      if(colorIndex != -1) {
         byte tabColor = XfIndexMapper.toTabColorIndex(colorIndex);
         this.sheet.setTabColor(tabColor);
      }
   }

   private void readNames() {
      HyperlinkReader reader = new HyperlinkReader(this);
      reader.read();
      this.fontTable = reader.getHyperlink();
   }

   /**
    * Applies only when the first field equals 2048. The tooltip takes the rest of the record after
    * four ignored ushorts. For example, with recordLength 30 and the read position at 14, the
    * length is 30 - 14 + 4 = 20 bytes. The tooltip is attached to the hyperlink from the latest
    * type 440 record.
    */
   private void readSheetNameRecord() {
      if(this.readUShort() != 2048) {
         return;
      }

      this.readUShort();
      this.readUShort();
      this.readUShort();
      this.readUShort();
      String tooltip = this.readStringAt(this.recordLength - this.offset + 4);
      this.fontTable.setTooltip(tooltip.trim());
   }

   /**
    * Alignment comes from flag bits 1-3 (horizontal) and 4-6 (vertical), and lock state from bit
    * 9. Each formatting run takes 8 bytes, so the run count is that field divided by 8. The
    * finished text box is stored under the current object id for the drawing parser.
    */
   private final void readTextBox() throws Exception {
      int flags = this.readUShort();
      int rotation = this.readUShort();
      this.skip(6);
      int textLength = this.readUShort();
      int runCount = this.readUShort() / 8;
      this.skip(4);
      int horizontal = this.docFilter.mapHorizontalAlign((0xe & flags) >> 1);
      int vertical = this.docFilter.mapVerticalAlign((0x70 & flags) >> 4);
      boolean locked = (0x200 & flags) >> 9 == 1;
      TextBoxData textBox = new TextBoxData();
      textBox.setRotation((short)rotation);
      textBox.setHorizontalAlignment(horizontal);
      textBox.setVerticalAlignment(vertical);
      textBox.setLocked(locked);
      FormatRun[] runs = new FormatRun[runCount];
      boolean readNext = true;
      // the text and its formatting runs follow in two CONTINUE records
      for(int part = 0; part < 2; part++) {
         this.readRecord();
         // With no text, or when the next record is not type 60, reading stops and that record
         // stays current, so the sheet loop dispatches it instead of losing it.
         if(this.recordType != 60 || textLength == 0) {
            readNext = false;
            break;
         }

         if(part == 0) {
            textBox.setText(this.readUnicodeString(textLength));
         } else {
            for(int i = 0; i < runCount; i++) {
               int start = this.readUShort();
               int font = this.readUShort();
               // Font indexes above 4 are reduced by one. For example, 6 becomes 5, while 4 and
               // lower stay as they are.
               if(font > 4) {
                  font--;
               }

               this.skip(4);
               runs[i] = new FormatRun((short)start, (short)font);
            }

            textBox.setRuns(runs);
         }
      }

      this.anchorMap.put(new Integer(this.currentObjectId), textBox);
      // After both parts are read, the next record is read here because the sheet loop continues
      // without reading one.
      if(readNext) {
         this.readRecord();
      }
   }

   /**
    * The first two fields are ignored. A non-zero third field marks kind 22 as skipped.
    */
   private void readFlag22() {
      this.readUShort();
      this.readUShort();
      if(this.readUShort() > 0) {
         this.addSkippedRecord(22);
      }
   }

   /**
    * Consumes this record and every type 60 record after it. The first other record stays current,
    * which is why the sheet loop continues after this call.
    */
   private void readRecordSkip() throws IOException {
      this.addSkippedRecord(23);

      do {
         this.readRecord();
      } while(this.recordType == 60);
   }

   /**
    * Outside BIFF8 this builds a cell comment from row, column, object id and author, visible when
    * flag bit 1 is set. In BIFF8 the length-prefixed string is read and discarded.
    */
   private final void readHyperlink() {
      int row = this.readUShort();
      int column = this.readUShort();
      if(!this.isBiff8()) {
         int flags = this.readUShort();
         long objectId = this.readUShort();
         String author = this.readUnicodeString(this.readUShort());
         CellComment comment = new CellComment(objectId, row, column, author);
         if((flags & 2) == 2) {
            comment.setVisible(true);
         }

         this.sheet.getComments().addComment(comment);
      } else {
         this.readStringAt(this.readUShort());
      }
   }

   private void readTable() throws IOException {
      this.readUShort();
      this.readUShort();
      this.skip(8);
      this.readTableBody();
   }

   /**
    * The range list becomes one conditional-format group. Flag bit 0 gives tough recalculation and
    * bits 1-15 become the current XF index. For example, flags 0x0007 give true and index 3. Up to
    * ruleCount following records are read: type 433 goes to CfRuleReader and type 2170 to
    * Cf12RuleReader. Any other type stops the loop and stays current. The rule readers use the
    * current XF and format indexes set here.
    */
   private void readTableBody() throws IOException {
      if(this.rowHeights == null) {
         this.rowHeights = new ArrayList<>();
      } else {
         this.rowHeights.clear();
      }

      int ruleCount = this.readUShort();
      int flags = this.readUShort();
      this.readUShort();
      this.readUShort();
      this.readUShort();
      this.readUShort();
      int rangeCount = this.readUShort();
      CellRange ranges = new CellRange();
      for(int i = 0; i < rangeCount; i++) {
         int firstRow = this.readUShort();
         int lastRow = this.readUShort();
         int firstColumn = this.readUShort();
         int lastColumn = this.readUShort();
         ranges.add(new CellArea(firstRow, firstColumn, lastRow, lastColumn));
      }

      boolean toughRecalc = (flags & 1) == 1;
      this.setCurrentXfIndex((flags & 0xfffe) >> 1);
      this.setCurrentFormatIndex(this.sheet.getCondFormats().addRanges(ranges));
      for(int i = 0; i < ruleCount; i++) {
         this.readRecord();
         if(this.recordType == 433) {
            this.readChartRecord();
         } else {
            if(this.recordType != 2170) {
               break;
            }

            this.readDrawingRecord();
         }
      }

      // Tough recalculation is applied to all formats under the current XF index, after the rules
      // have been added.
      List formats = this.sheet.getCondFormats().getFormats(this.currentXfIndex);
      if(formats != null) {
         for(ConditionalFormat format : (List<ConditionalFormat>)formats) {
            format.setToughRecalc(toughRecalc);
         }
      }
   }

   private void readChartRecord() {
      new CfRuleReader(this, this.sheet.getCondFormats(), this.getCurrentXfIndex(), this.getCurrentFormatIndex()).read();
   }

   private void readShapeRecord() throws IOException {
      new CondFormatHeaderReader(this, this.sheet.getCondFormats()).read();
   }

   private void readDrawingRecord() {
      ((CfRuleReader)new Cf12RuleReader(this, this.sheet.getCondFormats(), this.getCurrentXfIndex(), this.getCurrentFormatIndex())).read();
   }

   /**
    * Stores the outline gutter widths and level counts, each cut to a short.
    */
   private final void readPageMargins() {
      int rowGutter = this.readUShort();
      int columnGutter = this.readUShort();
      int rowLevels = this.readUShort();
      int columnLevels = this.readUShort();
      this.sheet.getGuts().setRowGutterWidth((short)rowGutter);
      this.sheet.getGuts().setColumnGutterWidth((short)columnGutter);
      this.sheet.getGuts().setRowLevels((short)rowLevels);
      this.sheet.getGuts().setColumnLevels((short)columnLevels);
   }

   /**
    * Uses the count before incrementing as the key, so entries are numbered 0, 1, 2 in record
    * order.
    */
   private void readSheetRecord() {
      new FontRecordReader(this, this.cellFormats, this.cellFormatCount++).read();
   }

   private void readFontRecord() {
      new FormatRecordReader(this, this.styleMap).read();
   }

   private void readCellStyleRecord() {
      new XfRecordReader(this, this.columnFormats, this.columnFormatCount++).read();
   }

   private void readFlagJ() {
      if(this.readUShort() == 1) {
         this.document.setUseSelfs(true);
      }
   }

   /**
    * After an 8-byte skip, flag bits 3, 4 and 5 control the horizontal scroll bar, vertical scroll
    * bar and sheet tabs. The active sheet and the first visible tab follow.
    */
   private void readWindowOptions() {
      this.skip(8);
      int flags = this.readUShort();
      boolean showHorizontalScroll = (8 & flags) >> 3 == 1;
      boolean showVerticalScroll = (0x10 & flags) >> 4 == 1;
      boolean showTabs = (0x20 & flags) >> 5 == 1;
      int activeSheet = this.readUShort();
      int firstVisibleTab = this.readUShort();
      this.document.setFirstVisibleTab(firstVisibleTab);
      this.document.setActiveSheet(activeSheet);
      this.document.getSettings().setShowHorizontalScroll(showHorizontalScroll);
      this.document.getSettings().setShowVerticalScroll(showVerticalScroll);
      this.document.getSettings().setShowTabs(showTabs);
   }

   /**
    * Declares the next sheet, whose index is the current sheetCount. Visibility comes from the low
    * two bits: 1 gives 32 and 2 or 3 give 48. A low-nibble type of 6 also gives 48, and readSheet
    * skips the contents of such sheets. The name is byte-length in BIFF8 and a short string
    * otherwise.
    */
   private void readStringCell() {
      this.skip(4);
      int visibility = 3 & this.readByte();
      int type = 0xf & this.readByte();
      String name = this.isBiff8() ? this.readString() : this.readShortString();
      this.document.addSheetName(this.sheetCount, name);
      this.document.getSheet(this.sheetCount).setName(name);
      if(visibility != 0) {
         if(visibility == 1) {
            this.document.getSheet(this.sheetCount).setVisibility((byte)32);
         } else {
            this.document.getSheet(this.sheetCount).setVisibility((byte)48);
         }
      }

      if(type == 6) {
         this.document.getSheet(this.sheetCount).setVisibility((byte)48);
      }

      this.sheetCount++;
   }

   /**
    * Sets the code name of the most recently declared sheet, so it must follow that sheet's
    * declaration record.
    */
   private void readStringRecord() {
      String name = this.readUnicodeString(this.readUShort());
      this.document.getSheet(this.sheetCount - 1).setCodeName(name);
   }

   private void readIdRecord() {
      NameRecordReader reader = new NameRecordReader(this);
      reader.read();
      this.recordHandlers.add(reader);
   }

   /**
    * Collects a defined name for finishDocument. When byte 3 of the definition is 28, byte 4 is
    * stored as the builtin code. A definition shorter than 5 bytes throws here.
    */
   public void addDrawing(String name, byte[] definition, int sheetIndex, int options, boolean hidden) {
      DefinedName definedName = new DefinedName(this.getDocument(), name, definition, sheetIndex, (short)options, hidden);
      if(definition != null && definition[3] == 28) {
         definedName.setBuiltinCode(definition[4]);
      }

      this.pendingDrawings.add(definedName);
   }

   /**
    * Makes the new external book current, so the external name and cached value records that
    * follow attach to it.
    */
   private void readEmbedded() throws Throwable {
      SupBookReader reader = new SupBookReader(this);
      reader.read();
      this.currentSheetMap = reader.getExternalBook();
   }

   /**
    * Outside BIFF8 a sheet index follows the count; BIFF8 uses index 0. Values go into a throwaway
    * workbook and sheet. If a record other than type 90 arrives before count values have been
    * read, the method returns without registering the cache, leaving that record current for the
    * globals loop. Otherwise the cache is attached to the current external book and the next
    * record is read.
    */
   private void readArrayRecord() throws IOException {
      int count = this.readUShort();
      int sheetIndex = 0;
      if(!this.isBiff8()) {
         sheetIndex = this.readUShort();
      }

      Workbook cacheBook = new Workbook();
      cacheBook.initDefaults();
      Sheet cacheSheet = new Sheet(cacheBook, sheetIndex);
      for(int i = 0; i < count; i++) {
         this.readRecord();
         if(this.recordType != 90) {
            return;
         }

         this.readArrayValue(cacheSheet);
      }

      this.currentSheetMap.addCachedSheet(sheetIndex, cacheSheet);
      this.readRecord();
   }

   /**
    * The first byte is ignored. Values fill consecutive columns from the start column on one row
    * until the record ends at recordLength + 4. A number uses 8 bytes, a string a ushort length
    * plus Unicode, and a boolean or error a ushort plus 6 padding bytes. An unknown type consumes
    * only its type byte but still takes a column.
    */
   private void readArrayValue(Sheet target) {
      this.readByte();
      int firstColumn = this.readByte();
      int row = this.readUShort();
      int i = 0;
      while(this.offset < this.recordLength + 4) {
         int type = this.readByte();
         int column = firstColumn + i;
         switch(type) {
         case 1:
            target.setNumberValue(row, column, Double.longBitsToDouble(this.readLong()), (short)0);
            break;
         case 2:
            String text = this.readUnicodeString(this.readUShort());
            target.setIntCell(row, column, target.getWorkbook().getSharedStrings().intern(new SharedStringEntry(text)), (short)0);
            break;
         case 4:
            target.setBooleanCell(row, column, this.readUShort() == 1, (short)0);
            this.skip(6);
            break;
         case 16:
            target.setErrorCell(row, column, (byte)this.readUShort(), (short)0);
            this.skip(6);
            break;
         default:
            break;
         }

         i++;
      }
   }

   /**
    * The list is replaced whatever the kind.
    */
   private void initSheetList(int kind) {
      this.sheetIndexes = new ArrayList<>();
   }

   /**
    * In BIFF8 the external book and its sheet index are appended in step, and the formula parser
    * gets the updated list at once, so formulas read later can resolve them.
    */
   private void readSheetIndex(int kind) {
      ExternSheetReader reader = new ExternSheetReader(this, kind);
      reader.read();
      if(this.isBiff8()) {
         this.currentSheetMap = reader.getExternalBook();
         this.sheetMaps.add(this.currentSheetMap);
         int index = reader.getSheetIndex();
         if(this.sheetIndexes == null) {
            this.sheetIndexes = new ArrayList<>();
         }

         this.sheetIndexes.add(new Integer(index));
         this.formulaParser.setSheetIndexes(this.sheetIndexes);
      }
   }

   /**
    * When the external name refers to a storage, that storage is registered as an embedded object
    * under "LNK" plus its name.
    */
   private void readLinkRecord(int kind) {
      ExternalNameReader reader = new ExternalNameReader(this, this.currentSheetMap);
      reader.read();
      String name = reader.getStorageName();
      if(name != null) {
         this.embedStorage("LNK" + name);
      }
   }

   /**
    * The first field is ignored; the second sets the document's country.
    */
   private void readCachedRecord() {
      this.readUShort();
      this.document.setCountry(this.readUShort());
   }

   /**
    * The capacity request is limited to between 0 and the stream length, so a negative or very
    * large count cannot over-allocate. Before each string, a continuation record is read when the
    * current one is exhausted, so strings may run across records.
    */
   private void readSharedStrings() throws IOException {
      this.skip(4);
      int count = this.readInt();
      this.document.getSharedStrings().ensureCapacity(Math.max(0, Math.min(count, this.streamData.length)));
      for(int i = 0; i < count; i++) {
         if(this.needsContinuation()) {
            this.readRecord();
         }

         SharedStringEntry entry = this.readRichString(this.readUShort(), this.readByte());
         this.document.getSharedStrings().set(i, entry);
      }
   }

   private void readFlagA() {
      boolean value = this.readUShort() == 1;
      this.document.getSettings().setIteration(value);
   }

   /**
    * A stored value of -1 is saved as mode 2.
    */
   private void readByteSetting() {
      byte mode = (byte)this.readUShort();
      if(mode == -1) {
         mode = 2;
      }

      this.document.getSettings().setCalcMode(mode);
   }

   private void readShortSetting() {
      short count = (short)this.readUShort();
      this.document.getSettings().setIterationCount(count);
   }

   private void readDoubleSetting() {
      double value = this.readDouble();
      this.document.getSettings().setMaxChange(value);
   }

   /**
    * The R1C1 flag is true when the record value is 0.
    */
   private void readFlagZero() {
      boolean value = this.readUShort() == 0;
      this.document.getSettings().setR1C1RefStyle(value);
   }

   private void readFlagOne() {
      boolean value = this.readUShort() == 1;
      this.document.getSettings().setRecalcOnSave(value);
   }

   /**
    * Adds horizontal page breaks, 6 bytes each (position, start, end). If the sheet has no break
    * list, the entries are not read and the loop moves on to the next record.
    */
   private void readDefaultStyles() {
      int count = this.readUShort();
      PageBreakList breaks = this.sheet.getHorizontalBreaks();
      if(breaks != null) {
         for(int i = 0; i < count; i++) {
            int position = this.readUShort();
            int start = this.readUShort();
            int end = this.readUShort();
            breaks.addBreak(this.sheet, new PageBreak(position, start, end), true);
         }
      }
   }

   /**
    * Same steps as readDefaultStyles, for vertical breaks.
    */
   private void readDefaultStylesAlt() {
      int count = this.readUShort();
      PageBreakList breaks = this.sheet.getVerticalBreaks();
      if(breaks != null) {
         for(int i = 0; i < count; i++) {
            int position = this.readUShort();
            int start = this.readUShort();
            int end = this.readUShort();
            breaks.addBreak(this.sheet, new PageBreak(position, start, end), false);
         }
      }
   }

   /**
    * When flag bit 0x4 is set, the setup is marked invalid and paper size, orientation, scale,
    * resolution and copies are ignored. Otherwise a paper size is applied only if it matches a
    * known size after a byte cast, flag 0x2 means portrait, and a scale of 0 or less becomes 100.
    * Black-and-white (0x8), draft (0x10) and the first page number (0x80) come from their own
    * bits. For example, flags 0xA2 give a valid portrait setup with an explicit first page number
    * and comments mode 4096.
    */
   private void readPageSetupFlags() {
      int paperSize = this.readUShort();
      int scale = this.readUShort();
      int firstPage = this.readUShort();
      int fitWidth = this.readUShort();
      int fitHeight = this.readUShort();
      int flags = this.readUShort();
      int resolution = this.readUShort();
      int verticalResolution = this.readUShort();
      double headerMargin = this.readDouble();
      double footerMargin = this.readDouble();
      int copies = this.readUShort();
      PageSetup setup = this.sheet.getPageSetup();
      setup.setFitWidth((short)fitWidth);
      setup.setFitHeight((short)fitHeight);
      if((flags & 1) == 1) {
         setup.setLeftToRight(true);
      } else {
         setup.setLeftToRight(false);
      }

      if((flags & 4) != 4) {
         setup.setSetupValid(true);
         PaperSize[] sizes = PageSetup.PAPER_SIZES;
         for(int i = 0; i < sizes.length; i++) {
            if(sizes[i].getId() == (byte)paperSize) {
               setup.setPaperSize((short)paperSize);
               break;
            }
         }

         if((flags & 2) == 2) {
            setup.setLandscape(false);
         } else {
            setup.setLandscape(true);
         }

         if(scale <= 0) {
            scale = 100;
         }

         setup.setScale((int)(short)scale);
         setup.setHorizontalResolution((short)resolution);
         setup.setVerticalResolution((short)verticalResolution);
         setup.setCopies((short)copies);
      } else {
         setup.setSetupValid(false);
      }

      if((flags & 8) == 8) {
         setup.setBlackAndWhite(true);
      } else {
         setup.setBlackAndWhite(false);
      }

      if((flags & 0x10) == 16) {
         setup.setDraft(true);
      } else {
         setup.setDraft(false);
      }

      if((flags & 0x80) == 128) {
         setup.setFirstPageNumber((short)firstPage);
      }

      // Comments mode is set only when bit 0x20 is on. Bit 0x200 then selects 8192, otherwise
      // 4096.
      if((flags & 0x20) == 32) {
         if((flags & 0x200) == 512) {
            setup.setCommentsMode((short)8192);
         } else {
            setup.setCommentsMode((short)4096);
         }
      }

      // The error mode keeps the masked bits as they are, so it is 0x400, 0x800 or 0xC00 when set.
      int errorsMode = flags & 0xc00;
      if(errorsMode != 0) {
         setup.setErrorsMode((short)errorsMode);
      }

      setup.setHeaderMargin(ScaleUtil.inchesToUnits(headerMargin));
      setup.setFooterMargin(ScaleUtil.inchesToUnits(footerMargin));
   }

   private void readFlagFirst() {
      boolean value = this.readUShort() == 1;
      this.sheet.getProtection().setProtected(value);
   }

   private void readNop1() {
   }

   private void readNop2() {
   }

   /**
    * Skips 19 bytes, then stores the protection options ushort.
    */
   private void readFlagY() {
      this.skip(19);
      int options = this.readUShort();
      this.sheet.getProtection().setOptions(options);
   }

   /**
    * The hash is stored as its decimal string. For example, 52719 becomes "52719".
    */
   private void readStringSetting() {
      int password = this.readUShort();
      this.sheet.getProtection().setPassword(Integer.toString(password), true);
   }

   private void readShortSetting2() {
      short width = (short)this.readUShort();
      this.sheet.getColumns().setDefaultWidth(width);
   }

   private void readNop3() {
   }

   private void readNop4() {
   }

   /**
    * Builds the auto filter through the overridable factory. Any throwable is swallowed, so the
    * sheet keeps its previous auto filter.
    */
   private void readSheetCreate() {
      int columnCount = this.readUShort();
      try {
         this.sheet.setAutoFilter(this.createSheetBlock(columnCount));
      } catch (Throwable e) {
      }
   }

   protected AutoFilter createSheetBlock(int columnCount) {
      return new AutoFilter(this.sheet, columnCount);
   }

   /**
    * Sets the criteria for one auto filter column. Without an auto filter the rest of the record
    * is not read. Join-and is set only when both low flag bits are on. Top-10 mode (bit 0x10)
    * passes bits 0x20, 0x40 and the raw 0xFF80 bits. Otherwise two 10-byte descriptors follow,
    * each a type byte, an operator byte and 8 payload bytes.
    */
   private void readMergedCell() throws IOException {
      int columnIndex = this.readUShort();
      int flags = this.readUShort();
      AutoFilter autoFilter = this.sheet.getAutoFilter();
      if(autoFilter == null) {
         return;
      }

      AutoFilterColumn column = autoFilter.getColumn(columnIndex);
      boolean joinAnd = (flags & 3) == 3;
      column.setJoinAnd(joinAnd);
      boolean top10 = (flags & 0x10) == 16;
      String firstText = null;
      String secondText = null;
      if(top10) {
         column.setTop10((flags & 0x20) != 0, (flags & 0x40) != 0, flags & 0xff80);
      } else {
         Object firstValue = null;
         Object secondValue = null;
         int firstOperator = 0;
         int secondOperator = 0;
         int firstStringLength = 0;
         int secondStringLength = 0;
         int firstType = 0;
         int secondType = 0;
         for(int i = 0; i < 2; i++) {
            int type;
            if(i == 0) {
               firstType = this.readByte();
               type = firstType;
               firstOperator = this.readByte();
            } else {
               secondType = this.readByte();
               type = secondType;
               secondOperator = this.readByte();
            }

            Object value = null;
            String text = null;
            switch(type) {
            case 0:
               this.skip(8);
               break;
            case 2: {
               // RK value in 4 bytes plus 4 padding bytes, kept as a Double.
               double rk = this.readRk();
               value = new Double(rk);
               text = value.toString();
               this.skip(4);
               break;
            }
            case 4: {
               double number = this.readDouble();
               // Whole numbers become Integer and others Double. For example, 5.0 gives "5" and
               // 2.5 gives "2.5".
               if(number % 1.0 == 0.0) {
                  value = new Integer((int)number);
               } else {
                  value = new Double(number);
               }

               text = value.toString();
               break;
            }
            case 6: {
               // Only the length is taken here. The string itself follows both descriptors and is
               // read further down.
               this.skip(4);
               int length = this.readByte();
               if(i == 0) {
                  firstStringLength = length;
               } else {
                  secondStringLength = length;
               }

               this.skip(3);
               break;
            }
            case 8: {
               // The first byte selects error or boolean and the second is the code. No text is
               // set, so createCellValue turns this criterion into an empty marker.
               boolean isError = this.readByte() != 0;
               int code = this.readByte();
               this.skip(6);
               if(isError) {
                  value = new FormulaErrorUtil((byte)code);
                  break;
               }

               value = new Boolean(code == 1);
               break;
            }
            default:
               break;
            }

            if(i == 0) {
               firstValue = value;
               firstText = text;
            } else {
               secondValue = value;
               secondText = text;
            }
         }

         // String bodies come after the descriptors, first then second, each with its own option
         // byte.
         if(firstStringLength != 0) {
            firstValue = this.readRichString(firstStringLength, this.readByte()).getValue();
            firstText = (String)firstValue;
         }

         if(secondStringLength != 0) {
            secondValue = this.readRichString(secondStringLength, this.readByte()).getValue();
            secondText = (String)secondValue;
         }

         // Two criteria are set when both types are non-zero and one when only the first is. A
         // zero first type sets none.
         if(firstType != 0 && secondType != 0) {
            column.setCriteria(this.createCellValue(firstText, firstValue, (byte)firstOperator), (byte)firstOperator, joinAnd, this.createCellValue(secondText, secondValue, (byte)secondOperator), (byte)secondOperator);
         } else if(firstType != 0) {
            column.setCriterion(this.createCellValue(firstText, firstValue, (byte)firstOperator), (byte)firstOperator);
         }
      }
   }

   /**
    * Without text, operator 2 gives the equals-empty criterion and any other operator gives the
    * other-empty one. With text, a criterion pairs the text and its value.
    */
   private FilterCriterion createCellValue(String text, Object value, byte operator) {
      if(text == null) {
         if(operator == 2) {
            return AutoFilterColumn.EQUALS_EMPTY;
         }

         return AutoFilterColumn.OTHER_EMPTY;
      }

      return new FilterCriterion(text, value);
   }

   /**
    * Rows are ushorts in BIFF8 and ints otherwise, followed by two ignored column fields. The
    * stored last row is exclusive and becomes inclusive unless it is 65535. For example, 0 and 10
    * give rows 0..9, while 0 and 0 give -1 and are ignored. The range is applied only while the
    * sheet has no last row yet.
    */
   private void readRange() {
      int firstRow = this.isBiff8() ? this.readUShort() : this.readInt();
      int lastRow = this.isBiff8() ? this.readUShort() : this.readInt();
      this.readUShort();
      this.readUShort();
      if(lastRow != 65535) {
         lastRow--;
      }

      if(lastRow >= firstRow && this.sheet.getLastRow() == -1) {
         this.sheet.setRowRange(firstRow, lastRow);
      }
   }

   /**
    * Bit 0 marks row heights as unsynced and bit 1 hides rows by default. The default height is
    * cut to a short.
    */
   private void readFlagsB() {
      int flags = this.readUShort();
      boolean unsynced = (1 & flags) == 1;
      boolean hiddenByDefault = (2 & flags) >> 1 == 1;
      int height = this.readUShort();
      this.sheet.setDefaultRowHeight((short)height);
      this.sheet.setRowHeightUnsynced(unsynced);
      this.sheet.setRowsHiddenByDefault(hiddenByDefault);
   }

   /**
    * The last column is capped at 255. A hidden column of width 0 gets the default width times
    * 256. The stored width converts the record width with the sheet's character width, rounding
    * half up. For example, 2560 with a character width of 7 gives 70. The column is marked
    * non-standard when its width differs from the default times 256.
    */
   private void readColumnInfo() {
      int firstColumn = this.readColumn();
      int lastColumn = this.readColumn();
      if(lastColumn > 255) {
         lastColumn = 255;
      }

      int width = this.readUShort();
      short xfIndex = this.docFilter.mapXfIndex((short)this.readUShort());
      int flags = this.readByte();
      boolean hidden = (1 & flags) == 1;
      boolean userSet = (2 & flags) == 2;
      boolean bestFit = (4 & flags) == 4;
      int outlineFlags = this.readByte();
      int outlineLevel = 7 & outlineFlags;
      boolean collapsed = (0x10 & outlineFlags) >> 4 == 1;
      if(hidden && width == 0) {
         width = (int)(this.sheet.getColumns().getDefaultWidth() * 256.0);
      }

      ColumnInfo info = this.createColumnInfo(firstColumn, lastColumn, (short)(int)(width * this.sheet.getColumns().getCharWidth() / 256.0 + 0.5), xfIndex);
      info.setHidden(hidden);
      if(width != (int)(this.sheet.getColumns().getDefaultWidth() * 256.0)) {
         info.setStandardWidth(false);
      }

      info.setUserSet(userSet, true);
      info.setBestFit(bestFit);
      info.setOutlineLevel((byte)outlineLevel);
      info.setCollapsed(collapsed);
      this.sheet.getColumns().addColumn(info);
      // Tracks the column extent seen in this sheet. minColumn starts at 0 in readSheet.
      if(firstColumn < this.minColumn) {
         this.minColumn = firstColumn;
      }

      if(lastColumn > this.maxColumn) {
         this.maxColumn = lastColumn;
      }
   }

   /**
    * Overridable factory for column entries. The width passed in has already been converted.
    */
   protected ColumnInfo createColumnInfo(int firstColumn, int lastColumn, short width, short xfIndex) {
      return new ColumnInfo(firstColumn, lastColumn, width, xfIndex);
   }

   /**
    * The two column fields are ignored. The XF comes from the low 12 bits of the extra field, and
    * bits 12 and 13 give the thick top and bottom borders. For example, 0x100F gives XF 15 with a
    * thick top. The XF is applied only when the formatted flag (0x80) is set.
    */
   private void readCellRecord() {
      int row = this.readRow();
      this.readColumn();
      this.readColumn();
      int height = this.readUShort();
      this.skip(4);
      int flags = this.readByte();
      int outlineLevel = 7 & flags;
      boolean collapsed = (0x10 & flags) >> 4 == 1;
      boolean zeroHeight = (0x20 & flags) >> 5 == 1;
      boolean unsynced = (0x40 & flags) >> 6 == 1;
      boolean formatted = (0x80 & flags) >> 7 == 1;
      this.skip(1);
      short extra = (short)this.readUShort();
      short xfIndex = (short)(extra & 0xfff);
      boolean thickTop = (extra & 0x1000) >> 12 == 1;
      boolean thickBottom = (extra & 0x2000) >> 13 == 1;
      RowInfo info = this.sheet.getRow(row);
      info.setHeight((short)height);
      info.setZeroHeight(zeroHeight);
      info.setOutlineLevel((byte)outlineLevel);
      info.setCollapsed(collapsed);
      info.setUnsynced(unsynced);
      info.setFormatted(formatted);
      info.setThickTop(thickTop);
      info.setThickBottom(thickBottom);
      if(formatted) {
         info.setFormatIndex(this.docFilter.mapXfIndex(xfIndex));
      }

      this.sheet.setRow(row, info);
   }

   private void readLabelCell() {
      int row = this.readRow();
      int column = this.readColumn();
      int xf = this.readUShort();
      int length = this.readUShort();
      String text;
      if(this.isBiff8()) {
         text = this.readStringAt(length);
      } else {
         text = this.readUnicodeString(length);
      }

      this.putCell(row, column, (short)xf, text);
   }

   /**
    * In BIFF8 each run's start is a byte offset, turned into a character index by CharByteMap with
    * the current encoding. Fonts above 4 are reduced by one, as in readTextBox. The cell holds the
    * index of the added string. In the other layout, a rich string goes into the shared strings,
    * and an IOException is logged without writing the cell.
    */
   private void readStringCell2() {
      int row = this.readRow();
      int column = this.readColumn();
      int xf = this.readUShort();
      if(this.isBiff8()) {
         String text = this.readStringAt(this.readUShort());
         int runCount = this.readByte();
         FormatRun[] runs = new FormatRun[runCount];
         CharByteMap charMap = new CharByteMap(text, this.encoding);
         for(int i = 0; i < runCount; i++) {
            int start = charMap.getCharIndex(this.readByte());
            int font = this.readByte();
            if(font > 4) {
               font--;
            }

            runs[i] = new FormatRun((short)start, (short)font);
         }

         this.putCell(row, column, (short)xf, this.document.addString(text));
      } else {
         int length = this.readUShort();
         int options = this.readByte();
         try {
            SharedStringEntry entry = this.readRichString(length, options);
            this.putCell(row, column, (short)xf, this.document.getSharedStrings().add(entry));
         } catch (IOException e) {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
         }
      }
   }

   /**
    * The int value is stored directly as the cell's int content.
    */
   private void readIntCell() {
      this.putCell(this.readRow(), this.readColumn(), (short)this.readUShort(), this.readInt());
   }

   private void readDoubleCell() {
      this.putCell(this.readRow(), this.readColumn(), (short)this.readUShort(), this.readDouble());
   }

   /**
    * Reads an RK value and stores it as a number cell.
    */
   private void readBoolCell() {
      this.putCell(this.readRow(), this.readColumn(), (short)this.readUShort(), this.readRk());
   }

   /**
    * The last column is peeked from the final two bytes of the record before any field is read.
    * Each column then takes an XF and an RK value. For example, columns 2 to 5 give four cells.
    */
   private void readBlankRange() {
      int lastColumn = this.peekUShort(this.recordLength + 2);
      int row = this.readRow();
      int firstColumn = this.readColumn();
      for(int i = 0; i < lastColumn - firstColumn + 1; i++) {
         this.putCell(row, firstColumn + i, (short)this.readUShort(), this.readRk());
      }
   }

   /**
    * Writes only a format, with no value.
    */
   private void readRkCell() {
      this.putCell(this.readUShort(), this.readUShort(), (short)this.readUShort());
   }

   /**
    * Same layout as readBlankRange but with XF entries only, so each cell gets just a format.
    */
   private void readBlankRange2() {
      int lastColumn = this.peekUShort(this.recordLength + 2);
      int row = this.readRow();
      int firstColumn = this.readColumn();
      for(int i = 0; i < lastColumn - firstColumn + 1; i++) {
         this.putCell(row, firstColumn + i, (short)this.readUShort());
      }
   }

   /**
    * Reads the next record itself. Because the sheet loop breaks and then reads again, the record
    * after this one is passed over without dispatch.
    */
   protected void readSkipRecord() throws Exception {
      this.readRecord();
   }

   /**
    * Reads the fixed fields and the next record. The sheet loop continues, so that record is
    * dispatched.
    */
   protected void readSkip() throws Exception {
      this.readUShort();
      this.readUShort();
      this.readByte();
      this.readByte();
      this.readByte();
      this.skip(1);
      this.readInt();
      this.readRecord();
   }

   /**
    * Keeps the cell's position and mapped format for a following type 519 string result. The
    * 8-byte result's type decides what is stored: -1 or 0 gives a format only, 1, 17 or 33 a
    * number, 3 a boolean, 4 an error. Other types store nothing. The next record is read here
    * because the loop continues.
    */
   protected void readNumberValue() throws Exception {
      this.cellRow = this.readRow();
      this.cellCol = this.readColumn();
      int xf = this.readUShort();
      this.cellFormat = this.docFilter.mapXfIndex((short)xf);
      long value = this.readLong();
      switch(FormulaResultUtil.getResultType(value)) {
      case -1:
      case 0:
         this.sheet.setCellFormat(this.cellRow, this.cellCol, (short)this.cellFormat);
         break;
      case 1:
      case 17:
      case 33:
         this.sheet.setNumberValue(this.cellRow, this.cellCol, Double.longBitsToDouble(value), (short)this.cellFormat);
         break;
      case 3:
         this.sheet.setBooleanCell(this.cellRow, this.cellCol, FormulaResultUtil.getBooleanValue(value), (short)this.cellFormat);
         break;
      case 4:
         this.sheet.setErrorCell(this.cellRow, this.cellCol, FormulaResultUtil.getErrorCode(value), (short)this.cellFormat);
         break;
      default:
         break;
      }

      this.readRecord();
   }

   /**
    * Writes a string result into the cell recorded by the last readNumberValue, so it depends on
    * that record coming first.
    */
   protected void readStringRef() {
      String text = this.isBiff8() ? this.readStringAt(this.readUShort()) : this.readUnicodeString(this.readUShort());
      int index = this.sheet.getWorkbook().addString(text);
      this.sheet.setIntCell(this.cellRow, this.cellCol, index, (short)this.cellFormat);
   }

   protected void readSkip2() throws Exception {
      this.readUShort();
      this.readUShort();
      this.readByte();
      this.readByte();
      this.skip(2);
      this.readRecord();
   }

   /**
    * An error byte of 0 stores a boolean (any non-zero value is true) and 1 stores the value as an
    * error code. Any other error byte stores nothing.
    */
   private void readBoolCell2() {
      int row = this.readRow();
      int column = this.readColumn();
      int xf = this.readUShort();
      int value = this.readByte();
      int isError = this.readByte();
      if(isError == 0) {
         this.putCell(row, column, (short)xf, value != 0);
      }

      if(isError == 1) {
         this.putCell(row, column, (short)xf, (byte)value);
      }
   }

   /**
    * When the sheet has a pane offset, it is added only to non-zero splits. The left pane column
    * is forced to 0 when there is no vertical split. The active pane set here controls which
    * selection records readConditionalFormat accepts.
    */
   private void readDimensions() {
      int splitX = this.readUShort();
      int splitY = this.readUShort();
      int topRow = this.readUShort();
      int leftColumn = this.readUShort();
      int activePane = this.readUShort();
      if(this.sheet.hasPaneOffset()) {
         splitX += splitX == 0 ? 0 : this.sheet.getColumnOffset();
         splitY += splitY == 0 ? 0 : this.sheet.getRowOffset();
      }

      this.sheet.setSplitX(splitX);
      this.sheet.setSplitY(splitY);
      this.sheet.setTopPaneRow(topRow);
      this.sheet.setLeftPaneColumn(splitX == 0 ? 0 : leftColumn);
      this.sheet.setActivePane((short)activePane);
   }

   private void readRowSpan() {
      int numerator = this.readUShort();
      int denominator = this.readUShort();
      this.sheet.setZoomRatio(numerator, denominator);
   }

   /**
    * Each view option is one bit of the first ushort. Page break preview sets zoom 1.0 before
    * applying the preview. A grid colour is read only when the colour is not default and gridlines
    * are shown. Outside BIFF8 the colour int is still read and dropped, so the zoom fields that
    * follow stay aligned.
    */
   private void readSheetFlags() {
      int flags = this.readUShort();
      boolean showFormulas = (1 & flags) == 1;
      boolean showGridlines = (2 & flags) >> 1 == 1;
      boolean showHeaders = (4 & flags) >> 2 == 1;
      boolean frozen = (8 & flags) >> 3 == 1;
      boolean showZeros = (0x10 & flags) >> 4 == 1;
      boolean defaultGridColor = (0x20 & flags) >> 5 == 1;
      boolean rightToLeft = (0x40 & flags) >> 6 == 1;
      boolean showOutline = (0x80 & flags) >> 7 == 1;
      boolean frozenNoSplit = (0x100 & flags) >> 8 == 1;
      boolean selected = (0x200 & flags) >> 9 == 1;
      boolean active = (0x400 & flags) >> 10 == 1;
      boolean pageBreakPreview = (0x800 & flags) >> 11 == 1;
      this.sheet.setPageBreakPreview(pageBreakPreview);
      if(pageBreakPreview) {
         this.sheet.setZoom(1.0F);
         this.sheet.applyPageBreakPreview();
      }

      int topRow = this.readRow();
      int leftColumn = this.readColumn();
      if(!defaultGridColor && showGridlines) {
         byte color;
         if(this.isBiff8()) {
            color = this.document.getPalette().findColorIndex(this.readCode());
         } else {
            color = XfIndexMapper.toGridColorIndex(this.readInt());
         }

         this.sheet.setGridlineColor((byte)color);
      } else if(!this.isBiff8()) {
         this.readInt();
      }

      if(!this.isBiff8()) {
         int pageBreakZoom = this.readUShort();
         // Zooms are stored as percentages and divided by 100. For example, 75 becomes 0.75. A
         // value of 0 leaves the current zoom.
         if(pageBreakZoom > 0) {
            this.sheet.setPageBreakZoom(pageBreakZoom / 100.0F);
         }

         int normalZoom = this.readUShort();
         if(normalZoom > 0) {
            this.sheet.setNormalZoom(normalZoom / 100.0F);
         }
      }

      // resetView runs before the position and display flags are applied, so those flags hold
      // afterwards.
      this.sheet.resetView();
      this.sheet.setTopRow(topRow);
      this.sheet.setLeftColumn(leftColumn);
      this.sheet.setShowFormulas(showFormulas);
      this.sheet.setShowGridlines(showGridlines);
      this.sheet.setShowHeaders(showHeaders);
      this.sheet.setFrozen(frozen);
      this.sheet.setShowZeros(showZeros);
      this.sheet.setDefaultGridColor(defaultGridColor);
      this.sheet.setRightToLeft(rightToLeft);
      this.sheet.setShowOutline(showOutline);
      this.sheet.setFrozenNoSplit(frozenNoSplit);
      this.sheet.setSelected(selected);
      this.sheet.setActive(active);
   }

   /**
    * Only the selection for the active pane is kept, which relies on the pane record having been
    * read earlier in the sheet. Each range uses ushort rows and byte columns. A last row of 16383
    * or more is widened to 65535.
    */
   private void readConditionalFormat() {
      short pane = (short)this.readByte();
      if(this.sheet.getActivePane() != pane) {
         return;
      }

      int row = this.readRow();
      int column = this.readColumn();
      this.skip(2);
      int count = this.readUShort();
      Selection selection = this.sheet.createSelection();
      selection.setActiveCell(row, column);
      selection.setPane(SelectionHelper.resolvePane(this.document, this.sheet.getSelectionMode()));
      for(int i = 0; i < count; i++) {
         int firstRow = this.readRow();
         int lastRow = this.readRow();
         int firstColumn = this.readByte();
         int lastColumn = this.readByte();
         if(lastRow >= 16383) {
            lastRow = 65535;
         }

         selection.setRef(i, firstRow, firstColumn, lastRow, lastColumn);
      }

      this.sheet.addSelection(selection);
   }

   /**
    * The width is in 1/256 character units. For example, 2304 gives 9.0.
    */
   private void readZoom() {
      int width = this.readUShort();
      this.sheet.getColumns().setStandardWidth(width / 256.0);
   }

   /**
    * New merged areas are stored after any existing ones. A full-column area (rows 0..65535) marks
    * the column format and every missing cell within the sheet's row range as merged. A full-row
    * area (columns 0..255) does the same for the row and its column extent. Any other area marks
    * every cell in the rectangle.
    */
   private void readColumnFormatRanges() {
      int count = this.readUShort();
      int existing = this.sheet.getMergedCells().size();
      this.sheet.getMergedCells().ensureCapacity(count);
      for(int i = 0; i < count; i++) {
         int firstRow = this.readRow();
         int lastRow = this.readRow();
         int firstColumn = this.readColumn();
         int lastColumn = this.readColumn();
         if(firstRow == 0 && lastRow == 65535) {
            int sheetFirstRow = this.sheet.getFirstRow();
            int sheetLastRow = this.sheet.getLastRow();
            for(int column = lastColumn; column >= firstColumn; column--) {
               this.applyColumnStyle(this.sheet.getColumns().getColumn(column));
               for(int row = sheetFirstRow; row <= sheetLastRow; row++) {
                  if(!this.sheet.hasCell(row, column)) {
                     this.applyDefaultStyle(row, column);
                  }
               }
            }
         } else if(firstColumn == 0 && lastColumn == 255) {
            for(int row = lastRow; row >= firstRow; row--) {
               RowInfo info = this.sheet.getRow(row);
               this.applyCellStyle(info);
               short rowFirstColumn = info.getFirstColumn();
               short rowLastColumn = info.getLastColumn();
               for(int column = rowFirstColumn; column <= rowLastColumn; column++) {
                  if(!this.sheet.hasCell(row, column)) {
                     this.applyDefaultStyle(row, column);
                  }
               }
            }
         } else {
            for(int row = lastRow; row >= firstRow; row--) {
               for(int column = lastColumn; column >= firstColumn; column--) {
                  this.applyDefaultStyle(row, column);
               }
            }
         }

         CellArea area = new CellArea(firstRow, firstColumn, lastRow, lastColumn);
         this.sheet.getMergedCells().set(existing + i, area);
      }
   }

   /**
    * The row's format is copied before it is changed, so other rows and cells sharing the original
    * are unaffected. The merged copy is added as a new table entry.
    */
   private void applyCellStyle(RowInfo info) {
      ExtendedFormat format = ((ExtendedFormat)this.document.getFormatTable().get(info.getFormatIndex())).copy();
      format.setMerged(true);
      info.setFormatIndex((short)this.document.getFormatTable().add(format));
   }

   /**
    * Same as applyCellStyle, for a column's format.
    */
   private void applyColumnStyle(ColumnInfo info) {
      ExtendedFormat format = ((ExtendedFormat)this.document.getFormatTable().get(info.getFormatIndex())).copy();
      format.setMerged(true);
      info.setFormatIndex((short)this.document.getFormatTable().add(format));
   }

   /**
    * Copies the cell's current format, marks it merged, and points the cell at the new table
    * entry.
    */
   private void applyDefaultStyle(int row, int column) {
      ExtendedFormat format = this.sheet.getCellFormat(row, column).copy();
      format.setMerged(true);
      short index = (short)this.document.getFormatTable().add(format);
      this.sheet.setCellFormat(row, column, index);
   }

   /**
    * If the first record is type 2057, its first two fields are consumed. The globals loop then
    * dispatches that same record, which falls to its default case.
    */
   private void readFirstRecords() throws Exception {
      this.readRecord();
      if(this.recordType == 2057) {
         this.readUShort();
         this.readUShort();
      }
   }

   /**
    * The flags int is stored. When the declared length is 21, one more byte is consumed.
    */
   private void readExtraSettings2() throws Exception {
      this.readUShort();
      this.readUShort();
      this.skip(8);
      int length = this.readInt();
      this.document.getSettings().setExtFlags(this.readInt());
      if(length == 21) {
         this.readByte();
      }
   }

   /**
    * A second field of 32 reads an embedded chart that is not a chart sheet. The pending record
    * count is reset either way.
    */
   private void readDocFlag() throws Exception {
      this.readUShort();
      if(this.readUShort() == 32) {
         this.initChart(false);
      }

      this.pendingRecordCount = 0;
   }

   /**
    * Type 32 or 32768 marks the sheet as kind 2 and reads it as a chart sheet. Any other type
    * returns false and the record loop runs.
    */
   private boolean readWorkbookHeader() throws Exception {
      this.skip(2);
      int type = this.readUShort();
      if(type != 32 && type != 32768) {
         return false;
      }

      this.sheet.setSheetKind((byte)2);
      this.initChart(true);
      return true;
   }

   /**
    * In BIFF8 the chart fills the shape created by the last type 5 drawing object and is added to
    * the sheet. In the other layout a new chart shape is created and registered under the current
    * object id before reading. A result that is not a ChartModel throws IllegalStateException.
    * Only chart sheets link the chart and shape to the sheet itself.
    */
   protected void initChart(boolean chartSheet) throws Exception {
      this.initChartFactory();
      if(this.isBiff8()) {
         ChartDocument chart = this.chartFactory.readChart(this.streamOffset, this.streamData);
         this.chartShape.setChartModel((ChartModel)chart);
         this.sheet.getShapes().add(this.chartShape);
      } else {
         this.chartShape = (ChartObject)this.sheet.createShape(201, false, false);
         this.shapeMap.put(new Integer(this.currentObjectId), this.chartShape);
         this.chartFactory.setObjectId(this.currentObjectId);
         ChartDocument chart = this.chartFactory.readChart(this.streamOffset, this.streamData);
         if(!(chart instanceof ChartModel)) {
            throw new IllegalStateException("\ucc28\ud2b8 \ubaa8\ub378\uc758 \uad6c\uc131\uc774 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
         }

         this.chartShape.setChartModel((ChartModel)chart);
         if(chartSheet) {
            this.sheet.setChart(chart);
            this.sheet.setChartShape(this.chartShape);
         }
      }
   }

   /**
    * Overridable. The factory reads from the current sheet and shapeMap, so it must be created
    * after selectSheet.
    */
   protected void initChartFactory() {
      this.chartFactory = new SheetChartReader(this.sheet, this.shapeMap, this.isBiff8());
   }

   /**
    * In BIFF8 the anchor fields are read; type 5 creates a chart shape for initChart and type 8
    * adds a picture that waits for its image record. In the other layout the object id is queued,
    * and a type 20 object becomes an auto filter drop-down when the sheet has a filter. The rest
    * of the record is kept as object data.
    */
   private void readDrawingObject() throws IOException {
      if(this.isBiff8()) {
         this.readInt();
         int objectType = this.readUShort();
         this.readUShort();
         int flags = this.readUShort();
         int firstColumn = this.readUShort();
         int firstColumnOffset = this.readUShort();
         int firstRow = this.readUShort();
         int firstRowOffset = this.readUShort();
         int lastColumn = this.readUShort();
         int lastColumnOffset = this.readUShort();
         int lastRow = this.readUShort();
         int lastRowOffset = this.readUShort();
         this.skip(8);
         boolean locked = (flags & 1) == 1;
         this.readByte();
         this.readByte();
         this.readByte();
         this.readByte();
         this.readByte();
         this.readByte();
         this.readByte();
         this.readByte();
         if(objectType == 5) {
            this.chartShape = (ChartObject)this.sheet.createShape(201, false, false);
            ClientAnchor anchor = new ClientAnchor(lastColumn, lastColumnOffset, firstRow, firstRowOffset, lastRowOffset, lastRow, firstColumnOffset, firstColumn);
            AnchorBounds bounds = new AnchorBounds(anchor);
            this.chartShape.setBounds(bounds);
         } else if(objectType == 8) {
            this.pendingShape = (PictureShape)this.sheet.createShape(75, false, false);
            ClientAnchor anchor = new ClientAnchor(lastColumn, lastColumnOffset, firstRow, firstRowOffset, lastRowOffset, lastRow, firstColumnOffset, firstColumn);
            AnchorBounds bounds = new AnchorBounds(anchor);
            this.pendingShape.setBounds(bounds);
            this.sheet.getShapes().add(this.pendingShape);
            this.pendingShape.setLocked(locked);
         }
      } else {
         this.peekUShort(this.offset - 2);
         this.readUShort();
         this.readUShort();
         int objectType = this.readUShort();
         this.currentObjectId = this.readUShort();
         this.objectQueue.offer(this.currentObjectId);
         int objectFlags = this.readUShort();
         this.skip(12);
         if(objectType == 20) {
            AutoFilter autoFilter = this.sheet.getAutoFilter();
            if(autoFilter != null) {
               ChartObject dropDown = (ChartObject)this.sheet.createShape(201, false, false);
               this.shapeMap.put(new Integer(this.currentObjectId), dropDown);
               autoFilter.addDropDown(dropDown);
            }
         }

         int length = this.recordLength - this.offset + 4;
         byte[] data = new byte[length];
         System.arraycopy(this.recordBuffer, this.offset, data, 0, length);
         String storageId = new TagStreamParser(data).getStorageId();
         // An all-zero storage id, or a storage that cannot be embedded, changes the object to
         // type 8 and drops its data.
         if(storageId != null && (storageId.equals("00000000") || !this.embedStorage("MBD" + storageId))) {
            objectType = 8;
            data = null;
         }

         EmbeddedObjectInfo info = new EmbeddedObjectInfo((short)objectType, (short)objectFlags, data);
         this.embeddedMap.put(new Integer(this.currentObjectId), info);
      }
   }

   /**
    * Registers a child storage of the file under the given key. It returns false when the storage
    * is missing, cannot be unwrapped, or raises an IOException.
    */
   private boolean embedStorage(String key) {
      IStorage child = this.storage.getStorage(key);
      if(child == null) {
         return false;
      }

      try {
         IStorage embedded = EmbeddedStorageUtil.unwrap(child);
         if(embedded == null) {
            return false;
         }

         ReservedObject reserved = new ReservedObject(embedded);
         DebugLog.log(LogCategory.CALC, "BiffRecordReader :: key = " + key + ", embeddedObject = " + embedded + ", reservedObject = " + reserved);
         this.document.getEmbeddedObjects().put(key, reserved);
         return true;
      } catch (IOException e) {
         DebugLog.log(LogCategory.CALC, e.getMessage(), e);
         return false;
      }
   }

   /**
    * The total length is the int at offset + 4 plus 8. For example, 1000 gives 1008 bytes. Records
    * are appended until that many bytes are gathered. The filter created here is kept and reused
    * by applyDrawings for each sheet.
    */
   private void readDrawingBlock() throws IOException {
      int length = this.peekInt(this.offset + 4) + 8;
      this.drawingData = new DrawingGroupBuffer(length);
      this.drawingData.append(this.recordBuffer, this.offset, this.recordLength);
      while(length > this.drawingData.size()) {
         this.readRecord();
         this.drawingData.append(this.recordBuffer, this.offset, this.recordLength);
      }

      this.drawingReader = new ShapeRecordFilter();
      new DrawingRecordParser(this.drawingReader).parse(this.drawingData.toByteArray(), this.document);
   }

   /**
    * The first drawing record of a sheet sizes the buffer from its own header. Later records are
    * appended to it.
    */
   private void readAnchorRecord() throws IOException {
      if(this.anchorBuffer == null) {
         int length = this.peekInt(this.offset + 4) + 8;
         this.anchorBuffer = new DrawingBuffer(length);
      }

      this.anchorBuffer.append(this.recordBuffer, this.offset, this.recordLength);
   }

   /**
    * Only outside BIFF8, and only after a type 236, 93, 438 or 2057 record, is a type 60 record
    * taken as more drawing data. Other type 60 records are ignored.
    */
   private void readAnchorCond() throws IOException {
      if(!this.isBiff8() && (this.previousRecordType == 236 || this.previousRecordType == 93 || this.previousRecordType == 438 || this.previousRecordType == 2057)) {
         this.readAnchorRecord();
      }
   }

   /**
    * Format 2 is stored as 5, and the pending picture is removed from the sheet's shapes. Format 9
    * is stored as 6. The image is added only when a picture is pending, and that picture is then
    * cleared.
    */
   private void readImageRecord() throws Throwable {
      int format = this.readUShort();
      this.readUShort();
      byte[] data = this.readDrawingBytes(this.readInt());
      if(format == 2) {
         format = 5;
         DebugLog.log(LogCategory.CALC, "[CALC::CVXlsoLoader] imData : WMF_CLIPBOARD");
         this.sheet.getShapes().remove(this.pendingShape);
      } else if(format == 9) {
         format = 6;
         DebugLog.log(LogCategory.CALC, "[CALC::CVXlsoLoader] imData : BMP_CORE");
      }

      if(this.pendingShape != null) {
         int imageIndex = this.document.getImages().addImage(new ImageData(StreamUtil.toInputStream(data), format));
         BlipReference blip = new BlipReference();
         blip.setImageIndex(imageIndex);
         this.pendingShape.setBlip(blip);
         this.pendingShape = null;
      }
   }

   /**
    * The first chunk leaves out the 8 bytes already read from this record. Further records are
    * appended until the declared length is reached.
    */
   private byte[] readDrawingBytes(int length) throws IOException {
      ImageDataBuffer buffer = new ImageDataBuffer(length);
      buffer.append(this.recordBuffer, this.offset, this.recordLength - 8);
      while(length > buffer.size()) {
         this.readRecord();
         buffer.append(this.recordBuffer, this.offset, this.recordLength);
      }

      return buffer.toByteArray();
   }

   /**
    * Every putCell overload maps the record's XF index through docFilter before writing, so cells
    * hold document format indexes.
    */
   private void putCell(int row, int column, short xf) {
      short format = this.docFilter.mapXfIndex(xf);
      this.sheet.setCellFormat(row, column, format);
   }

   private void putCell(int row, int column, short xf, int value) {
      short format = this.docFilter.mapXfIndex(xf);
      this.sheet.setIntCell(row, column, value, format);
   }

   /**
    * The text is added to the document's string table and the cell stores the returned index.
    */
   private void putCell(int row, int column, short xf, String value) {
      short format = this.docFilter.mapXfIndex(xf);
      this.sheet.setIntCell(row, column, this.document.addString(value), format);
   }

   private void putCell(int row, int column, short xf, double value) {
      short format = this.docFilter.mapXfIndex(xf);
      this.sheet.setNumberCell(row, column, value, format, false);
   }

   private void putCell(int row, int column, short xf, boolean value) {
      short format = this.docFilter.mapXfIndex(xf);
      this.sheet.setBooleanCell(row, column, value, format);
   }

   private void putCell(int row, int column, short xf, byte value) {
      short format = this.docFilter.mapXfIndex(xf);
      this.sheet.setErrorCell(row, column, value, format);
   }

   public boolean isBiff8() {
      return this.biff8;
   }

   @Override
   public final String readString() {
      // The length is a single byte, so strings read this way are at most 255 bytes long.
      return this.readStringAt(this.readByte());
   }

   @Override
   public final String readStringAt(int length) {
      // Decodes with the current code page encoding.
      return this.readStringAt(length, this.encoding);
   }

   public final Sheet getSheet() {
      return this.sheet;
   }

   public final XfIndexMapper getDocFilter() {
      return this.docFilter;
   }

   public FormulaTokenWriter getFormulaParser() {
      return this.formulaParser;
   }

   public FormulaTokenWriter getStyleFormulaParser() {
      return this.styleReader;
   }

   public String getFormatName() {
      return "NXL";
   }

   /**
    * Returns 0 both when no sheet is declared and when one is.
    */
   public int getLastSheetIndex() {
      return Math.max(this.sheetCount - 1, 0);
   }

   public int getFirstSheetIndex() {
      return 0;
   }

   public int getCurrentRow() {
      return this.currentRow;
   }

   public Workbook getDocument() {
      return this.document;
   }

   public FilterEntry[] getFilterEntries() {
      return null;
   }

   public FilterEntry[] getExtraFilterEntries() {
      return null;
   }

   /**
    * The vector is null until load() has been called.
    */
   public List getSkippedRecords() {
      return this.skippedRecords;
   }

   public List getLinkedRecords() {
      return null;
   }

   public DataStream getDataStream() {
      return this.dataStream;
   }

   public List getRowHeights() {
      return this.rowHeights;
   }

   /**
    * Set by readTableBody and read by the rule readers it starts. Conditional formats are grouped
    * under this index.
    */
   public int getCurrentXfIndex() {
      return this.currentXfIndex;
   }

   public void setCurrentXfIndex(int index) {
      this.currentXfIndex = index;
   }

   public int getCurrentFormatIndex() {
      return this.currentFormatIndex;
   }

   public void setCurrentFormatIndex(int index) {
      this.currentFormatIndex = index;
   }

   public HashMap getNullMap() {
      return null;
   }
}
