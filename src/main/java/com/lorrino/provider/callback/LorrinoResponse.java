package com.lorrino.provider.callback;

/**
 * What Lorrino hands its observers: the kind of result, a message, an error (null on success) and
 * data that depends on the type.
 */
public class LorrinoResponse {

    private final LorrinoResponseType type;
    private final String message;
    private final String error;
    private final Object additionalData;

    public LorrinoResponse(LorrinoResponseType type, String message, String error, Object additionalData) {
        this.type = type;
        this.message = message;
        this.error = error;
        this.additionalData = additionalData;
    }

    public LorrinoResponseType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }

    public Object getAdditionalData() {
        return additionalData;
    }
}
