package com.lorrino.view;

/**
 * Text alignment of moment elements: "left", "center" or "right" in any case.
 */
public enum Alignment {
    LEFT, CENTER, RIGHT;

    /**
     * @return the alignment with this name, or null for an unknown one
     */
    public static Alignment getAlignmentByString(String alignment) {
        for (Alignment value : values()) {
            if (value.name().equalsIgnoreCase(alignment)) {
                return value;
            }
        }
        return null;
    }
}
