/*
 * Turns one DrawingML fill model into a FillFormat, once, in the constructor. No fill disables the
 * format, solid and gradient fills set the fill type and colours, and a picture fill is stored
 * whole as a property. getFillFormat hands out the held instance itself. toFillFormat and applyTo
 * copy its properties elsewhere, so changes made to the held object show in later copies.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.ColorStop;
import com.tf.drawing.FillFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.BlipFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LinearShade;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.NoFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SolidFill;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A fill read from DrawingML (a shape's, or a theme's fill style) as the drawing model's fill format.
 */
public class FillStyleContext {

    /**
     * A null fill fails every instanceof check below, so it leaves this format as an unknown model
     * would.
     */
    private final FillFormat fillFormat = new FillFormat(false);

    /** @param fill a NoFill, SolidFill, GradientFill or BlipFill model; another leaves the format empty */
    public FillStyleContext(Object fill) {
        if (fill instanceof NoFill) {
            fillFormat.setEnabled(false);
        } else if (fill instanceof SolidFill) {
            fillFormat.setFillType(FillFormat.SOLID);
            fillFormat.setColor(ColorConverter.toColor(((SolidFill) fill).getColor()));
        } else if (fill instanceof GradientFill) {
            GradientFill gradient = (GradientFill) fill;
            List<ColorStop> stops = new ArrayList<>();
            // Stops keep the order of the stop list, so index 0 and the last index below are the
            // first and last stops as listed, not as sorted by position.
            for (Iterator<GradientStop> it = gradient.getStopList().getStops(); it.hasNext();) {
                GradientStop stop = it.next();
                stops.add(new ColorStop(ColorConverter.toColor(stop.getColor()), stop.getPosition().getValue().toFloat()));
            }
            fillFormat.setFillType(FillFormat.GRADIENT);
            fillFormat.setColorStops(stops.toArray(new ColorStop[0]));
            // An empty stop list leaves the colour and back colour unset. Otherwise the first stop
            // gives the fore colour and the last the back colour: stops red, white, blue give red
            // and blue.
            if (!stops.isEmpty()) {
                fillFormat.setColor(stops.get(0).getColor());
                fillFormat.setBackColor(stops.get(stops.size() - 1).getColor());
            }
            // Only a linear shade sets an angle; a path shade, or a linear shade without an angle,
            // leaves the angle unset.
            if (gradient.getShade() != null && gradient.getShade().getValue() instanceof LinearShade) {
                LinearShade linear = (LinearShade) gradient.getShade().getValue();
                if (linear.getAngle() != null) {
                    fillFormat.setAngle(linear.getAngle().getValue().toDegrees());
                }
            }
        } else if (fill instanceof BlipFill) {
            // The picture fill model is stored unconverted, and this branch sets no fill type.
            fillFormat.setProperty(FillFormat.PICTURE_PROPERTY, fill);
        }
    }

    public FillFormat getFillFormat() {
        return fillFormat;
    }

    /** A new fill format with this fill's properties. */
    public FillFormat toFillFormat() {
        FillFormat format = new FillFormat(false);
        applyTo(format);
        return format;
    }

    /** Puts this fill's properties into a format. */
    public void applyTo(FillFormat format) {
        // copyTo writes from the held format into the given one, so each target of repeated calls
        // gets the same values.
        fillFormat.copyTo(format);
    }
}
