package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.EffectFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.EffectList;

/**
 * Effects read from DrawingML (a shape's, or a theme's effect style) as the drawing model's effect format:
 * drawn when there is a shadow, in the shadow's colour.
 */
public class EffectStyleContext {

    private final EffectFormat effectFormat = new EffectFormat(false);

    public EffectStyleContext(EffectList effects) {
        if (effects != null && effects.getOuterShadow() != null) {
            effectFormat.setColor(ColorConverter.toColor(effects.getOuterShadow().getColor()));
        } else if (effects != null && effects.getInnerShadow() != null) {
            effectFormat.setColor(ColorConverter.toColor(effects.getInnerShadow().getColor()));
        } else {
            effectFormat.setEnabled(false);
        }
    }

    public EffectFormat getEffectFormat() {
        return effectFormat;
    }
}
