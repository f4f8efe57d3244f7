/*
 * Reads a DrawingML line model, once, in the constructor, into a LineFormat. It converts the width
 * from EMU to points and takes the colour from a solid fill or a gradient's first stop. No fill
 * disables the format, and a preset dash sets the dash style. getLineFormat hands out the held
 * format, and applyTo copies its properties into another.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.LineFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NoFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PresetDash;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SolidFill;

import java.util.Iterator;

/**
 * A line read from DrawingML (a shape's outline, or a theme's line style) as the drawing model's line format.
 */
public class LineStyleContext {

    /**
     * 12700 EMU make one point, so a width of 25400 EMU becomes 2.0 points.
     */
    private static final double EMU_PER_POINT = 12700.0;

    private final LineFormat lineFormat = new LineFormat(false);

    /**
     * line must not be null, because its getters are called without a check.
     */
    public LineStyleContext(LineProperties line) {
        if (line.getWidth() != null) {
            lineFormat.setWidth(line.getWidth().getValue().getEmu() / EMU_PER_POINT);
        }
        // A missing fill element leaves fill null, which matches no case below and keeps the
        // colour as constructed.
        Object fill = line.getFill() == null ? null : line.getFill().getFill();
        if (fill instanceof NoFill) {
            lineFormat.setEnabled(false);
        } else if (fill instanceof SolidFill) {
            lineFormat.setColor(ColorConverter.toColor(((SolidFill) fill).getColor()));
        } else if (fill instanceof GradientFill) {
            // A line has only one colour, so a gradient outline takes its first stop; an empty
            // stop list sets no colour.
            Iterator<GradientStop> stops = ((GradientFill) fill).getStopList().getStops();
            if (stops.hasNext()) {
                lineFormat.setColor(ColorConverter.toColor(stops.next().getColor()));
            }
        }
        // A custom dash is not a PresetDash, so it leaves the dash style unset.
        if (line.getDash() != null && line.getDash().getDash() instanceof PresetDash) {
            lineFormat.setDashStyle(((PresetDash) line.getDash().getDash()).getValue().getDashStyle());
        }
    }

    public LineFormat getLineFormat() {
        return lineFormat;
    }

    /** Puts this line's properties into a format. */
    public void applyTo(LineFormat format) {
        lineFormat.copyTo(format);
    }
}
