package com.lorrino.network.model.response;

import java.util.Map;

/**
 * A button action: n is an ActionType name or an app action's name; c calls the goal, em ends the
 * moment, e sends an event, e3pa calls analytics, u is the store URL and mn the moment to launch.
 */
public class Action {
    public String n;
    public boolean c;
    public boolean em;
    public String e;
    public Map<String, String[]> e3pa;
    public String u;
    public String mn;
}
