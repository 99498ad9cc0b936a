package com.lorrino.view;

import android.content.Context;
import android.view.View;

/**
 * An overlay or background element of a moment.
 */
class LorrinoOverlay extends View implements LorrinoAnimatedView {

    private final State animationState = new State();

    LorrinoOverlay(Context context) {
        super(context);
    }

    @Override
    public State getAnimationState() {
        return animationState;
    }
}
