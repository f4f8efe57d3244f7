/*
 * Builds a TextBody from txBody by giving each part of the tree its own handler, which writes
 * straight into the model object it is handed. A Paragraph, TextRun, LineBreak or TextField is
 * added to its parent as its element starts, so their order follows the document, and the nested
 * handlers fill it in afterwards. Only the fills, lines and effects inside run properties go
 * through child and come back through handleElement.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.TextBodyHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.BodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.FillHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.FontReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NoAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NormalAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Paragraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ParagraphProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RunProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ShapeAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextBody;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextWarp;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Value;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.StrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.TextAlignType;
import com.tf.drawing.openxml.drawingml.simpletypes.TextAnchoringType;
import com.tf.drawing.openxml.drawingml.simpletypes.TextShapeType;
import com.tf.drawing.openxml.drawingml.simpletypes.UnderlineType;

import org.xml.sax.Attributes;

/**
 * Reads a text body (txBody): its body properties (bodyPr) and its paragraphs (p) with their runs (r), line
 * breaks (br) and fields (fld), each run with its properties (rPr) and text (t).
 */
public class TextBodyHandler extends TagHandler {

    public TextBodyHandler(ElementHolder context) {
        super(context);
        model = new TextBodyHolder();
    }

    private TextBody getTextBody() {
        return ((TextBodyHolder) model).getTextBody();
    }

    @Override
    public TagHandler getChildHandler(String name) {
        switch (name) {
            case "bodyPr":
                // BodyPropertiesHandler attaches its BodyProperties to the body in its
                // constructor, so the body has them even before the attributes of bodyPr are read.
                return new BodyPropertiesHandler(getContext(), getTextBody());
            case "p":
                Paragraph paragraph = new Paragraph();
                // The paragraph joins the body before its content is read. Its handler fills it in
                // place, so no result has to come back through handleElement.
                getTextBody().addParagraph(paragraph);
                return new ParagraphHandler(getContext(), paragraph);
            default:
                // Every other child, lstStyle or anything else, goes to a ListStyleHandler.
                return new ListStyleHandler(getContext());
        }
    }

    /** Reads bodyPr: anchoring, insets, fitting and warp. */
    static class BodyPropertiesHandler extends IgnoringTagHandler {

        private final BodyProperties properties = new BodyProperties();

        BodyPropertiesHandler(ElementHolder context, TextBody body) {
            super(context);
            body.setBodyProperties(properties);
        }

        @Override
        public void startElement(String name, Attributes attributes) {
            String anchor = attributes.getValue("anchor");
            // TextAnchoringType.valueOf takes the attribute exactly as written, for example "ctr".
            // A value that matches no constant makes it throw IllegalArgumentException, and a
            // missing anchor is stored as null.
            properties.setAnchor(anchor == null ? null : TextAnchoringType.valueOf(anchor));
            properties.setLeftInset(AttributeParser.parseInteger(attributes.getValue("lIns")));
            properties.setTopInset(AttributeParser.parseInteger(attributes.getValue("tIns")));
            properties.setRightInset(AttributeParser.parseInteger(attributes.getValue("rIns")));
            properties.setBottomInset(AttributeParser.parseInteger(attributes.getValue("bIns")));
        }

        @Override
        public TagHandler getChildHandler(String name) {
            // Each autofit case sets its Value and then breaks to super.getChildHandler for the
            // element itself. If several autofit elements appear, each later one calls setAutofit
            // again.
            switch (name) {
                case "normAutofit":
                    properties.setAutofit(new Value<>(new NormalAutofit()));
                    break;
                case "spAutoFit":
                    properties.setAutofit(new Value<>(new ShapeAutofit()));
                    break;
                case "noAutofit":
                    properties.setAutofit(new Value<>(new NoAutofit()));
                    break;
                case "prstTxWarp":
                    // The warp is built and stored as prstTxWarp starts, and prst must spell one
                    // of the TextShapeType names exactly.
                    return new IgnoringTagHandler(getContext()) {
                        @Override
                        public void startElement(String element, Attributes attributes) {
                            TextWarp warp = new TextWarp();
                            warp.setPreset(TextShapeType.valueOf(attributes.getValue("prst")));
                            properties.setTextWarp(warp);
                        }
                    };
                default:
            }
            return super.getChildHandler(name);
        }
    }

    /** Reads a paragraph: its alignment, runs, line breaks and fields. */
    static class ParagraphHandler extends IgnoringTagHandler {

        private final Paragraph paragraph;

        ParagraphHandler(ElementHolder context, Paragraph paragraph) {
            super(context);
            this.paragraph = paragraph;
        }

        @Override
        public TagHandler getChildHandler(String name) {
            switch (name) {
                case "pPr":
                    // Each pPr builds new ParagraphProperties holding only the alignment; for
                    // example, algn="ctr" gives TextAlignType.ctr. A second pPr calls
                    // setProperties again.
                    return new IgnoringTagHandler(getContext()) {
                        @Override
                        public void startElement(String element, Attributes attributes) {
                            ParagraphProperties properties = new ParagraphProperties();
                            String align = attributes.getValue("algn");
                            properties.setAlignment(align == null ? null : TextAlignType.valueOf(align));
                            paragraph.setProperties(properties);
                        }
                    };
                case "r":
                    // The run is added before its rPr and t are read, so runs, breaks and fields
                    // keep document order within the paragraph.
                    TextRun run = new TextRun();
                    paragraph.addRun(run);
                    return new RunHandler(getContext(), run);
                case "br":
                    // A line break is stored as a run of its own, and the br element itself needs
                    // nothing more.
                    paragraph.addRun(new LineBreak());
                    return super.getChildHandler(name);
                case "fld":
                    TextField field = new TextField();
                    paragraph.addRun(field);
                    // The only content taken from a field is its t child, whose text goes into the
                    // TextField through the same TextHandler that reads a run's text.
                    return new IgnoringTagHandler(getContext()) {
                        @Override
                        public TagHandler getChildHandler(String child) {
                            return "t".equals(child) ? new TextHandler(getContext(), field::setText, field::getText)
                                    : super.getChildHandler(child);
                        }
                    };
                default:
                    return super.getChildHandler(name);
            }
        }
    }

