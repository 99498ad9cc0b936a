package com.lorrino.network.model.request;

import java.util.Map;

public class ShareUserInfoBody {
    private final String sessionId;
    private final Map attributes;

    public ShareUserInfoBody(String sessionId, Map attributes) {
        this.sessionId = sessionId;
        this.attributes = attributes;
    }
}
