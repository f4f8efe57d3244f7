package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ScriptType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A theme read from its part: its colours (lt1, dk1, lt2, dk2, accent1..6, hlink, folHlink), its fonts and
 * its fill, line and effect styles, which shape styles refer to by index from 1 (fill indexes from 1001 are
 * background fills).
 */
public class ChartSettings {

    private final List<Color> colors = new ArrayList<>();
    private final List<FillStyleContext> fillStyles = new ArrayList<>();
    private final List<FillStyleContext> backgroundFillStyles = new ArrayList<>();
    private final List<LineStyleContext> lineStyles = new ArrayList<>();
    private final List<EffectStyleContext> effectStyles = new ArrayList<>();
    private final Map<ScriptType, String> typefaces = new EnumMap<>(ScriptType.class);
    private final Map<String, String> scriptTypefaces = new HashMap<>();

    /** The theme's colours in the order of SpreadsheetML's theme indexes. */
    public List<Color> getColors() {
        return colors;
    }

    /** The fill style of an index, or an empty one when the theme has none there. */
    public FillStyleContext getFillStyle(int index) {
        List<FillStyleContext> styles = index > 1000 ? backgroundFillStyles : fillStyles;
        int i = (index > 1000 ? index - 1000 : index) - 1;
        return i >= 0 && i < styles.size() ? styles.get(i) : new FillStyleContext(null);
    }

    public void addFillStyle(FillStyleContext style, boolean background) {
        (background ? backgroundFillStyles : fillStyles).add(style);
    }

    /** The line style of an index, or an empty one when the theme has none there. */
    public LineStyleContext getLineStyle(int index) {
        return index >= 1 && index <= lineStyles.size() ? lineStyles.get(index - 1)
                : new LineStyleContext(new com.tf.drawing.openxml.drawingml.defaultImpl.model.LineProperties());
    }

    public void addLineStyle(LineStyleContext style) {
        lineStyles.add(style);
    }

    /** The effect style of an index, or null when the theme has none there. */
    public EffectStyleContext getEffectStyle(int index) {
        return index >= 1 && index <= effectStyles.size() ? effectStyles.get(index - 1) : null;
    }

    public void addEffectStyle(EffectStyleContext style) {
        effectStyles.add(style);
    }

    public void setTypeface(ScriptType type, String typeface) {
        typefaces.put(type, typeface);
    }

    /** Sets the major (heading) or minor font of a script, such as Hang or Jpan. */
    public void setScriptTypeface(boolean major, String script, String typeface) {
        scriptTypefaces.put((major ? "+mj-" : "+mn-") + script, typeface);
    }

    /**
     * The theme's font of a type for a language: for an east asian type, the font of the language's script
     * (ko-KR Hang, ja-JP Jpan, zh-CN Hans, zh-TW Hant) where the theme names one; null when there is none.
     */
    public String getTypeface(ScriptType type, String language) {
        boolean major = type.name().startsWith("mj");
        if (type == ScriptType.mj_ea || type == ScriptType.mn_ea) {
            String script = language == null ? null : switch (language) {
                case "ko-KR" -> "Hang";
                case "ja-JP" -> "Jpan";
                case "zh-CN" -> "Hans";
                case "zh-TW" -> "Hant";
                default -> null;
            };
            String typeface = script == null ? null : scriptTypefaces.get((major ? "+mj-" : "+mn-") + script);
            if (typeface != null) {
                return typeface;
            }
        }
        String typeface = typefaces.get(type);
        return typeface == null || typeface.isEmpty() ? typefaces.get(major ? ScriptType.mj_lt : ScriptType.mn_lt) : typeface;
    }
}
