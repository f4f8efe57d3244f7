/*
 * Collects what styles a text run: language, size, weight, slant, underline, strike, a font for
 * each script, fill, outline and effects. Every property is a nullable reference that stays null
 * until its setter runs, so a run can leave any of them unset. No setter validates or copies its
 * argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.StrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.UnderlineType;

/**
 * The properties of a text run: its language, size (in 100ths of a point), weight, slant, underline, strike, fonts, fill, outline and effects.
 */
public class RunProperties {

    private String language;
    /**
     * In 100ths of a point, so a value of 1800 makes an 18-point run.
     */
    private Value<Integer> size;
    /**
     * Boolean rather than boolean, so null, meaning unset, stays distinct from an explicit false;
     * italic works the same way.
     */
    private Boolean bold;
    private Boolean italic;
    private UnderlineType underline;
    private StrikeType strike;
    /**
     * Each script has its own FontReference, so a run may name a latin typeface while its east
     * asian and complex script fonts stay null.
     */
    private FontReference latinFont;
    private FontReference eastAsianFont;
    private FontReference complexScriptFont;
    /**
     * A FillHolder, whose getChoice turns a SolidFill into a ColorElement and a NoFill into a
     * NoneColorModel.
     */
    private FillHolder fill;
    private LineProperties line;
    /**
     * Typed only as Value<Object>, so a caller has to check the wrapped value's class before
     * casting it.
     */
    private Value<Object> effectProperties;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Value<Integer> getSize() {
        return size;
    }

    public void setSize(Value<Integer> size) {
        this.size = size;
    }

    public Boolean getBold() {
        return bold;
    }

    public void setBold(Boolean bold) {
        this.bold = bold;
    }

    public Boolean getItalic() {
        return italic;
    }

    public void setItalic(Boolean italic) {
        this.italic = italic;
    }

    public UnderlineType getUnderline() {
        return underline;
    }

    public void setUnderline(UnderlineType underline) {
        this.underline = underline;
    }

    public StrikeType getStrike() {
        return strike;
    }

    public void setStrike(StrikeType strike) {
        this.strike = strike;
    }

    public FontReference getLatinFont() {
        return latinFont;
    }

    public void setLatinFont(FontReference latinFont) {
        this.latinFont = latinFont;
    }

    public FontReference getEastAsianFont() {
        return eastAsianFont;
    }

    public void setEastAsianFont(FontReference eastAsianFont) {
        this.eastAsianFont = eastAsianFont;
    }

    public FontReference getComplexScriptFont() {
        return complexScriptFont;
    }

    public void setComplexScriptFont(FontReference complexScriptFont) {
        this.complexScriptFont = complexScriptFont;
    }

    public FillHolder getFill() {
        return fill;
    }

    public void setFill(FillHolder fill) {
        this.fill = fill;
    }

    public LineProperties getLine() {
        return line;
    }

    public void setLine(LineProperties line) {
        this.line = line;
    }

    public Value<Object> getEffectProperties() {
        return effectProperties;
    }

    public void setEffectProperties(Value<Object> effectProperties) {
        this.effectProperties = effectProperties;
    }
}
