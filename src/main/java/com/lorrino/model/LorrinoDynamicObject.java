package com.lorrino.model;

/**
 * A remote value the app defines with a type and a default; the server may choose another value.
 */
public class LorrinoDynamicObject {

    private final String name;
    private final LorrinoDObjType type;
    private final Object defaultValue;

    public LorrinoDynamicObject(String name, LorrinoDObjType type, Object defaultValue) {
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public LorrinoDObjType getType() {
        return type;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
