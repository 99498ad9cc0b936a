/*
 * Pager adapter over a fixed list of prebuilt FrameLayouts. Each page object is the view itself,
 * which is why isViewFromObject compares by identity and destroyItem simply removes that view from
 * the container.
 */
package com.lorrino.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class CustomPagerAdapter extends PagerAdapter {

    private static final String TAG = CustomPagerAdapter.class.getSimpleName();

    /**
     * Held by reference, not copied, so getCount follows later changes to the caller's list.
     */
    private final List<FrameLayout> objects;

    CustomPagerAdapter(List<FrameLayout> objects) {
        this.objects = objects;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout)object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * Returns null for an empty list or an out-of-range position instead of throwing.
     */
    public FrameLayout getItemByPosition(int position) {
        if (objects.isEmpty()) {
            return null;
        }
        try {
            return objects.get(position);
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            FrameLayout view = objects.get(position);
            // A page view that already has a parent is first removed through destroyItem, so it
            // can be added again without a duplicate-parent error.
            if (view.getParent() == null) {
                container.addView(view);
            } else {
                destroyItem(container, position, view);
                container.addView(view);
            }
            return view;
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
