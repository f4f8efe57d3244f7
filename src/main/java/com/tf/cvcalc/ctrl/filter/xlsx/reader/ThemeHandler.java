/*
 * Turns a DrawingML theme part into one ChartSettings and the host's theme colours through a tree
 * of tag handlers. The root handler passes the theme element to ThemeElementsHandler, which hands
 * clrScheme, fontScheme and fmtScheme to their own handlers. Those write straight into the shared
 * theme as their elements arrive, so typefaces and fill, line and effect styles are kept in the
 * file's order. The colour scheme is the exception: it gathers its entries by name and only at its
 * end orders them by THEME_COLORS and hands them on.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.BasicElementHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ScriptType;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.EffectList;
import com.tf.drawing.openxml.drawingml.im.DrawingHost;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandlerContext;
import com.tf.drawing.openxml.drawingml.im.taghandlers.ColorHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.EffectListHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.FillTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.IgnoringTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.LineHandler;

import org.xml.sax.Attributes;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a theme part (theme/themeElements): its colour scheme, which goes to the host, and its font scheme and
 * format scheme (the fill, line and effect styles shapes refer to), which make up the theme.
 */
public class ThemeHandler extends TagHandlerContext {

    /** The colour scheme's entries, in the order of SpreadsheetML's theme indexes. */
    private static final String[] THEME_COLORS = {
        "lt1", "dk1", "lt2", "dk2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink",
        "folHlink"
    };

    /**
     * Receives the colour scheme's twelve colours, and only when none of them is missing.
     */
    private final DrawingHost host;
    /**
     * The one theme every scheme handler writes into; getTheme returns this object, so it is
     * complete only once the part has been parsed.
     */
    private final ChartSettings theme = new ChartSettings();
    /**
     * The handler getRootHandler returns for the part's root element; it is made once, in the
     * constructor.
     */
    private final TagHandler root;

    public ThemeHandler(DrawingHost host) {
        super(new BasicElementHolder(), null);
        this.host = host;
        root = new IgnoringTagHandler(this) {
            @Override
            public TagHandler getChildHandler(String name) {
                // Only a root element named theme is read; any other name goes to the inherited
                // getChildHandler.
                return "theme".equals(name) ? new ThemeElementsHandler() : super.getChildHandler(name);
            }
        };
    }

    /** The theme read. */
    public ChartSettings getTheme() {
        return theme;
    }

    @Override
    protected TagHandler getRootHandler() {
        return root;
    }

    /** The theme and its themeElements: passes on to the colour, font and format schemes. */
    private class ThemeElementsHandler extends IgnoringTagHandler {

        ThemeElementsHandler() {
            super(ThemeHandler.this);
        }

        @Override
        public TagHandler getChildHandler(String name) {
            // ThemeElementsHandler serves both theme and themeElements, so the schemes are found
            // whether or not they sit under themeElements.
            switch (name) {
                case "themeElements":
                    return new ThemeElementsHandler();
                case "clrScheme":
                    return new ColorSchemeHandler();
                case "fontScheme":
                    // Within fontScheme only majorFont and minorFont are read; the flag given to
                    // FontHandler is true only for majorFont.
                    return new IgnoringTagHandler(ThemeHandler.this) {
                        @Override
                        public TagHandler getChildHandler(String font) {
                            return "majorFont".equals(font) || "minorFont".equals(font)
                                    ? new FontHandler("majorFont".equals(font)) : super.getChildHandler(font);
                        }
                    };
                case "fmtScheme":
                    return new IgnoringTagHandler(ThemeHandler.this) {
                        @Override
                        public TagHandler getChildHandler(String list) {
                            // Every child of fmtScheme gets a StyleListHandler keyed by its name;
                            // the name is not checked here, and only bgFillStyleLst changes how
                            // the fills are stored.
                            return new StyleListHandler(list);
                        }
                    };
                default:
                    return super.getChildHandler(name);
            }
        }
    }

    /** Reads clrScheme: each entry's colour, given to the host in theme index order. */
    private class ColorSchemeHandler extends IgnoringTagHandler {

        /**
         * Colour of each entry by its element name (dk1, accent1 and so on); a repeated entry
         * replaces the earlier one.
         */
        private final Map<String, Color> colors = new HashMap<>();

        ColorSchemeHandler() {
            super(ThemeHandler.this);
        }

        @Override
        public TagHandler getChildHandler(String entry) {
            // Each entry gets its own handler whose only read child is a colour element; that
            // handler keeps the colour's model as its model, which handleElement below reads.
            return child(new IgnoringTagHandler(ThemeHandler.this) {
                @Override
                public TagHandler getChildHandler(String name) {
                    return ColorHandler.isColor(name) ? child(new ColorHandler(getContext())) : super.getChildHandler(name);
                }

                @Override
                public void handleElement(String name, ModelHandler color) {
                    model = color.getModel();
                }
            });
        }

