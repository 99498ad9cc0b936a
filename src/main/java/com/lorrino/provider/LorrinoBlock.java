package com.lorrino.provider;

/**
 * A third-party analytics hook registered with Lorrino#setThirdPartyAnalytics; moments call it
 * with the function names they list for its analytics name.
 */
public interface LorrinoBlock {
    void perform(String function);
}
