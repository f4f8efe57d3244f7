package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.i18n.LocaleProvider;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatSupport;
import com.tf.cvcalc.base.format.NumberFormatTable;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

public class StyleSheetReader extends XlsxPartReader implements FormatSupport {

    private Workbook document;
    private FontTable styleSheet;
    private List<CellFormat> colorTable;
    private NumberFormatTable cellXfs;
    private List fills;
    private ShapeStyleHolder fillTemplate;
    private List borders;
    private BorderTemplate borderTemplate;
    private TextFormat cellStyle;
    private CellFormat numFmtStyle;

    HashMap fontNames = null;
    private int counter = 0;
    private boolean hasStyle = false;
    boolean useDefault = true;

    private boolean applyAlignment = false;

    public StyleSheetReader(Workbook document, XlsxPartReader parentReader, ZipFile zFile, String fileName) throws XlsxIoException {
        super(parentReader, zFile, fileName);
        this.document = document;
    }

    @Override
    protected void initHandlers() {
        handlerCache.put("styleSheet", new StyleSheetNoopHandler(this));
        handlerCache.put("fonts", new SheetDataStartHandler(this, null));
        handlerCache.put("font", new CellFontHandler(this, null));
        handlerCache.put("sz", new StyleFloatHandler(this));
        handlerCache.put("color", new BorderHandler2(this, null));
        handlerCache.put("name", new StringValueHandler(this, null));
        handlerCache.put("family", new ByteValueHandler(this, null));
        handlerCache.put("charset", new StyleHandler2(this, null));
        handlerCache.put("scheme", new NoOpHandler3(this, null));
        handlerCache.put("fills", new DefinedListHandler(this, null));
        handlerCache.put("fill", new DxfStartHandler(this, null));
        handlerCache.put("patternFill", new FillPatternHandler(this, null));
        handlerCache.put("borders", new ListInitHandler(this, null));
        handlerCache.put("border", new BorderDiagonalHandler(this, null));
        handlerCache.put("left", new BorderStyleHandler(this, null));
        handlerCache.put("right", new StyleHandler(this, null));
        handlerCache.put("top", new StyleHandler3(this, null));
        handlerCache.put("bottom", new StyleHandler4(this, null));
        handlerCache.put("diagonal", new DiagonalBorderHandler(this, null));
        handlerCache.put("cellStyleXfs", new NoOpStyleHandler(this));
        handlerCache.put("xf", new CellXfsHandler(this, null));
        handlerCache.put("alignment", new AlignmentHandler(this, null));
        handlerCache.put("cellXfs", new CellXfListHandler(this, null));
        handlerCache.put("cellStyles", new StyleSheetSecondNoopHandler(this));
        handlerCache.put("cellStyle", new IgnoredStyleElementHandler(this));
        handlerCache.put("dxfs", new IgnoredStartHandlerS(this, null));
        handlerCache.put("tableStyles", new IgnoredStartHandlerS(this, null));
    }

    @Override
    protected XmlElementHandler createHandler(String localName) {
        if (localName.equals("numFmts")) {
            return new StyleCopyHandler(this, null);
        } else if (localName.equals("numFmt")) {
            return new NumFmtHandler(this, null);
        } else if (localName.equals("b")) {
            return new SheetFlagHandler(this, null);
        } else if (localName.equals("i")) {
            return new FlagSetHandler(this);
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
        	return new NoOpStyleHandler(this);
        } else if (localName.equals("indexedColors")){
        	return new PaletteHandler(this, null);
        } else if (localName.equals("rgbColor")){
        	return new ColorHandler(this, null);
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
        if (cellXfs == null) {
            return;
        }
        int ID = Integer.parseInt(attrs.getValue("numFmtId"));
        String s = attrs.getValue("formatCode");

        if(!isValidFormat(s, LocaleProvider.getLocale())) {
            //파싱 과정에서 에러 처리하고 리포트
            setFlag(52);
        }

        s.replace("&quot;", "\"");

        cellXfs.set(ID, s);
    }

    private boolean isValidFormat(String formatStr, Locale currLocale) {
        return formatStr == null ? true : currLocale.getLanguage().equals("kr") ? formatStr.startsWith("[$-500000]")==false : true;
    }

    private void readCellXf(Attributes attrs) {
        String val = attrs.getValue("numFmtId");
        numFmtStyle.setFormatCode(Short.parseShort(val));

        val = attrs.getValue("fontId");
        if (val != null) {
            short fontId = Short.parseShort(val);
              numFmtStyle.setFontIndex(fontId);

        }

        val = attrs.getValue("fillId");
        if (val != null) {
            short fillId = Short.parseShort(val);

            if (fills != null) {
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
        if (val != null && (val.equalsIgnoreCase("true") || val.equals("1"))) {
            numFmtStyle.setQuotePrefix(true);
        }

        val = attrs.getValue("applyAlignment");
        if (val != null) {
            applyAlignment = XlsxReaderUtil.parseBoolean(val);
        }
    }

    @Override
    public void setFlag(int flag) {
        parentReader.setFlag(flag);
    }

    @Override
    public void setIndex(int idx) {
        parentReader.setIndex(idx);
    }

    static Workbook getDocument(StyleSheetReader reader) {
        return reader.document;
    }

    static FontTable setStyleSheet(StyleSheetReader reader, FontTable styleSheet) {
        reader.styleSheet = styleSheet;
        return styleSheet;
    }

    static FontTable getStyleSheet(StyleSheetReader reader) {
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

    static CellFormat getNumFmtStyle(StyleSheetReader reader) {
        return reader.numFmtStyle;
    }

    static List<CellFormat> setColorTable(StyleSheetReader reader, List<CellFormat> colorTable) {
        reader.colorTable = colorTable;
        return colorTable;
    }

    static List<CellFormat> getColorTable(StyleSheetReader reader) {
        return reader.colorTable;
    }

    static NumberFormatTable setCellXfs(StyleSheetReader reader, NumberFormatTable cellXfs) {
        reader.cellXfs = cellXfs;
        return cellXfs;
    }

    static CellFormat setNumFmtStyle(StyleSheetReader reader, CellFormat numFmtStyle) {
        reader.numFmtStyle = numFmtStyle;
        return numFmtStyle;
    }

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

    static int nextCounter(StyleSheetReader reader) {
        return reader.counter++;
    }

    static void parseNumFmt(StyleSheetReader reader, Attributes attrs) {
        reader.readNumFmt(attrs);
    }
}
