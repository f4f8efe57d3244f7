package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.ctrl.formula.FormulaReader;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.formula.TokenTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts the formulas of cell records (FORMULA, SHRFMLA, ARRAY) into the internal token form. A cell of a
 * shared or an array formula holds only a reference to the formula's first cell; it gets its own tokens when
 * the SHRFMLA or ARRAY record that follows that first cell comes, or at once when it came before. A shared
 * formula's relative references are offsets, made absolute for each cell.
 */
public class CellFormulaRecord extends FormulaReader {

    /** The formulas of the current sheet's SHRFMLA and ARRAY records, by their first cell. */
    private final Map<Long, Object[]> formulas = new HashMap<>();

    /** The cells that wait for the formula of a first cell. */
    private final Map<Long, List<int[]>> waiting = new HashMap<>();

    private Sheet current;

    /** biff5: whether the formulas are of BIFF5 layout. */
    public CellFormulaRecord(Workbook workbook, boolean biff5) {
        super(workbook, biff5);
    }

    /** The formula of a FORMULA record for the cell; start is the position of its token length. */
    public void readFormula(Sheet sheet, int row, int column, byte[] record, int start, int length) {
        byte[] tokens = parseFormula(record, start, length);
        if (tokens == null || tokens.length != 11 || tokens[2] != TokenTypes.EXP) {
            sheet.setFormula(row, column, tokens);
            return;
        }
        Long first = key(intAt(tokens, 3), intAt(tokens, 7));
        forSheet(sheet);
        Object[] formula = formulas.get(first);
        if (formula != null) {
            setFormula(sheet, row, column, formula);
        } else {
            waiting.computeIfAbsent(first, k -> new ArrayList<>()).add(new int[] {row, column});
        }
    }

    /**
     * The formula of a SHRFMLA (shared) or ARRAY record; start is the position of its range (first and last row,
     * first and last column), which its flags and then its token length follow. The cells of the range that wait
     * for it get it.
     */
    public void readSharedFormula(Sheet sheet, byte[] record, int start, int length, boolean shared) {
        CellRange range = readRange(record, start);
        int at = formulaStart(start, shared);
        int size = (record[at] & 0xFF) | (record[at + 1] & 0xFF) << 8;
        byte[] tokens = shared ? parseSharedFormula(record, at + 2, length, 0, size) : parseFormula(record, at, length);
        Object[] formula = {range, tokens, shared};
        Long first = key(range.getFirstRow(), range.getFirstColumn());
        forSheet(sheet);
        formulas.put(first, formula);
        List<int[]> cells = waiting.remove(first);
        if (cells != null) {
            for (int[] cell : cells) {
                setFormula(sheet, cell[0], cell[1], formula);
            }
        }
    }

    /** The range of a SHRFMLA or ARRAY record at start: 16-bit first and last row, 8-bit first and last column. */
    protected CellRange readRange(byte[] record, int start) {
        return new CellRange(intAt(record, start) & 0xFFFF, record[start + 4] & 0xFF,
                intAt(record, start + 2) & 0xFFFF, record[start + 5] & 0xFF);
    }

    /** The position of the token length of a SHRFMLA (shared) or an ARRAY record whose range is at start. */
    protected int formulaStart(int start, boolean shared) {
        return start + (shared ? 8 : 12);
    }

    private void forSheet(Sheet sheet) {
        if (sheet != current) {
            current = sheet;
            formulas.clear();
            waiting.clear();
        }
    }

    private static void setFormula(Sheet sheet, int row, int column, Object[] formula) {
        byte[] tokens = (byte[]) formula[1];
        sheet.setFormula(row, column, tokens != null && (Boolean) formula[2] ? forCell(tokens, row, column) : tokens);
    }

    /**
     * The tokens of a shared formula as the cell has them: the N forms of references become the plain ones, and
     * their relative parts, offsets from the cell (a 16-bit row, an 8-bit column), become the row and column.
     */
    private static byte[] forCell(byte[] shared, int row, int column) {
        byte[] tokens = shared.clone();
        int end = 2 + ((tokens[0] & 0xFF) | (tokens[1] & 0xFF) << 8);
        for (int at = 2; at < end; ) {
            int token = tokens[at] & 0xFF;
            int base = TokenTypes.baseOf(token);
            int size = size(tokens, at);
            if (size < 0) {
                break;
            }
            if (base == TokenTypes.REF_N || base == TokenTypes.AREA_N) {
                tokens[at] = (byte) (token - TokenTypes.REF_N + TokenTypes.REF);
            }
            int parts = base == TokenTypes.REF_N || base == TokenTypes.REF_3D ? 1
                    : base == TokenTypes.AREA_N || base == TokenTypes.AREA_3D ? 2 : 0;
            int rows = at + (base == TokenTypes.REF_3D || base == TokenTypes.AREA_3D ? 3 : 1);
            for (int i = 0; i < parts; i++) {
                shift(tokens, rows + 4 * i, row, 0xFFFF, true);
                shift(tokens, rows + 4 * (parts + i), column, 0xFF, false);
            }
            at += 1 + size;
        }
        return tokens;
    }

    /** Makes a relative part at that position absolute: the cell's index plus the signed offset the part holds. */
    private static void shift(byte[] tokens, int at, int index, int mask, boolean row) {
        int value = intAt(tokens, at);
        if (value >= 0) {
            return;
        }
        int offset = row ? (short) value : (byte) value;
        int shifted = ((index + offset) & mask) | 1 << 31;
        for (int k = 0; k < 4; k++) {
            tokens[at + k] = (byte) (shifted >> 8 * k);
        }
    }

    /** The length of the data of the token at that position in the internal form, or -1 for an unknown one. */
    private static int size(byte[] tokens, int at) {
        int token = tokens[at] & 0xFF;
        switch (TokenTypes.baseOf(token)) {
            case 0x01: case 0x02: case 0x1F:
                return 8;
            case 0x17:
                return 2 + ((tokens[at + 1] & 0xFF) | (tokens[at + 2] & 0xFF) << 8);
            case 0x18:
                return 5;
            case 0x19:
                return tokens[at + 1] == TokenTypes.ATTR_CHOOSE
                        ? 5 + 2 * ((tokens[at + 2] & 0xFF) | (tokens[at + 3] & 0xFF) << 8) : 3;
            case 0x1C: case 0x1D:
                return 1;
            case 0x1E: case 0x21: case 0x23: case 0x29: case 0x2E: case 0x2F:
                return 2;
            case 0x20:
                return 7;
            case 0x22:
                return 3;
            case 0x24: case 0x2A: case 0x2C:
                return 8;
            case 0x25: case 0x2B: case 0x2D:
                return 16;
            case 0x26: case 0x27: case 0x28:
                return 6;
            case 0x39:
                return 4;
            case 0x3A: case 0x3C:
                return 10;
            case 0x3B: case 0x3D:
                return 18;
            default:
                return token >= 0x03 && token <= 0x16 ? 0 : -1;
        }
    }

    private static int intAt(byte[] bytes, int at) {
        return (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8 | (bytes[at + 2] & 0xFF) << 16
                | (bytes[at + 3] & 0xFF) << 24;
    }

    private static Long key(int row, int column) {
        return (long) row << 32 | column;
    }
}
