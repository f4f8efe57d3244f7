/*
 * The handler of c:pictureOptions: NoopXuHandlerC does its work.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

class PictureOptionsHandler extends NoopXuHandlerC {

    PictureOptionsHandler(ChartReader3 reader) {
        super(reader, null);
    }
}
