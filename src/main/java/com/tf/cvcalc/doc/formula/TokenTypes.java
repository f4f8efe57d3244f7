package com.tf.cvcalc.doc.formula;

/**
 * The token codes of the internal formula form. A formula is a 2-byte length of its tokens, then the tokens in
 * reverse Polish order, then the data of its array constants and memory areas. Each token is its BIFF8 code
 * (operand tokens carry their class: 0x20 reference, 0x40 value, 0x60 array) and its data, all little-endian:
 * <ul>
 * <li>a cell reference: 4-byte row, 4-byte column, each with bit 31 set when relative; an area: first row, last
 * row, first column, last column; the 3-D forms put the 2-byte index of their sheet part in
 * {@code Workbook.getSheetRefTable()} first. In a shared formula (the N forms) a relative part is an offset.</li>
 * <li>a string: 2-byte byte count, then UTF-16LE; an integer: 2 bytes; a number: 8-byte double; a boolean or an
 * error: 1 byte.</li>
 * <li>a function: 2-byte function number; with a variable argument count: 1-byte count, then the number.</li>
 * <li>a name: 2-byte index of the name in {@code Workbook.getDefinedNames()} plus one; an external name: 2-byte
 * sheet part, 2-byte index.</li>
 * <li>an attribute ({@link #ATTR}): its kind and 2 bytes; the jumps of IF (kind 2), CHOOSE (kind 4, a count and
 * count + 1 offsets) and skip (kind 8, less one) count bytes of this form.</li>
 * </ul>
 */
public final class TokenTypes {

    public static final int EXP = 0x01;
    public static final int ADD = 0x03;
    public static final int UNARY_PLUS = 0x12;
    public static final int UNARY_MINUS = 0x13;
    public static final int PERCENT = 0x14;
    public static final int PAREN = 0x15;
    public static final int MISSING_ARG = 0x16;
    public static final int STRING = 0x17;
    public static final int ATTR = 0x19;
    public static final int ERROR = 0x1C;
    public static final int BOOL = 0x1D;
    public static final int INT = 0x1E;
    public static final int NUMBER = 0x1F;
    public static final int ARRAY = 0x20;
    public static final int FUNC = 0x21;
    public static final int FUNC_VAR = 0x22;
    public static final int NAME = 0x23;
    public static final int REF = 0x24;
    public static final int AREA = 0x25;
    public static final int REF_N = 0x2C;
    public static final int AREA_N = 0x2D;
    public static final int REF_3D = 0x3A;
    public static final int AREA_3D = 0x3B;

    /** The attribute kinds. */
    public static final int ATTR_IF = 0x02;
    public static final int ATTR_CHOOSE = 0x04;
    public static final int ATTR_SKIP = 0x08;
    public static final int ATTR_SUM = 0x10;

    /** The operand classes. */
    public static final int CLASS_REF = 0x20;
    public static final int CLASS_VALUE = 0x40;
    public static final int CLASS_ARRAY = 0x60;

    private TokenTypes() {
    }

    /** The code of an operand token without its class (its reference-class code), or the code itself. */
    public static int baseOf(int token) {
        return token >= 0x20 ? (token & 0x1F) | 0x20 : token;
    }

    private static boolean is(int token, int base) {
        return token >= 0x20 && token < 0x80 && baseOf(token) == base;
    }

    /** The operators, which have no data. */
    public static boolean isNoDataToken(int token) {
        return token >= ADD && token <= PERCENT;
    }

    /** A function of a fixed argument count. */
    public static boolean isIntToken(int token) {
        return is(token, FUNC);
    }

    /** A function of a variable argument count. */
    public static boolean isOperatorToken(int token) {
        return is(token, FUNC_VAR);
    }

    /** A defined name. */
    public static boolean isSingleRefToken(int token) {
        return is(token, NAME);
    }

    /** A name of another book or sheet. */
    public static boolean isNameToken(int token) {
        return is(token, 0x39);
    }

    public static boolean isRefToken(int token) {
        return is(token, REF);
    }

    public static boolean isRefErrToken(int token) {
        return is(token, 0x2A);
    }

    public static boolean isRefNToken(int token) {
        return is(token, REF_N);
    }

    public static boolean isAreaToken(int token) {
        return is(token, AREA);
    }

    public static boolean isAreaErrToken(int token) {
        return is(token, 0x2B);
    }

    public static boolean isAreaNToken(int token) {
        return is(token, AREA_N);
    }

    public static boolean isRef3dToken(int token) {
        return is(token, REF_3D);
    }

    public static boolean isRefErr3dToken(int token) {
        return is(token, 0x3C);
    }

    public static boolean isArea3dToken(int token) {
        return is(token, AREA_3D);
    }

    public static boolean isAreaErr3dToken(int token) {
        return is(token, 0x3D);
    }

    /** An array constant, whose values follow the tokens. */
    public static boolean isArrayToken(int token) {
        return is(token, ARRAY);
    }

    /** A memory area, whose ranges follow the tokens. */
    public static boolean isRegionToken(int token) {
        return is(token, 0x26);
    }

    /** A memory area that gave an error. */
    public static boolean isRegionSkipToken(int token) {
        return is(token, 0x27);
    }

    /** A memory area that could not be computed. */
    public static boolean isRegionRefToken(int token) {
        return is(token, 0x28);
    }

    /** A reference-giving expression that needs no memory area. */
    public static boolean isTableToken(int token) {
        return is(token, 0x29);
    }

    /** A memory area of a shared formula, computed or not. */
    public static boolean isOffsetToken(int token) {
        return is(token, 0x2E) || is(token, 0x2F);
    }
}
