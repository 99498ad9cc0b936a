package com.lorrino.network.model.request;

import java.util.Map;

public class EventBody {
    private String sessionId;
    private String eventName;
    private Map attributes;

    public EventBody(String sessionId, String eventName, Map attributes) {
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.attributes = attributes;
    }

    public String getEventName() {
        return eventName;
    }
}
