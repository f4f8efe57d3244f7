/*
 * Parses a styles part into a Workbook by registering one reader task for each style element and
 * by holding the attributes of the font being read. Font child handlers such as strike, u,
 * vertAlign and sz write these fields through the static setters, and other tasks read them back
 * through the getters. Nothing in this class resets the fields between fonts. Handlers are
 * registered for the stylesheet root, fonts and fills; the border, number format, cell format and
 * cell style groups add nothing, so elements named only in those groups have no handler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import java.util.Hashtable;

import com.tf.cvcalc.doc.Workbook;

public class StylesParser extends BaseXmlHandler {
    private Workbook workbook;
    private boolean         bold;
    private boolean         italic;
    private boolean         strike;
    /**
     * Underline code written by UnderlineHandler: 0 none, 1 single, 2 double, 33 single
     * accounting, 34 double accounting.
     */
    private byte        underline;
    /**
     * 1 for superscript and 2 for subscript, as written by VertAlignHandler; any other val leaves
     * the previous code.
     */
    private byte        vertAlign;
    private String      fontName;
    /**
     * Written by FontSizeHandler from the val attribute of sz.
     */
    private float       fontSize;
    private byte        family;
    private byte        charset;
    private byte        color;
    /**
     * Running index read and advanced by nextFontIndex; it starts at 0.
     */
    private int         fontIndex;

    /**
     * workbook is assigned only after the base constructor has run registerHandlers, so tasks must
     * fetch it through getWorkbook while parsing.
     */
    public StylesParser(Workbook document) {
        this.workbook = document;
    }

    @Override
    protected void registerHandlers(Hashtable hashtable) {
        // Keys are compared with SAX qualified names, so a prefixed element such as x:font would
        // not find its entry.
        hashtable.put("styleSheet", new StyleSheetHandler(this));
        registerFontHandlers(hashtable);
        registerFillHandlers(hashtable);
        registerBorderHandlers(hashtable);
        registerNumberFormatHandlers(hashtable);
        registerCellFormatHandlers(hashtable);
        registerCellStyleHandlers(hashtable);
    }

    /**
     * Keys are shared by the whole styles part: color here also matches color elements outside
     * fonts, and a later put under the same name would replace the earlier entry.
     */
    private void registerFontHandlers(Hashtable hashtable) {
        hashtable.put("fonts", new CellXfCountReader(this, null));
        hashtable.put("font", new CellStyleReader(this, null));
        hashtable.put("b", new WorkbookFinishHandler(this, null));
        hashtable.put("i", new FlagSetReader(this, null));
        hashtable.put("strike", new StrikeHandler(this));
        hashtable.put("vertAlign", new VertAlignHandler(this));
        hashtable.put("u", new UnderlineHandler(this));
        hashtable.put("sz", new FontSizeHandler(this));
        hashtable.put("color", new ThemeTintHandler(this, null));
        hashtable.put("name", new ValueStringReader(this, null));
        hashtable.put("family", new ValueAttrReader(this, null));
        hashtable.put("charset", new ValueHandler2(this, null));
    }

    /**
     * Fill elements are registered after the font ones; none of these names repeats a font key, so
     * no earlier entry is replaced.
     */
    private void registerFillHandlers(Hashtable hashtable) {
        hashtable.put("fills", new CountReader(this, null));
        hashtable.put("fill", new EmptyReader(this, null));
        hashtable.put("patternFill", new PatternTypeReader(this, null));
        hashtable.put("fgColor", new NoopWorkbookReader(this, null));
        hashtable.put("bgColor", new IgnoredEndHandler(this, null));
        hashtable.put("gradientFill", new NoopStyleReader(this, null));
        hashtable.put("stop", new NoopCellStyleReader(this, null));
    }

    private void registerBorderHandlers(Hashtable hashtable) {

    }

    private void registerNumberFormatHandlers(Hashtable hashtable) {

    }

    private void registerCellFormatHandlers(Hashtable hashtable) {

    }

    private void registerCellStyleHandlers(Hashtable hashtable) {

    }

    static Workbook getWorkbook(StylesParser parser) {
        return parser.workbook;
    }

    /**
     * Each static setter returns the value it stores, so it can be used inside an expression.
     */
    static int setFontIndex(StylesParser parser, int fontIndex) {
        parser.fontIndex = fontIndex;
        return fontIndex;
    }

    static boolean setBold(StylesParser parser, boolean bold) {
        parser.bold = bold;
        return bold;
    }

    static boolean setItalic(StylesParser parser, boolean italic) {
        parser.italic = italic;
        return italic;
    }

    static boolean setStrike(StylesParser parser, boolean strike) {
        parser.strike = strike;
        return strike;
    }

    static byte setUnderline(StylesParser parser, byte underline) {
        parser.underline = underline;
        return underline;
    }

    static byte setVertAlign(StylesParser parser, byte vertAlign) {
        parser.vertAlign = vertAlign;
        return vertAlign;
    }

    static String getFontName(StylesParser parser) {
        return parser.fontName;
    }

    static float getFontSize(StylesParser parser) {
        return parser.fontSize;
    }

    static byte getFamily(StylesParser parser) {
        return parser.family;
    }

    static boolean isBold(StylesParser parser) {
        return parser.bold;
    }

    static boolean isItalic(StylesParser parser) {
        return parser.italic;
    }

    static byte getUnderline(StylesParser parser) {
        return parser.underline;
    }

    static boolean isStrike(StylesParser parser) {
        return parser.strike;
    }

    static byte getVertAlign(StylesParser parser) {
        return parser.vertAlign;
    }

    /** Returns the current font index and advances it by one. */
    static int nextFontIndex(StylesParser parser) {
        // Post-increment: three calls starting from 0 return 0, 1 and 2 and leave 3.
        return parser.fontIndex++;
    }

    static float setFontSize(StylesParser parser, float fontSize) {
        parser.fontSize = fontSize;
        return fontSize;
    }

    static String setFontName(StylesParser parser, String fontName) {
        parser.fontName = fontName;
        return fontName;
    }
}
