package com.tf.cvcalc.doc;

/**
 * Decodes the cached result of a FORMULA record under the names the NXL reader uses ({@link FormulaCache}).
 */
public final class CellValueCodec {

    private CellValueCodec() {
    }

    /** The kind of a result, as FormulaCache.getType. */
    public static int getType(long result) {
        return FormulaCache.getType(result);
    }

    /** A boolean result, as FormulaCache.getBoolean. */
    public static boolean decodeBoolean(long result) {
        return FormulaCache.getBoolean(result);
    }

    /** The code of an error result, as FormulaCache.getError. */
    public static byte decodeError(long result) {
        return FormulaCache.getError(result);
    }
}
