package com.tf.cvcalc.ctrl.filter;

/**
 * A filter could not load its file, under the name the NXL reader uses ({@link LoadException}).
 */
public class LoadFailedException extends LoadException {

    public LoadFailedException(int code, String message) {
        super(code, message);
    }

    /** Why the file could not be loaded, as getCode(). */
    public int getErrorCode() {
        return getCode();
    }
}
