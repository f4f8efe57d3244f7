package com.tf.common.openxml.types;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The content types of a package ({@code [Content_Types].xml}): one for each named part (Override) and one
 * for each file-name extension (Default).
 */
public class CT_Types {

    private final Map<String, String> overrides = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();

    public void addDefault(CT_Default entry) {
        defaults.put(entry.getExtension().toLowerCase(Locale.ROOT), entry.getContentType().toString());
    }

    /** Gives the part of that name ({@code /xl/workbook.xml}) its own content type. */
    public void addOverride(String partName, String contentType) {
        overrides.put(partName.toLowerCase(Locale.ROOT), contentType);
    }

    /** The content type of a part: its override, else the default of its extension, else null. */
    public String getContentType(String partName) {
        String name = partName.toLowerCase(Locale.ROOT);
        String type = overrides.get(name);
        if (type == null) {
            type = defaults.get(name.substring(name.lastIndexOf('.') + 1));
        }
        return type;
    }
}
