package com.lorrino.network.model.response;

/**
 * One FAQ entry; code names the experience shown when it is tapped.
 */
public class DataInfo {
    public String code;
    public String title;
    public String description;
    public String subTitle;
    /** 1 shows the entry as a framed card. */
    public int isFeatured;
}
