package com.lorrino.network.model.request;

public class SubsyncBody {
    private final String sessionId;

    public SubsyncBody(String sessionId) {
        this.sessionId = sessionId;
    }
}
