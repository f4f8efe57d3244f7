package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

/**
 * A template is to be taken from a zip file, but the name of its entry is not given.
 */
public class MissingEntryNameException extends IOException {

    public MissingEntryNameException(String fileName) {
        super(fileName);
    }
}
