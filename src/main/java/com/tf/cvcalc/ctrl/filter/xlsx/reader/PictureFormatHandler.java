/*
 * The handler of c:pictureFormat: NoopXuHandlerB does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PictureFormatHandler extends NoopXuHandlerB {

    PictureFormatHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
