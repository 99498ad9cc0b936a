package com.lorrino.model;

import com.lorrino.view.LorrinoOnClickListener;

/**
 * An app action that moment buttons can name. Only the name goes to the server; the listener
 * stays on the device.
 */
public class LorrinoAction {

    private final String name;
    private final transient LorrinoOnClickListener clickListener;

    public LorrinoAction(String name, LorrinoOnClickListener clickListener) {
        this.name = name;
        this.clickListener = clickListener;
    }

    public String getName() {
        return name;
    }

    public LorrinoOnClickListener getClickListener() {
        return clickListener;
    }
}
