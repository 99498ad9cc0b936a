/*
 * A platform ImageView whose final State field lets the default accessors keep animation values
 * for each image separately.
 */
package com.lorrino.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image element of a moment.
 */
class LorrinoImageView extends ImageView implements LorrinoAnimatedView {

    private final State animationState = new State();

    LorrinoImageView(Context context) {
        super(context);
    }

    @Override
    public State getAnimationState() {
        return animationState;
    }
}
