package com.tf.cvcalc.doc;

/**
 * The protection of a sheet: whether it is on, the hash of its password, and the options of what stays allowed.
 */
public class SheetProtection {

    private boolean protectedSheet;
    private String password;
    private boolean hashed;
    private int options;

    public boolean isProtected() {
        return protectedSheet;
    }

    public void setProtected(boolean protectedSheet) {
        this.protectedSheet = protectedSheet;
    }

    /** The password, or its hash when hashed is set. */
    public void setPassword(String password, boolean hashed) {
        this.password = password;
        this.hashed = hashed;
    }

    public String getPassword() {
        return password;
    }

    /** The flags of what a user may still do on the protected sheet. */
    public void setOptions(int options) {
        this.options = options;
    }
}
