package com.lorrino.network.model.request;

/**
 * The app and device fields that the sync, experience, FAQ and experience-visit requests start with.
 */
public class DeviceInfoBody {
    private final String platform;
    private final String sdkVersion;
    private final String apiKey;
    private final String versionName;
    private final String brand;
    private final String model;
    private final String resolution;
    private final String os;
    private final String systemVersion;
    private final String deviceId;
    private final String oldVersion;

    DeviceInfoBody(String platform, String sdkVersion, String apiKey, String versionName, String brand,
                   String model, String resolution, String os, String systemVersion, String deviceId,
                   String oldVersion) {
        this.platform = platform;
        this.sdkVersion = sdkVersion;
        this.apiKey = apiKey;
        this.versionName = versionName;
        this.brand = brand;
        this.model = model;
        this.resolution = resolution;
        this.os = os;
        this.systemVersion = systemVersion;
        this.deviceId = deviceId;
        this.oldVersion = oldVersion;
    }
}
