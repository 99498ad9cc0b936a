package com.lorrino.network.model.request;

public class VisitExpBody extends DeviceInfoBody {
    private final String expTypeCode;
    private final String expCode;
    private final int expType;
    private final String userEmail;

    public VisitExpBody(String platform, String sdkVersion, String apiKey, String versionName, String brand,
                        String model, String resolution, String os, String systemVersion, String deviceId,
                        String oldVersion, String expTypeCode, String expCode, int expType, String userEmail) {
        super(platform, sdkVersion, apiKey, versionName, brand, model, resolution, os, systemVersion, deviceId, oldVersion);
        this.expTypeCode = expTypeCode;
        this.expCode = expCode;
        this.expType = expType;
        this.userEmail = userEmail;
    }
}
