package com.lorrino.model;

public enum LorrinoMomentType {
    IN_SESSION(0),
    ON_LAUNCH(1);

    private final int value;

    LorrinoMomentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
