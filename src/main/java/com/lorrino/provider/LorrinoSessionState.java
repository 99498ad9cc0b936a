package com.lorrino.provider;

/**
 * Session states of Lorrino: PRESYNC until the sync is sent, SYNC_IN_PROGRESS while it runs, then
 * LIVE or FAILED.
 */
public enum LorrinoSessionState {
    PRESYNC,
    SYNC_IN_PROGRESS,
    LIVE,
    FAILED
}
