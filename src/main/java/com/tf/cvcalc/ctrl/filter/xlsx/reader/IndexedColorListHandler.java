package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for \&lt;indexedColors\&gt;: a {@link PaletteHandler} under the name the reader registers.
 */
class IndexedColorListHandler extends PaletteHandler {

    IndexedColorListHandler(StyleSheetReader reader, SyntheticMarker access) {
        super(reader, null);
    }
}
