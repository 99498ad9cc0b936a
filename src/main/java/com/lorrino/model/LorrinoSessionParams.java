package com.lorrino.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Lorrino#setSessionParams takes: settings for the session and the cases, dynamic objects,
 * moments and session attributes the app defines. The collections are mutable and start empty.
 */
public class LorrinoSessionParams {

    public final Settings settings = new Settings();
    private final Data data = new Data();

    /**
     * @param inProduction in production no definitions are sent to the server
     */
    public LorrinoSessionParams(boolean inProduction, Context context) {
        settings.inProduction = inProduction;
    }

    public Settings getSettings() {
        return settings;
    }

    public Data getData() {
        return data;
    }

    public static class Settings {
        private boolean offlineMode;
        private boolean inProduction;
        private String onLaunchVersion = "1";
        private boolean disabledOnLaunch;
        private boolean onTimeoutDisableOnLaunch;
        private int connectionTimeout = 20;
        private int imageDownloadTimeout = 5;

        public boolean isOfflineMode() {
            return offlineMode;
        }

        public void setOfflineMode(boolean offlineMode) {
            this.offlineMode = offlineMode;
        }

        public boolean isInProduction() {
            return inProduction;
        }

        public String getOnLaunchVersion() {
            return onLaunchVersion;
        }

        public boolean isDisabledOnLaunch() {
            return disabledOnLaunch;
        }

        public boolean isOnTimeoutDisableOnLaunch() {
            return onTimeoutDisableOnLaunch;
        }

        /** In seconds. */
        public int getConnectionTimeout() {
            return connectionTimeout;
        }

        /** In seconds. */
        public int getImageDownloadTimeout() {
            return imageDownloadTimeout;
        }
    }

    public static class Data {
        private final Map<String, Integer> cases = new HashMap<>();
        private final List<LorrinoDynamicObject> dynamicObjects = new ArrayList<>();
        private final List<String> moments = new ArrayList<>();
        private final Map<String, Object> sessionAttributes = new HashMap<>();

        /** Case name to its number of states. */
        public Map<String, Integer> getCases() {
            return cases;
        }

        public List<LorrinoDynamicObject> getDynamicObjects() {
            return dynamicObjects;
        }

        /** Names of in-session moments. */
        public List<String> getMoments() {
            return moments;
        }

        public Map<String, Object> getSessionAttributes() {
            return sessionAttributes;
        }
    }
}
