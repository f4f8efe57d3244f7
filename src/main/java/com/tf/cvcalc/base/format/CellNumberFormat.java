package com.tf.cvcalc.base.format;

/**
 * A number format code as a file writes it and in the program's own form.
 */
public class CellNumberFormat {

    private String formatCode;
    private String localCode;

    /**
     * Sets the code and its own form.
     *
     * @throws FormatParseException when the code leaves a quote or a bracket open
     */
    public void setFormatCode(String formatCode, String localCode) {
        if (formatCode.replaceAll("\"[^\"]*\"|\\[[^]]*]", "").matches(".*[\"\\[].*")) {
            throw new FormatParseException("unclosed quote or bracket in " + formatCode);
        }
        this.formatCode = formatCode;
        this.localCode = localCode;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public String getLocalCode() {
        return localCode;
    }
}
