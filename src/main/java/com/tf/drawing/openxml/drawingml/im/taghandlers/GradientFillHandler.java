/*
 * Fills a GradientFill while the gradient's children are read and, at the gradient's end, puts it
 * into a FillStyleContext on a GradientFillModel. Stops are read by StopHandlers, reached through
 * an anonymous handler for gsLst, and each stop adds itself to the fill's stop list at its start.
 * lin sets a linear shade with its angle, and path sets a path shade as soon as it is looked up.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.GradientFillModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Angle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GradientStop;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LinearShade;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PathShade;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Percentage;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Value;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a gradFill element: its stops (gsLst/gs) and its shade (lin or path). Its model is a
 * GradientFillModel holding the fill as a fill context.
 */
public class GradientFillHandler extends FillTagHandler {

    public GradientFillHandler(ElementHolder context) {
        super(context, new GradientFill());
        // The FillTagHandler constructor made the GradientFill the model; this replaces it, while
        // fill and getFill still give the GradientFill.
        model = new GradientFillModel();
    }

    @Override
    public TagHandler getChildHandler(String name) {
        GradientFill gradient = (GradientFill) fill;
        switch (name) {
            case "gsLst":
                return child(new IgnoringTagHandler(getContext()) {
                    @Override
                    public TagHandler getChildHandler(String stop) {
                        // Only gs children become stops; anything else in gsLst is skipped.
                        return "gs".equals(stop) ? new StopHandler(getContext(), gradient) : super.getChildHandler(stop);
                    }
                });
            case "lin":
                return new IgnoringTagHandler(getContext()) {
                    @Override
                    public void startElement(String element, Attributes attributes) {
                        LinearShade shade = new LinearShade();
                        Angle angle = Angle.parse(attributes.getValue("ang"));
                        // A missing ang leaves the angle null rather than zero.
                        shade.setAngle(angle == null ? null : new Value<>(angle));
                        gradient.setShade(new Value<>(shade));
                    }
                };
            case "path":
                // The shade is set when the path element is looked up, before its start; its
                // attributes and children are not read.
                gradient.setShade(new Value<>(new PathShade()));
                return super.getChildHandler(name);
            default:
                return super.getChildHandler(name);
        }
    }

    @Override
    public void endElement(String name) {
        ((GradientFillModel) model).setGradientContext(new FillStyleContext(fill));
        super.endElement(name);
    }

    /** Reads a gradient stop (gs): its position and its colour. */
    static class StopHandler extends TagHandler {

        private final GradientStop stop = new GradientStop();
        private final GradientFill gradient;

        StopHandler(ElementHolder context, GradientFill gradient) {
            super(context);
            this.gradient = gradient;
        }

        @Override
        public void startElement(String name, Attributes attributes) {
            Percentage position = Percentage.parse(attributes.getValue("pos"));
            // A missing pos puts the stop at position 0.
            stop.setPosition(new Value<>(position == null ? new Percentage(0) : position));
            // The stop goes into the list at its start, in document order; its colour is set later
            // on the same object.
            gradient.getStopList().add(stop);
        }

        @Override
        public TagHandler getChildHandler(String name) {
            // A non-colour child gives null, which TagHandlerContext replaces with a handler that
            // ignores the element.
            return ColorHandler.isColor(name) ? child(new ColorHandler(getContext())) : null;
        }

        @Override
        public void handleElement(String name, ModelHandler child) {
            if (child.getModel() instanceof ColorModel) {
                stop.setColor((ColorModel) child.getModel());
            }
        }
    }
}
