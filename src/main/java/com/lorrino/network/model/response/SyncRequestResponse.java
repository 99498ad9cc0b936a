package com.lorrino.network.model.response;

import java.util.List;
import java.util.Map;

/**
 * The server's answer to sync, subsync, visits, goals, events, user info and snapshots. An error
 * text means the call failed.
 */
public class SyncRequestResponse {
    public String error;
    public String sessionId;
    /** Case name to the chosen state index, as text. */
    public Map<String, String> selectedStatePerCase;
    /** Dynamic object name to [index as text, value]. */
    public Map<String, List<Object>> selectedValuePerDObj;
    public List<Moment> moments;
    public ServerKnownUserImages serverKnownUserImages;
}
