/*
 * Delays autocomplete filtering. Each text change replaces a pending handler message, so filtering
 * runs only after typing pauses for the configured delay.
 */
package com.bratelor.safebrowser.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 *
 * AutoCompleteTextViewExt class
 */
public class AutoCompleteTextViewExt extends AppCompatAutoCompleteTextView {
    // delay in milliseconds before
    // filtering the list
    private int filterDelayMs = 400;

    public AutoCompleteTextViewExt(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onFilterComplete(int count) {
        super.onFilterComplete(count);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode)
    {
        // Clearing the pending message first makes fast typing restart the wait. With the default
        // 400 ms, keys typed 300 ms apart cause a single filter pass 400 ms after the last key.
        delayHandler.removeMessages(100);
        Message message = delayHandler.obtainMessage(100, text);
        delayHandler.sendMessageDelayed(message, filterDelayMs);
    }

    /**
     *
     * @param delayMs Sets the delay (in milliseconds) before filtering
     */
    public void setAutoCompleteDelay(int delayMs)
    {
        // A new value applies from the next keystroke. A message that is already queued keeps the
        // delay it was sent with.
        filterDelayMs = delayMs;
    }

    // local handler to delay filtering
    private final Handler delayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // This calls the inherited filtering directly, not this class's override, so the
            // filtering does not reschedule itself.
            AutoCompleteTextViewExt.super.performFiltering((CharSequence) msg.obj, msg.arg1);
        }
    };
}
