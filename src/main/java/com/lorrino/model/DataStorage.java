/*
 * Holds one shared instance, created on first getInstance, with every method synchronized on it so
 * readers and writers take turns. Definitions (actions, cases, ignored cases, dynamic objects,
 * moments) are only added or replaced here; server state (sync response, experience codes and
 * type, experience, FAQ, FAQ experiences) is set by separate setters and reset together by
 * cleanup. The session id is not stored apart but read from the sync response.
 */
package com.lorrino.model;

import android.content.Context;

import com.lorrino.network.model.response.GetExperienceResponse;
import com.lorrino.network.model.response.GetFAQResponse;
import com.lorrino.network.model.response.SyncRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide store of what the app defined (actions, cases, dynamic objects, moments) and of what
 * the server answered (sync response with the session id, experiences, FAQ). The retrieve methods
 * hand out copies, which Lorrino uses as send queues.
 */
public class DataStorage {

    private static DataStorage instance;

    private final List<LorrinoAction> actions = new ArrayList<>();
    private final Map<String, Integer> cases = new HashMap<>();
    private final Map<String, Integer> ignoredCases = new HashMap<>();
    private final Map<String, LorrinoDynamicObject> dynamicObjects = new HashMap<>();
    private final List<LorrinoMoment> moments = new ArrayList<>();
    private final List<GetExperienceResponse> experiencesForFAQ = new ArrayList<>();
    private SyncRequestResponse syncResponse;
    private String expCode;
    private String expTypeCode;
    private int expType;
    private GetExperienceResponse experience;
    private GetFAQResponse faqResponse;

    /**
     * Lazily created under the class lock, so concurrent first calls still end with one instance.
     */
    public static synchronized DataStorage getInstance(Context context) {
        if (instance == null) {
            instance = new DataStorage();
        }
        return instance;
    }

    public synchronized boolean isActionDefined(String name) {
        // Linear scan by name; addAction does not check names, so a duplicate is appended and
        // retrieveActions returns both.
        for (LorrinoAction action : actions) {
            if (action.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addAction(LorrinoAction action) {
        actions.add(action);
    }

    public synchronized List<LorrinoAction> retrieveActions() {
        return new ArrayList<>(actions);
    }

    public synchronized void addCase(String caseName, Integer numberOfStates) {
        // A second addCase with the same name replaces the earlier state count.
        cases.put(caseName, numberOfStates);
    }

    public synchronized boolean isCaseDefined(String caseName) {
        return cases.containsKey(caseName);
    }

    /**
     * @return the number of states, or -1 for a case that is not defined
     */
    public synchronized int getNumberOfStatesForCase(String caseName) {
        Integer states = cases.get(caseName);
        // Example: after addCase("menu", 3) this gives 3; an unknown name gives -1, and so does a
        // name added with a null count, since get returns null in both cases.
        return states == null ? -1 : states;
    }

    public synchronized void addIgnoredCase(String caseName, int numberOfStates) {
        // Ignored cases sit in their own map: isCaseDefined and retrieveCases never see them.
        ignoredCases.put(caseName, numberOfStates);
    }

    public synchronized boolean isCaseInIgnoreList(String caseName) {
        return ignoredCases.containsKey(caseName);
    }

    public synchronized Map<String, Integer> retrieveCases() {
        return new HashMap<>(cases);
    }

    public synchronized void addDynamicObject(String name, LorrinoDObjType type, Object defaultValue) {
        // Replaces any earlier object of the same name, default value included.
        dynamicObjects.put(name, new LorrinoDynamicObject(name, type, defaultValue));
    }

    public synchronized boolean isDynamicObjectDefined(String name) {
        return dynamicObjects.containsKey(name);
    }

    public synchronized Map<String, LorrinoDynamicObject> retrieveDynamicObjects() {
        // A new map, but the LorrinoDynamicObject values in it are the stored ones.
        return new HashMap<>(dynamicObjects);
    }

    public synchronized void addMoment(LorrinoMoment moment) {
        moments.add(moment);
    }

    public synchronized boolean isMomentDefined(String name) {
        // Same linear name match as isActionDefined; addMoment keeps duplicates.
        for (LorrinoMoment moment : moments) {
            if (moment.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<LorrinoMoment> retrieveMoments() {
        return new ArrayList<>(moments);
    }

    public synchronized void saveSyncResponse(SyncRequestResponse syncResponse) {
        this.syncResponse = syncResponse;
    }

    public synchronized SyncRequestResponse retrieveSyncResponse() {
        return syncResponse;
    }

    /**
     * The session id comes with the sync response.
     */
    public synchronized String getSessionId() {
        // Null before the first saveSyncResponse and again after cleanup.
        return syncResponse == null ? null : syncResponse.sessionId;
    }

    /**
     * Forgets what the server answered; the app's definitions stay for the next session.
     */
    public synchronized void cleanup() {
        syncResponse = null;
        expCode = null;
        expTypeCode = null;
        // expType cannot be null, so 0 is its reset value, matching a fresh instance.
        expType = 0;
        experience = null;
        faqResponse = null;
        // Cleared in place because the list field is final.
        experiencesForFAQ.clear();
    }

    public synchronized void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public synchronized String getExpCode() {
        return expCode;
    }

    public synchronized void setExpTypeCode(String expTypeCode) {
        this.expTypeCode = expTypeCode;
    }

    public synchronized String getExpTypeCode() {
        return expTypeCode;
    }

    public synchronized void setExpType(int expType) {
        this.expType = expType;
    }

    public synchronized int getExpType() {
        return expType;
    }

    public synchronized void setExperience(GetExperienceResponse experience) {
        this.experience = experience;
    }

    public synchronized void setFAQResponse(GetFAQResponse faqResponse) {
        this.faqResponse = faqResponse;
    }

    public synchronized GetFAQResponse getFAQResponse() {
        return faqResponse;
    }

    public synchronized void addExperienceForFAQ(GetExperienceResponse experience) {
        experiencesForFAQ.add(experience);
    }

    public synchronized List<GetExperienceResponse> getExperiencesForFAQ() {
        // A copy: later addExperienceForFAQ calls do not show in a list already returned.
        return new ArrayList<>(experiencesForFAQ);
    }
}
