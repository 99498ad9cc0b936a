package com.lorrino.network.model.request;

public class DynamicObjectBody {
    private String sessionId;
    private String name;
    private int type;
    private Object defaultValue;

    public DynamicObjectBody(String sessionId, String name, int type, Object defaultValue) {
        this.sessionId = sessionId;
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public String getdObjName() {
        return name;
    }
}
