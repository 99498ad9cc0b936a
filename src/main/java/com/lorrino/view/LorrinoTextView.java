/*
 * A platform TextView whose final State field lets the default accessors keep animation values for
 * each text view separately.
 */
package com.lorrino.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A text element of a moment.
 */
class LorrinoTextView extends TextView implements LorrinoAnimatedView {

    private final State animationState = new State();

    LorrinoTextView(Context context) {
        super(context);
    }

    @Override
    public State getAnimationState() {
        return animationState;
    }
}
