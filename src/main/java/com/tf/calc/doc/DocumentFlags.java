package com.tf.calc.doc;

/**
 * Stand-in for the host program's flags of the document being loaded, which tell it what the document holds
 * (2: cell comments). The host reads them; this program only keeps them.
 */
public final class DocumentFlags {

    private static byte flags;

    private DocumentFlags() {
    }

    public static void setFlag(byte flag) {
        flags |= flag;
    }
}