    /** Reads a run: its properties and its text. */
    static class RunHandler extends IgnoringTagHandler {

        private final TextRun run;

        RunHandler(ElementHolder context, TextRun run) {
            super(context);
            this.run = run;
        }

        @Override
        public TagHandler getChildHandler(String name) {
            // Each rPr makes new RunProperties and attaches them before reading, and
            // RunPropertiesHandler then fills them in place.
            if ("rPr".equals(name)) {
                RunProperties properties = new RunProperties();
                run.setProperties(properties);
                return new RunPropertiesHandler(getContext(), properties);
            }
            // The setter and getter method references let one TextHandler class serve both runs
            // and fields.
            return "t".equals(name) ? new TextHandler(getContext(), run::setText, run::getText) : super.getChildHandler(name);
        }
    }

    /** Collects the text of a t element. */
    static class TextHandler extends IgnoringTagHandler {

        /**
         * The setter and getter belong to the run or field whose text is read; TextHandler keeps
         * no text of its own.
         */
        private final java.util.function.Consumer<String> setter;
        private final java.util.function.Supplier<String> getter;

        TextHandler(ElementHolder context, java.util.function.Consumer<String> setter,
                java.util.function.Supplier<String> getter) {
            super(context);
            this.setter = setter;
            this.getter = getter;
        }

        @Override
        public void startElement(String name, Attributes attributes) {
            // Starting from an empty string drops any text that an earlier t of the same run or
            // field left, so a second t replaces that text rather than extending it.
            setter.accept("");
        }

        @Override
        public void handleText(String text) {
            // Appending instead of setting lets text handed over in pieces build up: "Hel" then
            // "lo" goes from "" to "Hel" to "Hello".
            setter.accept(getter.get() + text);
        }
    }

    /** Reads a run's properties: language, size, weight, slant, underline, strike, fonts, fill, line, effects. */
    static class RunPropertiesHandler extends IgnoringTagHandler {

        private final RunProperties properties;

        RunPropertiesHandler(ElementHolder context, RunProperties properties) {
            super(context);
            this.properties = properties;
        }

        @Override
        public void startElement(String name, Attributes attributes) {
            properties.setLanguage(attributes.getValue("lang"));
            properties.setSize(AttributeParser.parseInteger(attributes.getValue("sz")));
            properties.setBold(AttributeParser.parseBoolean(attributes.getValue("b")));
            properties.setItalic(AttributeParser.parseBoolean(attributes.getValue("i")));
            String underline = attributes.getValue("u");
            // Underline and strike values must match their enum constants exactly; for example,
            // u="sng" gives UnderlineType.sng. A missing one is stored as null.
            properties.setUnderline(underline == null ? null : UnderlineType.valueOf(underline));
            String strike = attributes.getValue("strike");
            properties.setStrike(strike == null ? null : StrikeType.valueOf(strike));
        }

        @Override
        public TagHandler getChildHandler(String name) {
            if (FillTagHandler.isFill(name)) {
                return child(FillTagHandler.create(getContext(), name));
            }
            switch (name) {
                case "ln":
                    return child(new LineHandler(getContext()));
                case "effectLst":
                    return child(new EffectListHandler(getContext()));
                case "latin":
                case "ea":
                case "cs":
                    // latin, ea and cs share one handler, which tells them apart by the element
                    // name passed to startElement. Anything that is neither latin nor ea is taken
                    // as cs.
                    return new IgnoringTagHandler(getContext()) {
                        @Override
                        public void startElement(String element, Attributes attributes) {
                            TextFont font = new TextFont();
                            font.setTypeface(attributes.getValue("typeface"));
                            String charset = attributes.getValue("charset");
                            // charset is parsed as a decimal int and narrowed to a byte, so "0"
                            // stays 0 but "200" becomes -56. A missing charset is stored as null.
                            font.setCharset(charset == null ? null : (byte) Integer.parseInt(charset));
                            FontReference reference = new FontReference();
                            reference.setFont(font);
                            if ("latin".equals(element)) {
                                properties.setLatinFont(reference);
                            } else if ("ea".equals(element)) {
                                properties.setEastAsianFont(reference);
                            } else {
                                properties.setComplexScriptFont(reference);
                            }
                        }
                    };
                default:
                    return super.getChildHandler(name);
            }
        }

        @Override
        public void handleElement(String name, ModelHandler child) {
            // Only the children that getChildHandler passed through child, namely fills, ln and
            // effectLst, are looked for here.
            if (child instanceof FillTagHandler) {
                // The fill is wrapped in a new FillHolder each time, whatever its kind.
                FillHolder fill = new FillHolder();
                fill.setFill(((FillTagHandler) child).getFill());
                properties.setFill(fill);
            } else if (child instanceof LineHandler) {
                properties.setLine(((LineHandler) child).getLine());
            } else if (child instanceof EffectListHandler) {
                // The effect list is wrapped in a Value, like the autofit in the body properties.
                properties.setEffectProperties(new Value<>(((EffectListHandler) child).getEffectList()));
            }
        }
    }
}
