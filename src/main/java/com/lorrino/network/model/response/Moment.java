package com.lorrino.network.model.response;

import java.util.List;
import java.util.Map;

/**
 * A moment (app trigger) as the server or an asset describes it: its screens' elements in
 * subObjects.
 */
public class Moment {
    public String name;
    public Boolean show;
    public List<SubObject> subObjects;
    public String index;
    public Map<String, Object> context;
    public String version;
}
