package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;dxfs\&gt;, the formats of conditional formats: their fills are not kept (see DxfStartHandler).
 */
class DxfsHandler extends IgnoredStartHandlerS {

    DxfsHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
