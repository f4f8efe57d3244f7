/*
 * Reads the workbook's styles part. initHandlers binds one handler per element name and
 * createHandler builds handlers for the remaining names, while the reader holds the state they
 * share: fill and border lists, the template being filled, the current font and the current cell
 * format record. Number formats go into the workbook's number format table through readNumFmt.
 * readCellXf copies an xf's number format and font ids, and the fill and border templates it
 * names, into the current record. Flags and indexes are forwarded to the parent reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLogger;
import com.tf.common.debug.LogCategory;
import com.tf.common.i18n.LocaleManager;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellNumberFormat;
import com.tf.cvcalc.base.format.CellStyleRecord;
import com.tf.cvcalc.base.format.ColorTable;
import com.tf.cvcalc.base.format.FormatParseException;
import com.tf.cvcalc.base.format.FormatSupport;
import com.tf.cvcalc.base.format.NumberFormatTable;
import com.tf.cvcalc.base.format.StyleSheetData;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

public class StyleSheetReader extends XlsxPartReader implements FormatSupport {

    /**
     * The target workbook, set once in the constructor.
     */
    private Workbook document;
    /**
     * Stored and returned by the accessors below; nothing else in this class reads it.
     */
    private StyleSheetData styleSheet;
    /**
     * Built over the workbook in the constructor; setColorTable can replace it, and
     * getColorTable() rebuilds it when it is null.
     */
    private ColorTable colorTable;
    /**
     * Starts as the workbook's number format table; readNumFmt records nothing while this is null.
     */
    private NumberFormatTable cellXfs;
    /**
     * ShapeStyleHolder entries indexed by fillId in readCellXf, so fillId 2 reads the third entry.
     */
    private List fills;
    /**
     * The fill currently being built, reached through the get and set accessors.
     */
    private ShapeStyleHolder fillTemplate;
    /**
     * BorderTemplate entries indexed by borderId; BorderDiagonalHandler appends one each time a
     * border element ends.
     */
    private List borders;
    /**
     * The border being built between a border's start and end tags; readCellXf also overwrites it
     * with the template it looks up.
     */
    private BorderTemplate borderTemplate;
    /**
     * Returned both by getCellStyle and by getCurrentFont.
     */
    private TextFormat cellStyle;
    /**
     * The cell format record that readCellXf writes into; it must be set before any xf is read, or
     * the first attribute found throws NullPointerException.
     */
    private CellStyleRecord numFmtStyle;

    HashMap fontNames = null;
    /**
     * nextCounter hands out the value and then increments it.
     */
    private int counter = 0;
    private boolean hasStyle = false;
    boolean useDefault = true;

    /**
     * Set by readCellXf and reset through setApplyAlignment.
     */
    private boolean applyAlignment = false;

    public StyleSheetReader(Workbook document, XlsxPartReader parentReader, ZipFile zFile, String fileName) throws XlsxIoException {
        super(parentReader, zFile, fileName);
        this.document = document;
        // the number formats are read (numFmts) before the cell formats; the colours of fonts and borders go
        // to the workbook's palette
        this.cellXfs = document.getNumberFormats();
        this.colorTable = new ColorTable(document);
    }

    @Override
    protected void initHandlers() {
        // Each name maps to the one handler instance made here, so a name met in several places,
        // such as color, is always bound to that same instance.
        handlerCache.put("styleSheet", new ResetReader(this, null));
        handlerCache.put("fonts", new SheetDataStartHandler(this, null));
        handlerCache.put("font", new FontHandler(this, null));
        handlerCache.put("sz", new FontSizeHandler(this, null));
        handlerCache.put("color", new BorderHandler2(this, null));
        handlerCache.put("name", new StringValueHandler(this, null));
        handlerCache.put("family", new ByteValueHandler(this, null));
        handlerCache.put("charset", new StyleHandler2(this, null));
        handlerCache.put("scheme", new NoOpHandler3(this, null));
        handlerCache.put("fills", new FillsHandler(this, null));
        handlerCache.put("fill", new DxfStartHandler(this, null));
        handlerCache.put("patternFill", new FillPatternHandler(this, null));
        handlerCache.put("borders", new ListInitHandler(this, null));
        handlerCache.put("border", new BorderDiagonalHandler(this, null));
        handlerCache.put("left", new LeftBorderHandler(this, null));
        handlerCache.put("right", new StyleHandler(this, null));
        handlerCache.put("top", new TopBorderHandler(this, null));
        handlerCache.put("bottom", new StyleReader(this, null));
        handlerCache.put("diagonal", new DiagonalBorderHandler(this, null));
        handlerCache.put("cellStyleXfs", new CellStyleXfsHandler(this, null));
        handlerCache.put("xf", new CellXfsHandler(this, null));
        handlerCache.put("alignment", new AlignmentHandler(this, null));
        handlerCache.put("cellXfs", new CellXfListHandler(this, null));
        handlerCache.put("cellStyles", new CellStylesHandler(this, null));
        handlerCache.put("cellStyle", new NoOpStartReaderS(this, null));
        handlerCache.put("dxfs", new DxfsHandler(this, null));
        handlerCache.put("tableStyles", new TableStylesHandler(this, null));
    }

    @Override
    protected XmlElementHandler createHandler(String localName) {
        // Names matched here get a fresh handler on each call, and any other name yields null.
        if (localName.equals("numFmts")) {
            return new StyleCopyHandler(this, null);
        } else if (localName.equals("numFmt")) {
            return new NumFmtHandler(this, null);
        } else if (localName.equals("b")) {
            return new BoldHandler(this, null);
        } else if (localName.equals("i")) {
            return new FlagSetHandler(this, null);
        } else if (localName.equals("u")) {
            return new UnderlineHandler(this, null);
        } else if (localName.equals("fgColor")) {
             return new AttributeTagHandler(this, null);
        } else if (localName.equals("strike")) {
            return new AutoFormatReader(this, null);
        } else if (localName.equals("vertAlign")) {
            return new FontScriptHandler(this, null);
        } else if (localName.equals("fgColor")) {
        	return new AttributeTagHandler(this, null);
        } else if (localName.equals("bgColor")) {
        	return new IndexedColorHandler(this, null);
        } else if (localName.equals("bgColor")) {
         	return new IndexedColorHandler(this, null);
        } else if (localName.equals("colors")){
        	return new IgnoredElementHandlerS(this, null);
        } else if (localName.equals("indexedColors")){
        	return new IndexedColorListHandler(this, null);
        } else if (localName.equals("rgbColor")){
        	return new RgbColorHandler(this, null);
        } else {
            return null;
        }
    }

    private void readRoot(Attributes attrs) {
    }

    @Override
    public void dispatchText(String txt) throws SAXException {
    }

    private void readFont(Attributes attrs) {
    }

    private void readNumFmt(Attributes attrs) {
        // With no format table, nothing is recorded.
        if (cellXfs == null) {
            return;
        }
        // The next free index is read before this format is stored, so it can be raised past the
        // incoming id below.
        short numFmtNum = cellXfs.getNextFormatIndex();
        // numFmtId must be present and numeric; Integer.parseInt throws NumberFormatException
        // otherwise, and this method does not catch it.
        int ID = Integer.parseInt(attrs.getValue("numFmtId"));
        String s = attrs.getValue("formatCode");

        // Under a locale whose language is ko, a code starting with [$-500000] raises flag 52 on
        // the parent reader but is still stored below.
        if(!isValidFormat(s, LocaleManager.getLocale())) {
            //파싱 과정에서 에러 처리하고 리포트
            setFlag(52);
        }

        // Turns any literal &quot; left in the code into a double quote before it is converted.
        s = s.replace("&quot;", "\"");
        // Keeps the next index above every id read: for example, with the next index at 164, ID
        // 170 raises it to 171, while ID 10 leaves it as it is.
        if (ID >= numFmtNum) {
            cellXfs.setNextFormatIndex((ID + 1));
        }

        CellNumberFormat numberFormat = new CellNumberFormat();
        // If conversion throws FormatParseException, the error is logged and the format object is
        // still stored under the id.
        try {
            numberFormat.setFormatCode(s, document.getFormatConverter().convert(s));
        } catch(FormatParseException e) {
            DebugLogger.log(LogCategory.CALC, e.getMessage(), e);
        }

        cellXfs.putFormat(ID, numberFormat);
    }

    private boolean isValidFormat(String formatStr, Locale currLocale) {
        // A null code counts as valid, and only for language ko does a leading [$-500000] make a
        // code invalid.
        return formatStr == null ? true : currLocale.getLanguage().equals("ko") ? formatStr.startsWith("[$-500000]")==false : true;
    }

    private void readCellXf(Attributes attrs) {
        // Each attribute is applied only when present, so an xf leaves the record's other fields
        // as they were.
        String val = attrs.getValue("numFmtId");
        if (val != null) {
            numFmtStyle.setNumberFormatIndex(Short.parseShort(val));
        }

        val = attrs.getValue("fontId");
        if (val != null) {
            short fontId = Short.parseShort(val);
              numFmtStyle.setFontIndex(fontId);

        }

        val = attrs.getValue("fillId");
        if (val != null) {
            // Ids are parsed as short, so a value above 32767 throws NumberFormatException.
            short fillId = Short.parseShort(val);

            // When no fill list has been set, the id is ignored; otherwise the entry at that
            // position must exist.
            if (fills != null) {
                // This is a local variable, so the reader's fillTemplate field is left untouched.
                ShapeStyleHolder fillTemplate = (ShapeStyleHolder)fills.get(fillId);

                numFmtStyle.setFillPattern(fillTemplate.pattern);
                numFmtStyle.setFillBackgroundColor(fillTemplate.backgroundColor);
                numFmtStyle.setFillForegroundColor(fillTemplate.foregroundColor);
            }
        }

        val = attrs.getValue("borderId");
        if (val != null) {
            short borderId = Short.parseShort(val);

            if (borders != null) {
                // Unlike the fill above, the looked-up border is stored in the borderTemplate
                // field, replacing any template in progress.
                borderTemplate = (BorderTemplate)borders.get(borderId);

                numFmtStyle.setLeftLineStyle(borderTemplate.leftLineStyle);
                numFmtStyle.setLeftColor(borderTemplate.leftColor);
                numFmtStyle.setRightLineStyle(borderTemplate.rightLineStyle);
                numFmtStyle.setRightColor(borderTemplate.rightColor);
                numFmtStyle.setTopLineStyle(borderTemplate.topLineStyle);
                numFmtStyle.setTopColor(borderTemplate.topColor);
                numFmtStyle.setBottomLineStyle(borderTemplate.bottomLineStyle);
                numFmtStyle.setBottomColor(borderTemplate.bottomColor);
                numFmtStyle.setDiagonalLineStyle(borderTemplate.diagonalLineStyle);
                numFmtStyle.setDiagonalColor(borderTemplate.diagonalColor);
                numFmtStyle.setDiagonalFlags(borderTemplate.diagonalFlags);
            }
        }

        val = attrs.getValue("quotePrefix");
        // Only "1" or "true" in any letter case switch the prefix on; any other value leaves the
        // record as it was rather than clearing it.
        if (val != null && (val.equalsIgnoreCase("true") || val.equals("1"))) {
            numFmtStyle.setQuotePrefix(true);
        }

        val = attrs.getValue("applyAlignment");
        if (val != null) {
            // Presence alone sets the flag, so applyAlignment="0" also sets it to true.
            applyAlignment = true;
        }
    }

    @Override
    public void setFlag(int flag) {
        // Flags raised while reading styles, such as the one in readNumFmt, end up on the parent
        // reader.
        parentReader.setFlag(flag);
    }

    @Override
    public void setIndex(int idx) {
        // Forwarded to the parent reader in the same way as flags.
        parentReader.setIndex(idx);
    }

    static Workbook getDocument(StyleSheetReader reader) {
        return reader.document;
    }

    /**
     * Each static setter here returns the value it stores, so a call can also be used as an
     * expression.
     */
    static StyleSheetData setStyleSheet(StyleSheetReader reader, StyleSheetData styleSheet) {
        reader.styleSheet = styleSheet;
        return styleSheet;
    }

    static StyleSheetData getStyleSheet(StyleSheetReader reader) {
        return reader.styleSheet;
    }

    static TextFormat setCellStyle(StyleSheetReader reader, TextFormat cellStyle) {
        reader.cellStyle = cellStyle;
        return cellStyle;
    }

    static TextFormat getCellStyle(StyleSheetReader reader) {
        return reader.cellStyle;
    }

    static BorderTemplate getBorderTemplate(StyleSheetReader reader) {
        return reader.borderTemplate;
    }

    static List setFills(StyleSheetReader reader, List fills) {
        reader.fills = fills;
        return fills;
    }

    static ShapeStyleHolder setFillTemplate(StyleSheetReader reader, ShapeStyleHolder fillTemplate) {
        reader.fillTemplate = fillTemplate;
        return fillTemplate;
    }

    static ShapeStyleHolder getFillTemplate(StyleSheetReader reader) {
        return reader.fillTemplate;
    }

    static List getFills(StyleSheetReader reader) {
        return reader.fills;
    }

    static List setBorders(StyleSheetReader reader, List borders) {
        reader.borders = borders;
        return borders;
    }

    static BorderTemplate setBorderTemplate(StyleSheetReader reader, BorderTemplate borderTemplate) {
        reader.borderTemplate = borderTemplate;
        return borderTemplate;
    }

    static List getBorders(StyleSheetReader reader) {
        return reader.borders;
    }

    static CellStyleRecord getNumFmtStyle(StyleSheetReader reader) {
        return reader.numFmtStyle;
    }

    static ColorTable setColorTable(StyleSheetReader reader, ColorTable colorTable) {
        reader.colorTable = colorTable;
        return colorTable;
    }

    static ColorTable getColorTable(StyleSheetReader reader) {
        return reader.colorTable;
    }

    static NumberFormatTable setCellXfs(StyleSheetReader reader, NumberFormatTable cellXfs) {
        reader.cellXfs = cellXfs;
        return cellXfs;
    }

    static CellStyleRecord setNumFmtStyle(StyleSheetReader reader, CellStyleRecord numFmtStyle) {
        reader.numFmtStyle = numFmtStyle;
        return numFmtStyle;
    }

    /**
     * Does the same as parseCellFormat; both run readCellXf.
     */
    static void applyCellXf(StyleSheetReader reader, Attributes attrs) {
        reader.readCellXf(attrs);
    }

    static boolean setApplyAlignment(StyleSheetReader reader, boolean applyAlignment) {
        reader.applyAlignment = applyAlignment;
        return applyAlignment;
    }

    static int setCounter(StyleSheetReader reader, int counter) {
        reader.counter = counter;
        return counter;
    }

    static int getCounter(StyleSheetReader reader) {
        return reader.counter;
    }

    /**
     * Post-increment returns the value before adding one, so starting from 0, successive calls
     * give 0, 1, 2.
     */
    static int nextCounter(StyleSheetReader reader) {
        return reader.counter++;
    }

    /**
     * NumFmtHandler reaches readNumFmt through this method.
     */
    static void parseNumFmt(StyleSheetReader reader, Attributes attrs) {
        reader.readNumFmt(attrs);
    }

    // the names the style handlers call the reader's state by

    void setNumFmtStyle(CellStyleRecord numFmtStyle) {
        this.numFmtStyle = numFmtStyle;
    }

    CellStyleRecord getNumFmtStyle() {
        return numFmtStyle;
    }

    void parseCellFormat(Attributes attrs) {
        readCellXf(attrs);
    }

    void setApplyAlignment(boolean applyAlignment) {
        this.applyAlignment = applyAlignment;
    }

    /** The cell formats read so far, a new list when the last one was handed to the workbook. */
    ColorTable getColorTable() {
        // Builds a new palette over the workbook when the field is null, for instance after
        // setColorTable(reader, null), then returns the field.
        if (colorTable == null) {
            colorTable = new ColorTable(document);
        }
        return colorTable;
    }

    void setFillTemplate(ShapeStyleHolder fillTemplate) {
        this.fillTemplate = fillTemplate;
    }

    ShapeStyleHolder getFillTemplate() {
        return fillTemplate;
    }

    List getFills() {
        return fills;
    }

    void setStyleSheet(StyleSheetData styleSheet) {
        this.styleSheet = styleSheet;
    }

    Workbook getDocument() {
        return document;
    }

    TextFormat getCellStyle() {
        return cellStyle;
    }

    BorderTemplate getBorderTemplate() {
        return borderTemplate;
    }

    static TextFormat getCurrentFont(StyleSheetReader reader) {
        // Reads the same field as getCellStyle.
        return reader.cellStyle;
    }

    static BorderTemplate getCurrentBorder(StyleSheetReader reader) {
        // Reads the same field as getBorderTemplate, so after readCellXf it holds the last border
        // looked up.
        return reader.borderTemplate;
    }
}
