package com.lorrino.network.model.request;

import com.lorrino.model.LorrinoAction;

import java.util.List;

public class ActionsBody {
    private final String sessionId;
    private final List<LorrinoAction> actions;

    public ActionsBody(String sessionId, List<LorrinoAction> actions) {
        this.sessionId = sessionId;
        this.actions = actions;
    }
}
