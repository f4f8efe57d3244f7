package com.tf.drawing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The properties of one format of a shape (its fill, line or effect), by name. A format made as the default
 * one, with no property set, stands for "as the shape's style says".
 */
public abstract class ShapeFormat {

    public static final String ENABLED = "enabled";
    public static final String COLOR = "color";
    public static final String BACK_COLOR = "backColor";

    private final boolean defaultFormat;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    protected ShapeFormat(boolean defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    /** Whether this is the default format and nothing has been set on it. */
    public boolean isDefault() {
        return defaultFormat && properties.isEmpty();
    }

    /** Whether the format is the default, shared one, which a shape copies before it changes it. */
    public boolean isReadOnly() {
        return isDefault();
    }

    /** Whether a property is set. */
    public boolean isDefined(String name) {
        return properties.containsKey(name);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    /** Copies every property of this format into another. */
    public void copyTo(ShapeFormat format) {
        format.properties.putAll(properties);
    }

    protected boolean getBoolean(String name, boolean defaultValue) {
        Object value = properties.get(name);
        return value == null ? defaultValue : (Boolean) value;
    }

    protected double getDouble(String name, double defaultValue) {
        Object value = properties.get(name);
        return value == null ? defaultValue : ((Number) value).doubleValue();
    }

    protected int getInt(String name, int defaultValue) {
        Object value = properties.get(name);
        return value == null ? defaultValue : ((Number) value).intValue();
    }

    /** A colour property; a colour of type NONE when it is not set. */
    protected ColorValue getColorProperty(String name) {
        Object value = properties.get(name);
        return value == null ? new ColorValue() : (ColorValue) value;
    }

    /** Whether the format is drawn. */
    public boolean isEnabled() {
        return getBoolean(ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        setProperty(ENABLED, enabled);
    }

    public boolean isVisible() {
        return isEnabled();
    }

    public void setVisible(boolean visible) {
        setEnabled(visible);
    }

    /** The colour, of type NONE when not set. */
    public ColorValue getColor() {
        return getColorProperty(COLOR);
    }

    public void setColor(ColorValue color) {
        setProperty(COLOR, color);
    }

    public ColorValue getBackColor() {
        return getColorProperty(BACK_COLOR);
    }

    public void setBackColor(ColorValue color) {
        setProperty(BACK_COLOR, color);
    }

    /** The colour, as the drawing import names it. */
    public ColorValue getForeColor() {
        return getColor();
    }

    public void setForeColor(ColorValue color) {
        setColor(color);
    }

    /** The colour, as the scheme-colour resolution names it. */
    public ColorValue getForeground() {
        return getColor();
    }

    public void setForeground(ColorValue color) {
        setColor(color);
    }

    public ColorValue getBackground() {
        return getBackColor();
    }

    public void setBackground(ColorValue color) {
        setBackColor(color);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + properties;
    }
}
