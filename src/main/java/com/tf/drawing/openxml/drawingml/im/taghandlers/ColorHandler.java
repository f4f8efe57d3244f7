/*
 * Turns one DrawingML colour element into a colour model at its start, picking the model class by
 * element name and reading val or the element's own attributes. Each child element then gets a
 * small anonymous handler that, at its own start, adds a tint, shade or luminance modifier to that
 * same model or sets its alpha; other children are dropped. TagHandlerContext calls startElement
 * before it looks up children, so the model already exists when getChildHandler reads it.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.color.operations.ColorOperations;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.ColorMapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Angle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ArgbColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.HslColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PresetColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RgbColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RgbValue;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SchemeColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SystemColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Value;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a colour element (srgbClr, schemeClr, sysClr, prstClr, scrgbClr, hslClr) into its colour model, with
 * the changes its children make (tint, shade, lumMod, lumOff, alpha).
 */
public class ColorHandler extends TagHandler {

    public ColorHandler(ElementHolder context) {
        super(context);
    }

    /** Whether an element is a colour element. */
    public static boolean isColor(String name) {
        // Parent handlers such as the shadow and gradient stop handlers test names with this
        // before creating a ColorHandler, so only these six names reach startElement through them.
        switch (name) {
            case "srgbClr":
            case "schemeClr":
            case "sysClr":
            case "prstClr":
            case "scrgbClr":
            case "hslClr":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        // Most colour elements carry their value in val; scrgbClr and hslClr use their own
        // attributes instead, so val goes unused for them.
        String val = attributes.getValue("val");
        switch (name) {
            case "srgbClr": {
                ArgbColorModel color = new ArgbColorModel();
                color.setValue(RgbValue.parse(val));
                model = color;
                break;
            }
            case "schemeClr": {
                SchemeColorModel color = new SchemeColorModel();
                // phClr is flagged as a placeholder and is also mapped to a scheme index.
                color.setPlaceholder("phClr".equals(val));
                color.setSchemeValue(ColorMapper.toSchemeIndex(val));
                model = color;
                break;
            }
            case "sysClr": {
                SystemColorModel color = new SystemColorModel();
                color.setSystemValue(val);
                // lastClr is the hex colour last computed for the system colour, kept alongside
                // the system name.
                color.setLastColor(RgbValue.parse(attributes.getValue("lastClr")));
                model = color;
                break;
            }
            case "prstClr": {
                PresetColorModel color = new PresetColorModel();
                color.setValue(val);
                model = color;
                break;
            }
            case "scrgbClr": {
                RgbColorModel color = new RgbColorModel();
                color.setRed(AttributeParser.parseInteger(attributes.getValue("r")));
                color.setGreen(AttributeParser.parseInteger(attributes.getValue("g")));
                color.setBlue(AttributeParser.parseInteger(attributes.getValue("b")));
                model = color;
                break;
            }
            // Any other name is read as hslClr; isColor keeps other names from getting here
            // through the parent handlers.
            default: {
                HslColorModel color = new HslColorModel();
                color.setHue(new Value<>(Angle.parse(attributes.getValue("hue"))));
                color.setSaturation(AttributeParser.parseInteger(attributes.getValue("sat")));
                color.setLuminance(AttributeParser.parseInteger(attributes.getValue("lum")));
                model = color;
            }
        }
    }

    /** A change: read at its start into this colour's model. */
    @Override
    public TagHandler getChildHandler(String name) {
        // The cast model is captured once, so the anonymous child handler writes into this colour.
        ColorModel color = (ColorModel) model;
        return new IgnoringTagHandler(getContext()) {
            @Override
            public void startElement(String element, Attributes attributes) {
                String val = attributes.getValue("val");
                // Values are in thousandths of a percent: val 50000 gives 0.5 and 25000 gives
                // 0.25. A missing val gives 0, and a non-integer val throws NumberFormatException.
                float amount = val == null ? 0 : Integer.parseInt(val) / 100000f;
                switch (element) {
                    case "tint":
                        // Modifiers are added in document order, so a tint followed by lumMod is
                        // added in that order.
                        color.addModifier(ColorOperations.tint(amount));
                        break;
                    case "shade":
                        color.addModifier(ColorOperations.shade(amount));
                        break;
                    case "lumMod":
                        color.addModifier(ColorOperations.luminanceModulation(amount));
                        break;
                    case "lumOff":
                        color.addModifier(ColorOperations.luminanceOffset(amount));
                        break;
                    case "alpha":
                        // Alpha becomes 0 to 255: val 50000 gives round(0.5 * 255) = 128, and
                        // 100000 gives 255.
                        color.setAlpha(Math.round(amount * 255));
                        break;
                    default:
                }
            }
        };
    }
}
