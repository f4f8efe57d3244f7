package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.Sheet;
import com.tf.io.ByteArrayDataStream;
import com.tf.io.DataStream;
import com.tf.io.XFile;

import java.io.IOException;
import java.nio.file.Files;

/**
 * Helpers the filters share to open their input and to finish a sheet they loaded.
 */
public final class LoaderUtil {

    private LoaderUtil() {
    }

    /** The bytes of a file as a data stream. */
    public static DataStream openDataStream(XFile file) throws IOException {
        return new ByteArrayDataStream(Files.readAllBytes(file.toPath()));
    }

    /** Finishes a sheet a filter has read all records of. */
    public static void finishSheet(Sheet sheet) {
        sheet.complete();
    }
}
