/*
 * Holds a word art shape's text and font settings as plain fields with no checks, plus whether it
 * was made as the default format; unlike ShapeFormat, isDefault here never changes when fields are
 * set.
 */
package com.tf.drawing;

/**
 * The text of a word art shape and its font.
 */
public class WordArtFormat {

    /**
     * Fixed at construction; no setter clears it.
     */
    private final boolean defaultFormat;
    /**
     * Null until set; fontSize starts at 0 and every flag at false.
     */
    private String text;
    private String fontName;
    private float fontSize;
    private boolean bold;
    private boolean italic;
    private boolean fitShape;
    private boolean vertical;

    public WordArtFormat(boolean defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    public boolean isDefault() {
        return defaultFormat;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * A float, so fractional sizes such as 10.5 are kept as given.
     */
    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    /** Whether the text is stretched to the shape. */
    public void setFitShape(boolean fitShape) {
        this.fitShape = fitShape;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