        @Override
        public void handleElement(String name, ModelHandler entry) {
            // An entry with no colour element, or whose model is not a ColorModel, stays out of
            // the map and so counts as missing.
            if (entry.getModel() instanceof ColorModel) {
                colors.put(name, ColorConverter.toColor((ColorModel) entry.getModel()).toColor(null));
            }
        }

        @Override
        public void endElement(String name) {
            // Builds the list in THEME_COLORS order, with null for any entry the scheme lacked;
            // names outside THEME_COLORS are dropped.
            List<Color> list = new ArrayList<>();
            for (String entry : THEME_COLORS) {
                list.add(colors.get(entry));
            }
            // The theme gets the list even with gaps: a scheme without folHlink gives twelve
            // entries, the last of them null.
            theme.getColors().addAll(list);
            // The host is called only when all twelve are present, so a partial scheme does not
            // reach the host.
            if (!list.contains(null)) {
                host.setThemeColors(list);
            }
        }
    }

    /** Reads majorFont or minorFont: the latin, east asian and complex script typefaces and those of scripts. */
    private class FontHandler extends IgnoringTagHandler {

        /**
         * True for majorFont: selects the mj_ script types, otherwise the mn_ ones.
         */
        private final boolean major;

        FontHandler(boolean major) {
            super(ThemeHandler.this);
            this.major = major;
        }

        @Override
        public TagHandler getChildHandler(String name) {
            return new IgnoringTagHandler(ThemeHandler.this) {
                @Override
                public void startElement(String element, Attributes attributes) {
                    // Each child of the font element reads its typeface when it starts; a child
                    // without the attribute passes null on.
                    String typeface = attributes.getValue("typeface");
                    switch (element) {
                        case "latin":
                            theme.setTypeface(major ? ScriptType.mj_lt : ScriptType.mn_lt, typeface);
                            break;
                        case "ea":
                            theme.setTypeface(major ? ScriptType.mj_ea : ScriptType.mn_ea, typeface);
                            break;
                        case "cs":
                            theme.setTypeface(major ? ScriptType.mj_cs : ScriptType.mn_cs, typeface);
                            break;
                        case "font":
                            // A font element names its script, so its typeface is stored per
                            // script rather than under a ScriptType.
                            theme.setScriptTypeface(major, attributes.getValue("script"), typeface);
                            break;
                        default:
                    }
                }
            };
        }
    }

    /** Reads a style list of fmtScheme: fillStyleLst, bgFillStyleLst, lnStyleLst or effectStyleLst. */
    private class StyleListHandler extends IgnoringTagHandler {

        /**
         * The name of the style list; it is used only to mark the fills of bgFillStyleLst as
         * background fills.
         */
        private final String list;

        StyleListHandler(String list) {
            super(ThemeHandler.this);
            this.list = list;
        }

        @Override
        public TagHandler getChildHandler(String name) {
            // Fill elements (as FillTagHandler.isFill decides), ln and effectStyle are read; each
            // branch returns.
            if (FillTagHandler.isFill(name)) {
                return child(FillTagHandler.create(getContext(), name));
            } else if ("ln".equals(name)) {
                return child(new LineHandler(getContext()));
            } else if ("effectStyle".equals(name)) {
                // An effectStyle's handler reads only its effectLst and keeps the resulting
                // EffectList as its model.
                return child(new IgnoringTagHandler(ThemeHandler.this) {
                    @Override
                    public TagHandler getChildHandler(String effects) {
                        return "effectLst".equals(effects) ? child(new EffectListHandler(getContext()))
                                : super.getChildHandler(effects);
                    }

                    @Override
                    public void handleElement(String effects, ModelHandler child) {
                        model = ((EffectListHandler) child).getEffectList();
                    }
                });
            }
            // Reached only for names none of the branches above took.
            return super.getChildHandler(name);
        }

        @Override
        public void handleElement(String name, ModelHandler child) {
            if (child instanceof FillTagHandler) {
                // Styles are added in the order they appear in the file; a fill from
                // bgFillStyleLst is flagged as a background fill.
                theme.addFillStyle(new FillStyleContext(((FillTagHandler) child).getFill()), "bgFillStyleLst".equals(list));
            } else if (child instanceof LineHandler) {
                theme.addLineStyle(new LineStyleContext(((LineHandler) child).getLine()));
            } else if ("effectStyle".equals(name)) {
                // The effect style is matched by element name rather than handler type because its
                // handler is the anonymous one above, whose model is the EffectList its
                // handleElement kept.
                theme.addEffectStyle(new EffectStyleContext((EffectList) child.getModel()));
            }
        }
    }
}
