package com.lorrino.network.model.request;

public class CaseBody {
    private String sessionId;
    private String name;
    private String numberOfStates;

    public CaseBody(String sessionId, String caseName, String numberOfStates) {
        this.sessionId = sessionId;
        this.name = caseName;
        this.numberOfStates = numberOfStates;
    }

    public String getCaseName() {
        return name;
    }
}
