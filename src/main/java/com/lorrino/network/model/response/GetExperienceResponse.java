package com.lorrino.network.model.response;

import java.util.List;

/**
 * An experience: e or eTitle set means an error; otherwise et is its type, n the name of the
 * moment and values its elements.
 */
public class GetExperienceResponse {
    public String e;
    public String eTitle;
    public int et;
    public String n;
    public List<SubObject> values;
    public ServerKnownUserImages images;
}
