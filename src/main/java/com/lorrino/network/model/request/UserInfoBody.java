package com.lorrino.network.model.request;

import java.util.List;
import java.util.Map;

/**
 * The sync request: the app, the device and the session attributes.
 */
public class UserInfoBody extends DeviceInfoBody {
    private final int versionCode;
    private final String bundleId;
    private final String installedFromPlay;
    private final String language;
    private final String appName;
    private final String batteryLevel;
    private final String development;
    private final String rooted;
    private final String deviceType;
    private final String freeInternalStorage;
    private final String headphones;
    private final List<String> installedApps;
    private final String networkType;
    private final String onLaunchVersion;
    private final String powerCable;
    private final String pushEnabled;
    private final String screenBrightness;
    private final Map<String, Object> sessionAttributes;
    private final String timezone;
    private final long totalStorage;
    private final String userEmail;

    public UserInfoBody(String platform, String sdkVersion, int versionCode, String bundleId, String installedFromPlay,
                        String language, String appName, String apiKey, String versionName, String batteryLevel,
                        String development, String brand, String model, String rooted, String deviceType,
                        String freeInternalStorage, String headphones, List<String> installedApps, String networkType,
                        String onLaunchVersion, String powerCable, String pushEnabled, String screenBrightness,
                        String resolution, Map<String, Object> sessionAttributes, String os, String systemVersion,
                        String timezone, long totalStorage, String deviceId, String userEmail, String oldVersion) {
        super(platform, sdkVersion, apiKey, versionName, brand, model, resolution, os, systemVersion, deviceId, oldVersion);
        this.versionCode = versionCode;
        this.bundleId = bundleId;
        this.installedFromPlay = installedFromPlay;
        this.language = language;
        this.appName = appName;
        this.batteryLevel = batteryLevel;
        this.development = development;
        this.rooted = rooted;
        this.deviceType = deviceType;
        this.freeInternalStorage = freeInternalStorage;
        this.headphones = headphones;
        this.installedApps = installedApps;
        this.networkType = networkType;
        this.onLaunchVersion = onLaunchVersion;
        this.powerCable = powerCable;
        this.pushEnabled = pushEnabled;
        this.screenBrightness = screenBrightness;
        this.sessionAttributes = sessionAttributes;
        this.timezone = timezone;
        this.totalStorage = totalStorage;
        this.userEmail = userEmail;
    }
}
