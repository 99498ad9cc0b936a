/*
 * Lets a view carry animation data without fields of its own: each implementor returns one State
 * object per view, and every default accessor reads or writes that object. Until they are set, the
 * State's ints are 0 and its transitions are null, while the original alpha starts at 1, so an
 * element whose alpha was never recorded stays fully opaque. Setters and getters do no checks and
 * no conversion, so the values come back exactly as they were stored.
 */
package com.lorrino.view;

import com.lorrino.network.model.response.Animation;

/**
 * A moment element that moves and fades while the pager scrolls: it keeps its built geometry and
 * alpha (the "original" values) and the inbound and outbound rectangles of its transitions.
 */
public interface LorrinoAnimatedView {

    /** Where an element keeps its animation values. */
    class State {
        /**
         * Null means no transition was set for that side.
         */
        Animation.Transition inboundTransition;
        Animation.Transition outboundTransition;
        /**
         * The position and size of the element at the inbound end of its transition.
         */
        int animationLeftInboundMargin, animationTopInboundMargin, inboundWidth, inboundHeight;
        /**
         * The position and size at the outbound end.
         */
        int animationLeftOutboundMargin, animationTopOutboundMargin, outboundWidth, outboundHeight;
        /**
         * The geometry the element was built with, which the animation returns to.
         */
        int originalLeftMargin, originalTopMargin, originalWidth, originalHeight;
        /**
         * Starts at 1, fully opaque, for an element whose alpha was never stored.
         */
        float originalAlpha = 1f;
    }

    /**
     * Must return the same instance on every call, or values written through the setters are lost.
     */
    State getAnimationState();

    default void setInboundTransition(Animation.Transition transition) { getAnimationState().inboundTransition = transition; }

    default Animation.Transition getInboundTransition() { return getAnimationState().inboundTransition; }

    default void setOutboundTransition(Animation.Transition transition) { getAnimationState().outboundTransition = transition; }

    default Animation.Transition getOutboundTransition() { return getAnimationState().outboundTransition; }

    default void setAnimationLeftInboundMargin(int margin) { getAnimationState().animationLeftInboundMargin = margin; }

    default int getAnimationLeftInboundMargin() { return getAnimationState().animationLeftInboundMargin; }

    default void setAnimationTopInboundMargin(int margin) { getAnimationState().animationTopInboundMargin = margin; }

    default int getAnimationTopInboundMargin() { return getAnimationState().animationTopInboundMargin; }

    default void setInboundWidth(int width) { getAnimationState().inboundWidth = width; }

    default int getInboundWidth() { return getAnimationState().inboundWidth; }

    default void setInboundHeight(int height) { getAnimationState().inboundHeight = height; }

    default int getInboundHeight() { return getAnimationState().inboundHeight; }

    default void setAnimationLeftOutboundMargin(int margin) { getAnimationState().animationLeftOutboundMargin = margin; }

    default int getAnimationLeftOutboundMargin() { return getAnimationState().animationLeftOutboundMargin; }

    default void setAnimationTopOutboundMargin(int margin) { getAnimationState().animationTopOutboundMargin = margin; }

    default int getAnimationTopOutboundMargin() { return getAnimationState().animationTopOutboundMargin; }

    default void setOutboundWidth(int width) { getAnimationState().outboundWidth = width; }

    default int getOutboundWidth() { return getAnimationState().outboundWidth; }

    default void setOutboundHeight(int height) { getAnimationState().outboundHeight = height; }

    default int getOutboundHeight() { return getAnimationState().outboundHeight; }

    default void setOriginalLeftMargin(int margin) { getAnimationState().originalLeftMargin = margin; }

    default int getOriginalLeftMargin() { return getAnimationState().originalLeftMargin; }

    default void setOriginalTopMargin(int margin) { getAnimationState().originalTopMargin = margin; }

    default int getOriginalTopMargin() { return getAnimationState().originalTopMargin; }

    default void setOriginalWidth(int width) { getAnimationState().originalWidth = width; }

    default int getOriginalWidth() { return getAnimationState().originalWidth; }

    default void setOriginalHeight(int height) { getAnimationState().originalHeight = height; }

    default int getOriginalHeight() { return getAnimationState().originalHeight; }

    default void setOriginalAlpha(float alpha) { getAnimationState().originalAlpha = alpha; }

    default float getOriginalAlpha() { return getAnimationState().originalAlpha; }
}
