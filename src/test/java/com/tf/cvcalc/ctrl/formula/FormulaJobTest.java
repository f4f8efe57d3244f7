/*
 * Runs Main on copies of the formula fixtures, then takes the loaded workbook back from
 * Document.getActive(). One test checks the cached values Main prints for the .xls, and the other
 * checks that the .xls and .xlsx give each formula cell identical token bytes.
 */
package com.tf.cvcalc.ctrl.formula;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.Main;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.Document;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Formulas of one workbook, made with LibreOffice and saved as .xls and as .xlsx: =SUM(A1:A3), =A1*2 filled down
 * (a shared formula in the .xls), a string result, a 3-D reference to Sheet2 and the defined name MyRange.
 */
class FormulaJobTest {

    @TempDir
    Path dir;

    /**
     * Copies a classpath resource into this test's temporary directory, because Main is given a
     * file path.
     */
    private Path copy(String name) throws Exception {
        Path file = dir.resolve(name);
        try (InputStream in = getClass().getResourceAsStream("/" + name)) {
            Files.copy(in, file);
        }
        return file;
    }

    /**
     * Error output is discarded but the exit code must be 0; the workbook returned is whatever
     * Main last made active, so each result is taken right after its own run.
     */
    private Workbook load(String name, PrintStream out) throws Exception {
        PrintStream none = new PrintStream(OutputStream.nullOutputStream());
        assertEquals(0, Main.run(new String[] {copy(name).toString()}, out, none));
        return (Workbook) Document.getActive();
    }

    @Test
    void mainPrintsTheCachedValuesOfXlsFormulas() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        load("formulas.xls", new PrintStream(bytes, true, StandardCharsets.UTF_8));
        // Lines are matched by membership, so their order and any extra lines do not matter.
        List<String> lines = List.of(bytes.toString(StandardCharsets.UTF_8).split("\n"));
        for (String line : List.of("B1\t6", "C1\t2", "C2\t4", "C3\t6", "D1\tabc", "E1\t11", "F1\t6", "G1\t5.5")) {
            assertTrue(lines.contains(line), line);
        }
    }

    @Test
    void xlsAndXlsxGiveEachFormulaCellTheSameTokens() throws Exception {
        PrintStream none = new PrintStream(OutputStream.nullOutputStream());
        Sheet xls = load("formulas.xls", none).getSheet(0);
        Sheet xlsx = load("formulas.xlsx", none).getSheet(0);
        for (String cell : List.of("B1", "C1", "C2", "C3", "D1", "E1", "F1", "G1")) {
            // Works only for one letter and one digit: G1 gives column 6, row 0.
            int row = cell.charAt(1) - '1';
            int column = cell.charAt(0) - 'A';
            Cell fromXls = xls.getCell(row, column);
            // Checked first so that two missing formulas cannot pass as equal.
            assertNotNull(fromXls.getFormula(), cell);
            assertArrayEquals(fromXls.getFormula(), xlsx.getCell(row, column).getFormula(), cell);
        }
    }
}
