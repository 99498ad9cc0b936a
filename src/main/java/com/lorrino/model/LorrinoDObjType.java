package com.lorrino.model;

/**
 * Value types of dynamic objects; the code is what the server is sent.
 */
public enum LorrinoDObjType {
    NONE(0),
    STRING(1),
    ARRAY_OF_BOOLEAN(2),
    ARRAY_OF_INTEGER(3),
    ARRAY_OF_STRING(4),
    ARRAY_OF_DOUBLE(5),
    INTEGER(6),
    DOUBLE(7),
    BOOLEAN(8);

    private final int lorrinoDObjType;

    LorrinoDObjType(int lorrinoDObjType) {
        this.lorrinoDObjType = lorrinoDObjType;
    }

    public int getLorrinoDObjType() {
        return lorrinoDObjType;
    }
}
