package com.tf.io;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public final class XFUtil {

    private XFUtil() {
    }

    public static InputStream getInputStream(XFile file) throws IOException {
        return new BufferedInputStream(new FileInputStream(file));
    }

    public static ZipFile openZipFile(XFile file) throws IOException {
        return new ZipFile(file);
    }

    /** Reads size bytes of a stream, or all of it when size is negative. */
    public static byte[] readBytes(InputStream in, long size) throws IOException {
        return size < 0 ? in.readAllBytes() : in.readNBytes((int) size);
    }
}
