package com.lorrino.network.model.response;

import java.util.Map;

/**
 * Moment-wide options: bgg is the background gradient (RRGGBBAA runs), e3pa the analytics calls
 * made when the moment is built.
 */
public class MomentOptions {
    public String bgg;
    public Map<String, String[]> e3pa;
}
