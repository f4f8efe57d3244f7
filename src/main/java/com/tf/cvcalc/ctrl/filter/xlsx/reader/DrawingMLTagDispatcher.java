/*
 * Reads the DrawingML (a:) elements inside a chart part: the shape properties of a chart object
 * (c:spPr: its line, its fill) and the text of a title or the text properties of a chart object
 * (c:tx/c:rich, c:txPr: runs and their fonts). It fills the reader's drawing, the shape the c:spPr or
 * text handler made, and sets the reader's pending flags, which ChartShapePropsHandler applies to the
 * chart object at the c:spPr's end; the text goes into the drawing's ClientTextbox, which
 * ChartReader3.applyTextbox applies at the text's end.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.openxml.XmlContentHandler;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.doc.ClientTextbox;
import com.tf.drawing.ColorValue;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.color.operations.ColorOperations;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.ColorMapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureHandler;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorChain;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;

class DrawingMLTagDispatcher implements XmlContentHandler {

    /**
     * Size in points of the fallback font, used when the chart has no usable default font (see
     * baseFont).
     */
    private static final float DEFAULT_FONT_SIZE = 10f;

    /**
     * Makes picture fills from the a:blip embed ids; when it is null, blips are skipped.
     */
    private final PictureHandler pictureHandler;

    /** Gets the DrawingML elements this dispatcher does not read, or null. */
    private final XmlContentHandler fallback;

    /**
     * Tracks DrawingML nesting. Every element enters and leaves it, even when no drawing is being
     * read, so the parent names stay in step.
     */
    private final DrawingContext drawingContext;

    /**
     * Must be set through setChartReader before any element arrives, since every handler method
     * reads its drawing and pending flags.
     */
    private ChartReader3 reader;

    /** The colour being read (a:srgbClr, a:schemeClr ...) and what it is for. */
    private ColorChain color;

    /** The line being read (a:ln). */
    private LineFormat line;

    /** The text being read and its runs; the font of the run being read. */
    private final StringBuilder text = new StringBuilder();

    /**
     * Format runs by start offset into text; addRun keeps at most one run for each offset.
     */
    private final List<FormatRun> runs = new ArrayList<FormatRun>();

    /**
     * Font of the current defRPr, rPr or endParaRPr. It is built at the element's start and
     * becomes a run at its end, so a solidFill or a:latin inside it changes it first.
     */
    private TextFormat font;

    /**
     * Whether the current paragraph has had text yet; it decides where newlines go.
     */
    private boolean paragraphHasText;

    /** The drawing the text and colours are read for (a new one starts a new text). */
    private Object target;

    /** The colour of a gradient's first stop. */
    private ColorChain gradientColor;

    DrawingMLTagDispatcher(PictureHandler pictureHandler, XmlContentHandler fallback, DrawingContext drawingContext) {
        this.pictureHandler = pictureHandler;
        this.fallback = fallback;
        this.drawingContext = drawingContext;
    }

    void setChartReader(ChartReader3 reader) {
        this.reader = reader;
    }

    @Override
    public void startElement(String uri, String name, Attributes attrs) throws SAXException {
        // Entered before the null check so that the leave in endElement always has a matching
        // enter.
        drawingContext.enter(name);
        if (reader.drawing == null) {
            return;
        }
        // Read with this element entered, the same state endElement reads it in before leaving. An
        // empty parent is how noFill and solidFill tell the object's own fill from one inside a:ln
        // or a run property.
        String parent = drawingContext.getParent();
        if (reader.drawing != target) {
            // the first DrawingML element of a c:spPr, c:tx or c:txPr: a new text starts
            target = reader.drawing;
            text.setLength(0);
            runs.clear();
            font = null;
            paragraphHasText = false;
        }
        switch (name) {
            case "ln":
                line = new LineFormat();
                // The colour stays black until a solidFill under this ln sets it in endSolidFill.
                line.setColor(new ColorValue(Color.BLACK));
                // w is in EMUs, and 12700 EMUs make a point: the default 9525 gives 0.75 pt, and
                // w="25400" gives 2 pt.
                line.setWidth(parseInt(attrs.getValue("w"), 9525) / 12700.0);
                break;
            case "prstDash":
                if (line != null) {
                    line.setDashStyle(dashStyle(attrs.getValue("val")));
                }
                break;
            case "noFill":
                // Under a:ln it hides the line; with an empty parent it asks for the object's fill
                // to be cleared; anywhere else it is ignored.
                if (line != null && "ln".equals(parent)) {
                    line.setVisible(false);
                } else if (parent.isEmpty()) {
                    reader.pendingClearFill = true;
                }
                break;
            case "solidFill":
            case "gs":
                // Starting a fill or a gradient stop drops any leftover colour, so the first
                // colour element inside it is the one kept.
                color = null;
                break;
            case "gradFill":
                gradientColor = null;
                break;
            case "p":
                // A paragraph with no runs yet gets a run in the base font at the current offset,
                // so its text has a font even without an rPr.
                if (runs.isEmpty()) {
                    addRun(baseFont());
                }
                break;
            case "srgbClr":
            case "schemeClr":
            case "sysClr":
            case "prstClr":
                // Only the first colour element of a fill starts the chain; a later one before the
                // fill ends is ignored, while the modifiers below add to the chain.
                if (color == null) {
                    color = new ColorChain();
                    color.add(readColor(name, attrs));
                }
                break;
            case "lumMod":
            case "lumOff":
            case "tint":
            case "shade":
                if (color != null) {
                    // val is in thousandths of a percent: val="75000" gives 0.75, and a missing or
                    // bad val gives 1.0.
                    float amount = parseInt(attrs.getValue("val"), 100000) / 100000f;
                    color.add(name.equals("lumMod") ? ColorOperations.luminanceModulation(amount)
                            : name.equals("lumOff") ? ColorOperations.luminanceOffset(amount)
                            : name.equals("tint") ? ColorOperations.tint(amount) : ColorOperations.shade(amount));
                }
                break;
            case "blip":
                // Only a blip inside a blipFill becomes a picture fill, and a null fill from the
                // picture handler leaves the pending flag unset.
                if (pictureHandler != null && drawingContext.isInside("blipFill")) {
                    FillFormat fill = pictureHandler.createFill(attrs.getValue("r:embed"));
                    if (fill != null) {
                        reader.shapeContext = new ShapeContext(fill);
                        reader.pendingPictureFill = true;
                    }
                }
                break;
            case "tile":
                if (reader.shapeContext != null) {
                    // This needs a shape context from an earlier blip; without one the tile is
                    // ignored.
                    reader.shapeContext.setFillMode(Integer.valueOf(6));
                }
                break;
            case "defRPr":
            case "rPr":
            case "endParaRPr":
                font = readFont(attrs);
                break;
            case "latin":
                // A typeface starting with '+' refers to a theme font rather than naming one, so
                // the base font's name is kept.
                if (font != null && attrs.getValue("typeface") != null && !attrs.getValue("typeface").startsWith("+")) {
                    font.setFontName(attrs.getValue("typeface"));
                }
                break;
            default:
                if (fallback != null) {
                    fallback.startElement(uri, name, attrs);
                }
                break;
        }
    }

    @Override
    public void endElement(String uri, String name) throws SAXException {
        // Read before leave, with this element still entered, to match what startElement saw.
        String parent = drawingContext.getParent();
        drawingContext.leave();
        if (reader.drawing == null) {
            return;
        }
        switch (name) {
            case "solidFill":
                endSolidFill(parent);
                break;
            case "gradFill":
                // the chart model has no gradient: the first stop's colour fills the object
                color = gradientColor;
                endSolidFill(parent);
                break;
            case "gs":
                // Only the first stop's colour is kept. Later stops leave gradientColor as it is,
                // and color is cleared so the next stop starts afresh.
                if (gradientColor == null) {
                    gradientColor = color;
                }
                color = null;
                break;
            case "ln":
                if (line != null) {
                    // The line reaches the drawing only at a:ln's end, once its width, dash and
                    // colour have all been read.
                    reader.drawing.setLineFormat(line);
                    reader.pendingLineFormat = true;
                    line = null;
                }
                break;
            case "defRPr":
            case "rPr":
            case "endParaRPr":
                // endParaRPr adds a run only when the text has none yet. Otherwise a paragraph's
                // end properties would replace the font of text already read.
                if (font != null && (!name.equals("endParaRPr") || runs.isEmpty())) {
                    addRun(font);
                }
                break;
            case "p":
                // The next paragraph's first text will get a newline before it.
                paragraphHasText = false;
                break;
            default:
                if (fallback != null) {
                    fallback.endElement(uri, name);
                }
                break;
        }
    }

    @Override
    public void characters(String chars) throws SAXException {
        // Only the character data of an a:t element is text; the element name comes from the
        // reader's name stack.
        if (reader.drawing == null || !"t".equals(currentName())) {
            return;
        }
        // The newline goes in only before a paragraph's first text and only when there is earlier
        // text, so paragraphs "Total" and "Cost" give "Total\nCost".
        if (!paragraphHasText && text.length() > 0) {
            text.append('\n');
        }
        paragraphHasText = true;
        if (runs.isEmpty()) {
            addRun(baseFont());
        }
        text.append(chars);
        // The textbox is rebuilt after each piece of text so that it holds all the text read so
        // far.
        updateTextbox();
    }

    private String currentName() {
        return reader.nameStack.isEmpty() ? "" : reader.nameStack.peek();
    }

    /** A solid fill ends: it is a line's colour, a font's colour or the object's fill. */
    private void endSolidFill(String parent) {
        // A fill with no colour element, or a gradient with no stop colour, changes nothing.
        if (color == null) {
            return;
        }
        if ("ln".equals(parent) && line != null) {
            line.setColor(resolved(color));
        } else if (parent.equals("defRPr") || parent.equals("rPr") || parent.equals("endParaRPr")) {
            if (font != null) {
                Color c = resolved(color).toColor(null);
                if (c != null) {
                    // Fonts hold a palette index, so the RGB colour is mapped to an index through
                    // the workbook palette.
                    font.setColorIndex(reader.workbook.getPalette().getColorIndex(c));
                }
            }
        } else if (parent.isEmpty()) {
            // An object fill is handed over as the colour chain inside a picture context.
            PictureContext fill = new PictureContext();
            fill.setColorChain(color);
            reader.pictureContext = fill;
            reader.pendingSolidFill = true;
        }
        // Cleared so that the next fill starts with no colour.
        color = null;
    }

    /** A colour as RGB (a scheme colour looked up in the sheet's theme), with its changes. */
    private ColorValue resolved(ColorChain chain) {
        return chain.getValue();
    }

    private ColorValue readColor(String name, Attributes attrs) {
        String val = attrs.getValue("val");
        switch (name) {
            case "srgbClr":
                // val is six hex digits in RRGGBB order; a missing or bad value gives 0, black.
                return new ColorValue(new Color(parseHex(val)));
            case "sysClr":
                String last = attrs.getValue("lastClr");
                // The lastClr value is used first; without it, "window" is white and any other
                // system colour is black.
                return new ColorValue(new Color(last != null ? parseHex(last) : "window".equals(val) ? 0xFFFFFF : 0));
            case "schemeClr":
                // An unknown scheme name gives a negative index. The document's scheme colour is
                // used when it has one, and otherwise ColorMapper's RGB for the index.
                int index = ColorMapper.toSchemeIndex(val);
                Color scheme = index < 0 ? null : reader.document.getSchemeColor(index);
                if (scheme == null) {
                    scheme = new Color(ColorMapper.toRgb(index));
                }
                return new ColorValue(scheme);
            default:
                return new ColorValue(Color.BLACK);
        }
    }

    /** The font of a run: the chart's default font with the run's size, style and colour. */
    private TextFormat readFont(Attributes attrs) {
        TextFormat base = baseFont();
        String size = attrs.getValue("sz");
        // sz is in hundredths of a point: sz="1400" gives 14 pt, and a bad sz gives 10 pt.
        float points = size != null ? parseInt(size, 1000) / 100f : base.getFontSize();
        String underline = attrs.getValue("u");
        String strike = attrs.getValue("strike");
        // The name, colour index and charset come from the base font. Any u value other than
        // "none" gives underline 1.
        return new TextFormat(base.getFontName(), points, base.getColorIndex(),
                flag(attrs.getValue("i"), base.isItalic()), flag(attrs.getValue("b"), base.isBold()),
                underline != null && !underline.equals("none") ? (byte) 1 : base.getUnderline(),
                strike != null ? !strike.equals("noStrike") : base.isStrike(), (byte) 0, base.getCharset());
    }

    private TextFormat baseFont() {
        // Falls back to the built-in font when there is no chart document, no default font index,
        // no font at the index, or the index is outside the font table.
        int index = reader.chartDoc == null ? -1 : reader.chartDoc.getDefaultFontIndex();
        TextFormat font = null;
        try {
            font = index < 0 ? null : reader.workbook.getFontTable().get(index);
        } catch (IndexOutOfBoundsException e) {
            font = null;
        }
        return font != null ? font : new TextFormat("Calibri", DEFAULT_FONT_SIZE, (byte) 0, false, false, (byte) 0, false, (byte) 0);
    }

    private void addRun(TextFormat runFont) {
        // A run stores the index of its font in the workbook's font table, not the font itself.
        short fontIndex = (short) reader.workbook.getFontTable().getFontIndex(runFont);
        // A run starting where the last one starts replaces it. With runs at 0 and 5 and text 5
        // long, a new font replaces the run at 5 instead of adding an empty one.
        if (!runs.isEmpty() && runs.get(runs.size() - 1).getStart() == text.length()) {
            runs.remove(runs.size() - 1);
        }
        runs.add(new FormatRun((short) text.length(), fontIndex));
        updateTextbox();
    }

    private void updateTextbox() {
        // The textbox is set anew each time, with the runs copied into a new array.
        reader.drawing.setClientTextbox(new ClientTextbox(text.toString(), runs.toArray(new FormatRun[0])));
    }

    private static boolean flag(String value, boolean otherwise) {
        // "1" or "true" is true, any other given value is false, and an absent value keeps the
        // base font's setting.
        return value == null ? otherwise : value.equals("1") || value.equals("true");
    }

    private static int parseInt(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int parseHex(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The line styles of DrawingML's preset dashes, in the order ChartShapePropsHandler maps them. */
    private static int dashStyle(String value) {
        // The position in this array is the style returned, and an unknown or missing value gives
        // 0, solid.
        String[] styles = {"solid", "dash", "sysDot", "dashDot", "sysDashDotDot", "dot", "lgDash", "sysDash",
            "lgDashDot", "sysDashDot", "lgDashDotDot"};
        for (int i = 0; i < styles.length; i++) {
            if (styles[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }
}
