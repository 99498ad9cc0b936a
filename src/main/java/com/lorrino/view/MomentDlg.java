package com.lorrino.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bratelor.safebrowser.R;
import com.lorrino.provider.Lorrino;

import java.util.Map;

/**
 * The full-screen dialog of a moment; its content is the root layout MomentUtils built.
 */
class MomentDlg extends Dialog {

    private static final String TAG = MomentDlg.class.getSimpleName();

    private boolean isCloseAction;

    MomentDlg(Activity activity, Map<View, FrameLayout.LayoutParams> views) {
        super(activity, R.style.LorrinoDialog);
        for (Map.Entry<View, FrameLayout.LayoutParams> view : views.entrySet()) {
            addContentView(view.getKey(), view.getValue());
        }
    }

    /**
     * Marks a dismissal by the moment itself, as opposed to the window going away on rotation.
     */
    void setCloseAction(boolean isCloseAction) {
        this.isCloseAction = isCloseAction;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isCloseAction && Lorrino.DEBUG_LOG) {
            Log.d(TAG, "The moment was detached from its window, e.g. on an orientation change");
        }
    }
}
