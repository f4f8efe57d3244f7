package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.TextFormat;

/**
 * A rule of a conditional format: a comparison of the cell value with one or two formulas (type 1) or a formula
 * that is true (type 2), and the font and fill or borders it gives the cells that meet it.
 */
public class ConditionalRule implements ConditionalFormatRule {

    private final int type;
    private final int operator;
    private final byte[] formula1;
    private final byte[] formula2;
    private TextFormat font;
    private CellFormat format;
    private boolean refresh;
    private int priority;

    /** operator: 1 between, 2 not between, 3 equal, 4 not equal, 5 greater, 6 less, 7 greater or equal, 8 less or equal. */
    public ConditionalRule(int type, int operator, byte[] formula1, byte[] formula2) {
        this.type = type;
        this.operator = operator;
        this.formula1 = formula1;
        this.formula2 = formula2;
    }

    public int getType() {
        return type;
    }

    public int getOperator() {
        return operator;
    }

    /** The compiled first formula, or null. */
    public byte[] getFormula1() {
        return formula1;
    }

    public byte[] getFormula2() {
        return formula2;
    }

    /** The font the rule gives, or null when it leaves the font. */
    public TextFormat getFont() {
        return font;
    }

    public void setFont(TextFormat font) {
        this.font = font;
    }

    /** The fill and borders the rule gives, or null when it leaves them. */
    public CellFormat getFormat() {
        return format;
    }

    public void setFormat(CellFormat format) {
        this.format = format;
    }

    /** Whether the rule is worked out again on every recalculation. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** The rank of the rule among the sheet's rules, 1 first; 0 when the file gives none. */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** As setRefresh. */
    public void setNeedsRecalc(boolean needsRecalc) {
        setRefresh(needsRecalc);
    }
}
