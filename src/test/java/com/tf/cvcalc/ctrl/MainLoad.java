package com.tf.cvcalc.ctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tf.cvcalc.Main;
import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Workbook;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Loads a file through Main and gives back the workbook that Main made the active document. */
final class MainLoad {

    private MainLoad() {
    }

    static Workbook load(Path dir, String name, String content) throws Exception {
        Path file = dir.resolve(name);
        Files.writeString(file, content);
        PrintStream none = new PrintStream(OutputStream.nullOutputStream());
        assertEquals(0, Main.run(new String[] {file.toString()}, none, none));
        return (Workbook) Document.getActive();
    }
}
