package com.lorrino.view;

/**
 * Element types of a moment screen, by the code that follows the screen id in an ElementsOrder
 * entry ("screen.type").
 */
public enum LorrinoViewType {
    TEXT(1), TEXT2(2), TEXT3(3), TEXT4(4),
    CTA(5), CTA2(6), CTA3(7), CTA4(8),
    OVERLAY(9), OVERLAY2(10), OVERLAY3(11), BG(12),
    IMAGE(13), IMAGE2(14), IMAGE3(15), IMAGE4(16), IMAGE5(17);

    private final int value;

    LorrinoViewType(int value) {
        this.value = value;
    }

    /**
     * @return the type with this code, or null for an unknown code
     */
    public static LorrinoViewType getTypeByValue(int value) {
        for (LorrinoViewType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
