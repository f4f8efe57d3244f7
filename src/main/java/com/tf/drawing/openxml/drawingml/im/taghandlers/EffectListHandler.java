/*
 * Collects an effect list's shadows into an EffectList while the list is read. At the list's end
 * it wraps that list in an EffectStyleContext and sets it as the shadow context of the
 * EffectListModel's picture context. Each outerShdw or innerShdw child is read by a ShadowHandler,
 * which builds the matching effect from its attributes and takes its colour from a ColorHandler
 * child; other effects are skipped.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.EffectListModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Angle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.EffectList;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.InnerShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Length;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.OuterShadowEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Percentage;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads an effect list (effectLst): its outer and inner shadow. Its model holds the effects as the shadow of a
 * picture context.
 */
public class EffectListHandler extends TagHandler {

    /**
     * Filled by handleElement as shadows come in and read at the end of the list; it is a separate
     * object from the model.
     */
    private final EffectList effects = new EffectList();

    public EffectListHandler(ElementHolder context) {
        super(context);
        model = new EffectListModel();
    }

    public EffectList getEffectList() {
        return effects;
    }

    @Override
    public TagHandler getChildHandler(String name) {
        if ("outerShdw".equals(name) || "innerShdw".equals(name)) {
            return child(new ShadowHandler(getContext()));
        }
        // Other effects, such as glow or reflection, are skipped with their content.
        return new IgnoringTagHandler(getContext());
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        // A second outer or inner shadow replaces the first one of its kind.
        if (child.getModel() instanceof OuterShadowEffect) {
            effects.setOuterShadow((OuterShadowEffect) child.getModel());
        } else if (child.getModel() instanceof InnerShadowEffect) {
            effects.setInnerShadow((InnerShadowEffect) child.getModel());
        }
    }

    @Override
    public void endElement(String name) {
        ((EffectListModel) model).getPictureContext().setShadowContext(new EffectStyleContext(effects));
        super.endElement(name);
    }

    /** Reads an outer or inner shadow and its colour. */
    static class ShadowHandler extends TagHandler {

        ShadowHandler(ElementHolder context) {
            super(context);
        }

        @Override
        public void startElement(String name, Attributes attributes) {
            // Outer shadows also keep their alignment, scale and skew; inner shadows get only
            // blur, distance and direction.
            if ("outerShdw".equals(name)) {
                OuterShadowEffect shadow = new OuterShadowEffect();
                shadow.setBlurRadius(Length.parse(attributes.getValue("blurRad")));
                shadow.setDistance(Length.parse(attributes.getValue("dist")));
                shadow.setDirection(Angle.parse(attributes.getValue("dir")));
                shadow.setAlignment(attributes.getValue("algn"));
                shadow.setScaleX(Percentage.parse(attributes.getValue("sx")));
                shadow.setScaleY(Percentage.parse(attributes.getValue("sy")));
                shadow.setSkewX(Angle.parse(attributes.getValue("kx")));
                shadow.setSkewY(Angle.parse(attributes.getValue("ky")));
                model = shadow;
            } else {
                InnerShadowEffect shadow = new InnerShadowEffect();
                shadow.setBlurRadius(Length.parse(attributes.getValue("blurRad")));
                shadow.setDistance(Length.parse(attributes.getValue("dist")));
                shadow.setDirection(Angle.parse(attributes.getValue("dir")));
                model = shadow;
            }
        }

        @Override
        public TagHandler getChildHandler(String name) {
            // Colour children go to a ColorHandler; anything else is skipped.
            return ColorHandler.isColor(name) ? child(new ColorHandler(getContext())) : new IgnoringTagHandler(getContext());
        }

        @Override
        public void handleElement(String name, ModelHandler child) {
            // Models other than colours are passed by, and the last colour seen replaces any
            // earlier one.
            if (!(child.getModel() instanceof ColorModel)) {
                return;
            }
            if (model instanceof OuterShadowEffect) {
                ((OuterShadowEffect) model).setColor((ColorModel) child.getModel());
            } else {
                ((InnerShadowEffect) model).setColor((ColorModel) child.getModel());
            }
        }
    }
}
