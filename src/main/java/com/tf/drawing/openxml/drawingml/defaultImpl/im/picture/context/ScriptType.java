package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

/**
 * The theme fonts: major (headings) or minor (body), for latin, east asian or complex script.
 */
public enum ScriptType {
    mj_lt, mj_ea, mj_cs, mn_lt, mn_ea, mn_cs
}
