/*
 * Lists the warp presets a prstTxWarp element can name. TextBodyHandler turns the prst attribute
 * into one of these with valueOf, so each constant must be spelled exactly like the attribute
 * value, for example textArchUp.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * The preset shapes word art text is warped to (ST_TextShapeType).
 */
public enum TextShapeType {
    textNoShape, textPlain, textStop, textTriangle, textTriangleInverted, textChevron, textChevronInverted,
    textRingInside, textRingOutside, textArchUp, textArchDown, textCircle, textButton, textArchUpPour,
    textArchDownPour, textCirclePour, textButtonPour, textCurveUp, textCurveDown, textCanUp, textCanDown,
    textWave1, textWave2, textDoubleWave1, textWave4, textInflate, textDeflate, textInflateBottom,
    textDeflateBottom, textInflateTop, textDeflateTop, textDeflateInflate, textDeflateInflateDeflate,
    textFadeRight, textFadeLeft, textFadeUp, textFadeDown, textSlantUp, textSlantDown, textCascadeUp,
    textCascadeDown
}
