package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;Types&gt;, the root of the content types file: a {@link ContentTypesHandler} under the name the
 * importer registers.
 */
class TypesHandler extends ContentTypesHandler {

    TypesHandler(XlsxImporter source, SyntheticMarker access) {
        super(source, access);
    }
}
