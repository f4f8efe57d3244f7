/*
 * Gives text one line per readLine call; close ends reading.
 */
package com.tf.cvcalc.ctrl.filter;

import java.io.IOException;

public interface LineReader {

    String readLine() throws IOException;

    void close() throws IOException;
}
