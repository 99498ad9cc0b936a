package com.lorrino.network.model.response;

import java.util.List;

/**
 * The FAQ screen: its entries and how it looks. Colors are RRGGBB hex; an empty email hides the
 * e-mail icon.
 */
public class GetFAQResponse {
    public List<DataInfo> data;
    public String title;
    public String searchTitle;
    public String searchSubtitle;
    public boolean showSearch;
    public String email;
    public String mainColor;
    public String subColor;
    public String headColor;
}
