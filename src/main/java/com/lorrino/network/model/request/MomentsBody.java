package com.lorrino.network.model.request;

import com.lorrino.model.LorrinoMoment;

import java.util.List;

public class MomentsBody {
    private final String sessionId;
    private final List<LorrinoMoment> moments;

    public MomentsBody(String sessionId, List<LorrinoMoment> moments) {
        this.sessionId = sessionId;
        this.moments = moments;
    }
}
