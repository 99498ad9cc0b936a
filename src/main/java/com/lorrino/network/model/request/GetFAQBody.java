package com.lorrino.network.model.request;

public class GetFAQBody extends DeviceInfoBody {
    private final String faqCode;

    public GetFAQBody(String platform, String sdkVersion, String apiKey, String versionName, String brand,
                      String model, String resolution, String os, String systemVersion, String deviceId,
                      String oldVersion, String faqCode) {
        super(platform, sdkVersion, apiKey, versionName, brand, model, resolution, os, systemVersion, deviceId, oldVersion);
        this.faqCode = faqCode;
    }
}
