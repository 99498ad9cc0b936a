package com.lorrino.model;

import java.util.ArrayList;

/**
 * A moment (app trigger) the app defines by name; sent to the server in MomentsBody.
 */
public class LorrinoMoment {

    private final String name;
    private final String version;
    private final boolean show;
    private final int type;
    private final ArrayList<String> screens;
    private final String status;

    public LorrinoMoment(String name, String version, boolean show, int type, ArrayList<String> screens, String status) {
        this.name = name;
        this.version = version;
        this.show = show;
        this.type = type;
        this.screens = screens;
        this.status = status;
    }

    public String getName() {
        return name;
    }
}
