package com.lorrino.network.model.request;

/**
 * A visit or goal of a case, dynamic object or moment; the keys match CaseBody and
 * DynamicObjectBody, which read the name back.
 */
public class VisitBody {
    private final String sessionId;
    private final String name;
    private final String state;

    public VisitBody(String sessionId, String name, String state) {
        this.sessionId = sessionId;
        this.name = name;
        this.state = state;
    }
}
