package com.lorrino.provider.callback;

/**
 * Runs after Lorrino#endAppTriggerWithCompletionAfterDismissBlock has dismissed the moment.
 */
public interface DismissBlock {
    void perform();
}
