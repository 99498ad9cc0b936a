/*
 * Shows one browser tab as a card with its title, its snapshot image and a blurred, downscaled
 * copy of that snapshot as the card background. The tab is chosen from the fragment arguments, and
 * its title, URL and snapshot are then read from the shared AppSession lists at that same index.
 * Views are bound in onCreateView before any data is written to them, and the binding is released
 * in onDestroyView.
 */
package com.bratelor.safebrowser.scenes.browser.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratelor.safebrowser.R;

import session.AppSession;

import graphics.BlurUtils;

public class WebViewTabsFragment extends Fragment
{
    @BindView(R.id.ll_tab)
    LinearLayout tabLayout;

    @BindView(R.id.tv_tab_title)
    TextView titleView;

    @BindView(R.id.iv_tab_image)
    ImageView snapshotView;

    private Unbinder unbinder;
    /**
     * Index into the AppSession tab lists. bindTabData sets it, and setTabIndex can overwrite it.
     * The pre-draw listener reads this field when it fires, not when it is registered, so a change
     * made before the first draw changes which snapshot is blurred.
     */
    private int tabIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must follow the bind call, because it writes into the bound views.
        bindTabData();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
    }

    /**
     * Draws the bitmap at one eighth of its size, shifted by the view's offset, so the area under
     * the view lands at the origin. For example, a 1080x1920 bitmap yields a 135x240 copy, with
     * integer truncation. That small copy is passed to BlurUtils.blur and set as the view's
     * background.
     */
    private void setBlurredBackground(Bitmap bitmap, View view)
    {
        // Downscale the bitmap by 8
        Bitmap screenshot = Bitmap.createBitmap(
                (int) (bitmap.getWidth() / 8f), (int) (bitmap.getHeight() / 8f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        canvas.translate(-view.getLeft() / 8f, -view.getTop() / 8f);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 8x downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Blur the downscaled bitmap
        Bitmap blurBitmap = BlurUtils.blur(screenshot, 2, true);
        view.setBackground(new BitmapDrawable(getResources(), blurBitmap));
    }

    private void bindTabData()
    {
        Bundle data = getArguments();
        if (data != null && !data.isEmpty())
        {
            // A missing key yields -1, which fails the range check below.
            tabIndex = data.getInt("arg_tab_item", -1);
            // An out-of-range index, such as 5 when only 3 titles exist, falls back to the
            // session's current tab.
            if (tabIndex < 0 || tabIndex >= AppSession.INSTANCE.getTabTitles().size())
            {
                tabIndex = AppSession.INSTANCE.getCurrentTab();
            }

            if (!AppSession.INSTANCE.getTabTitles().get(tabIndex).isEmpty())
            {
                titleView.setText(AppSession.INSTANCE.getTabTitles().get(tabIndex));
            }
            else
            {
                titleView.setText(getString(R.string.browser_untitled_title));
            }

            snapshotView.setImageBitmap(AppSession.INSTANCE.getTabSnapshots().get(tabIndex));

            // With no URL or no snapshot there is nothing to blur, and resource 0 removes the
            // background.
            if (AppSession.INSTANCE.getTabUrls().get(tabIndex).isEmpty() || AppSession.INSTANCE.getTabSnapshots().get(tabIndex) == null)
            {
                ((LinearLayout) snapshotView.getParent()).setBackgroundResource(0);
            }
            else
            {
                // wait until layout is measured
                tabLayout.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            // The listener removes itself first, so it runs once. Returning true
                            // lets the frame draw.
                            @Override
                            public boolean onPreDraw()
                            {
                                tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                setBlurredBackground(AppSession.INSTANCE.getTabSnapshots().get(tabIndex), tabLayout);
                                return true;
                            }
                        });

            }
        }
    }

    public void setTabIndex(int index)
    {
        tabIndex = index;
    }

    public int getTabIndex()
    {
        return tabIndex;
    }
}
