package com.lorrino.network.model.request;

import com.lorrino.model.LorrinoAction;

import java.util.List;

public class GetExperienceBody extends DeviceInfoBody {
    private final String expCode;
    private final int expType;
    private final List<String> thirdPartyAnalytics;
    private final List<LorrinoAction> actions;
    private final String userEmail;
    private final boolean firstLaunch;
    private final boolean versionChanged;

    public GetExperienceBody(String platform, String sdkVersion, String apiKey, String versionName, String brand,
                             String model, String resolution, String os, String systemVersion, String deviceId,
                             String oldVersion, String expCode, int expType, List<String> thirdPartyAnalytics,
                             List<LorrinoAction> actions, String userEmail, boolean firstLaunch,
                             boolean versionChanged) {
        super(platform, sdkVersion, apiKey, versionName, brand, model, resolution, os, systemVersion, deviceId, oldVersion);
        this.expCode = expCode;
        this.expType = expType;
        this.thirdPartyAnalytics = thirdPartyAnalytics;
        this.actions = actions;
        this.userEmail = userEmail;
        this.firstLaunch = firstLaunch;
        this.versionChanged = versionChanged;
    }
}
