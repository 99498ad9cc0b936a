package com.bratelor.safebrowser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.bratelor.safebrowser.R;

/**
 *
 * WebViewExt class
 */
public class WebViewExt extends WebView {
    // cache the threshold for touch events
    private final int scrollThreshold;

    //  to scroll listener
    private ScrollListener scrollListener;

    /**
     * 
     * @return true if we already set a listener
     */
    public boolean hasScrollListener()
    {
        return scrollListener != null;
    }

    /**
     * The custom listener for scroll events
     */
    public interface ScrollListener {
        /** the user has dragged the webpage up */
        void onScrollUp();

        /** the user has dragged the webpage down */
        void onScrollDown();
    }

    /**
     * Constructor
     * @param context The application context
     * @param attrs The attribute set instance from an inflater
     */
    public WebViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);

        // cache threshold values
        scrollThreshold = context.getResources().getDimensionPixelSize(R.dimen.web_view_scroll_threshold);
    }

    // touch-down position and horizontal drag state
    private float downX = 0, downY = 0;
    private boolean horizontalDragStarted = false; // allow horizon dragging only once
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // take the focus on any touch
        if (!hasFocus()) {
            requestFocus();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                horizontalDragStarted = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float absMoveX = Math.abs(event.getX() - downX);
                float absMoveY = Math.abs(event.getY() - downY);
                // This is decided once per gesture. The first move that is more horizontal than
                // vertical stops parent interception until ACTION_UP.
                if (!horizontalDragStarted && absMoveX > absMoveY) {
                    // tell the parent view not to intercept further horizontal touch event
                    requestDisallowInterceptTouchEvent(true);
                    horizontalDragStarted = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // check for dragging up or down after touch ends
                float touchOffset = event.getY() - downY;
                if (touchOffset > scrollThreshold * 2 && scrollListener != null) {
                    scrollListener.onScrollDown();
                }
                else if (touchOffset < -scrollThreshold && scrollListener != null) {
                    scrollListener.onScrollUp();
                }
                downX = 0;
                downY = 0;
                // Interception is released on every ACTION_UP, so the parent can intercept the
                // next gesture.
                requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        // The super result is ignored and true is returned, so this view always claims the event
        // stream, including ACTION_DOWN.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     *
     * @param scrollListener A listener for scroll events
     */
    public void setOnScrollListener(ScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }
}
