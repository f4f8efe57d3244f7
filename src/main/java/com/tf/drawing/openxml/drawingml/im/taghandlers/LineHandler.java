/*
 * Fills the LineProperties inside a LineModel. The width comes from the element's w attribute at
 * its start. A fill child is read by the FillTagHandler that create picks, and a prstDash or
 * custDash child sets the dash through an anonymous handler. handleElement turns a fill handler it
 * is given into a LineFillHolder on the line.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.LineModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.CustomDash;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Length;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineDashHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineFillHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.LineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PresetDash;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Value;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.PresetLineDashVal;

import org.xml.sax.Attributes;

/**
 * Reads a line element (ln): its width, its fill and its dash.
 */
public class LineHandler extends TagHandler {

    public LineHandler(ElementHolder context) {
        super(context);
        model = new LineModel();
    }

    public LineProperties getLine() {
        return ((LineModel) model).getLine();
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        Length width = Length.parse(attributes.getValue("w"));
        // A missing w leaves the width null, not zero.
        getLine().setWidth(width == null ? null : new Value<>(width));
    }

    @Override
    public TagHandler getChildHandler(String name) {
        if (FillTagHandler.isFill(name)) {
            return child(FillTagHandler.create(getContext(), name));
        }
        if ("prstDash".equals(name) || "custDash".equals(name)) {
            return new IgnoringTagHandler(getContext()) {
                @Override
                public void startElement(String element, Attributes attributes) {
                    LineDashHolder dash = new LineDashHolder();
                    if ("custDash".equals(element)) {
                        // A custom dash gets an empty CustomDash; its ds children are not read.
                        dash.setDash(new CustomDash());
                    } else {
                        PresetDash preset = new PresetDash();
                        preset.setValue(PresetLineDashVal.valueOf(attributes.getValue("val")));
                        dash.setDash(preset);
                    }
                    // A later dash element replaces an earlier one.
                    getLine().setDash(dash);
                }
            };
        }
        // Other children, such as line ends or joins, are skipped.
        return new IgnoringTagHandler(getContext());
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        // The handler is tested rather than its model because GradientFillHandler's model is a
        // GradientFillModel, while getFill still gives the GradientFill.
        if (child instanceof FillTagHandler) {
            LineFillHolder fill = new LineFillHolder();
            fill.setFill(((FillTagHandler) child).getFill());
            getLine().setFill(fill);
        }
    }
}
