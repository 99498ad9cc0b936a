/*
 * A platform Button whose final State field lets the interface's default accessors keep animation
 * values for each button separately.
 */
package com.lorrino.view;

import android.content.Context;
import android.widget.Button;

/**
 * A button element of a moment.
 */
class LorrinoButton extends Button implements LorrinoAnimatedView {

    private final State animationState = new State();

    LorrinoButton(Context context) {
        super(context);
    }

    @Override
    public State getAnimationState() {
        return animationState;
    }
}
