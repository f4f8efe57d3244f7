package com.tf.io;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class XFUtil {

    private XFUtil() {
    }

    public static InputStream getInputStream(XFile file) throws IOException {
        return new BufferedInputStream(new FileInputStream(file));
    }
}
