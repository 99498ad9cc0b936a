/*
 * Builds and shows a full-screen paged dialog from a Moment's sub-objects, and reports what the
 * user does in it to java.util.Observer subscribers. showMoment creates a ViewPager of empty page
 * layouts, one per distinct screen id in the ElementsOrder list. fillScreen builds every text,
 * button, overlay and image element into one shared layer above the pager, and the screens map
 * groups those elements by screen id. While the pager scrolls, pageChangeListener keeps only the
 * current and next screen's elements visible, and updateProgress moves, resizes and fades them
 * between their own frame and their animation frames. Image loads are tracked in imagesToLoad, and
 * the dialog is created either at the end of showMoment or by the last successful image callback
 * once ready is set; cancelled stops it at either point. Button actions change pages, dismiss the
 * dialog, open links and send LorrinoResponse notifications through the public notify methods.
 */
package com.lorrino.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.lorrino.model.LorrinoAction;
import com.lorrino.network.RestClient;
import com.lorrino.network.model.response.Action;
import com.lorrino.network.model.response.Animation;
import com.lorrino.network.model.response.Moment;
import com.lorrino.network.model.response.MomentOptions;
import com.lorrino.network.model.response.ServerKnownUserImages;
import com.lorrino.network.model.response.SubObject;
import com.lorrino.provider.Lorrino;
import com.lorrino.provider.LorrinoBlock;
import com.lorrino.provider.callback.LorrinoResponse;
import com.lorrino.provider.callback.LorrinoResponseType;
import com.lorrino.utils.Utils;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a paged moment dialog from a Moment description. Button clicks, goals, events and launch
 * requests reach Observers as LorrinoResponse objects.
 */
public class MomentUtils extends Observable {
    private static final String TAG = MomentUtils.class.getSimpleName();

    /**
     * Compared case-insensitively with each per-screen font name. A match skips the asset lookup,
     * so the view keeps the typeface it already has instead of loading a .ttf file.
     */
    private static final String DEFAULT_FONT_NAME = "roboto";
    /**
     * Sentinel colour string that getColor maps to Color.TRANSPARENT instead of passing it to
     * Color.parseColor.
     */
    private static final String TRANSPARENT_COLOR = "xxxxxx";

    /**
     * Keys of the temporary map built in parseAnimation. Each position key is always stored
     * together with its size key, so reading the size after checking for the position is safe.
     */
    private static final String INBOUND_POS_KEY = "inboundPos";
    private static final String INBOUND_SIZE_KEY = "inboundSize";
    private static final String OUTBOUND_POS_KEY = "outboundPos";
    private static final String OUTBOUND_SIZE_KEY = "outboundSize";

    /**
     * Static, so it is shared by every instance. The first constructor fills it from the "Images"
     * asset folder, and later instances reuse it. If listing fails it stays an empty, non-null
     * list, and the folder is not listed again.
     */
    private static List<String> assets;

    private final Activity activity;
    private final Moment moment;
    private final RestClient restClient;
    private final DialogInterface.OnShowListener onShowListener;
    /**
     * May be null. addImage then loads no online image for that element and reports no error.
     */
    private final ServerKnownUserImages serverKnownUserImages;
    private final DialogInterface.OnDismissListener onDismissListener;
    /**
     * Searched by name only when an action's n value is not a built-in ActionType. Every matching
     * entry replaces the button's click listener, so the last match wins.
     */
    private final List<LorrinoAction> userDefinedActions;
    /**
     * When non-null, it is sent to observers as RETURN_CONTEXT on every handled button click, and
     * it is handed to user-defined click listeners.
     */
    private final Map<String, Object> momentContext;
    /**
     * Keyed by the analytics name used in e3pa maps. performThirdPartyAnalytics skips names that
     * have no block here.
     */
    private final Map<String, LorrinoBlock> thirdPartyAnalytics;
    /**
     * Selects how image sources are read. In offline mode each per-screen entry is a density-keyed
     * map of asset file names; otherwise it is a URL list string resolved against
     * serverKnownUserImages.
     */
    private final boolean isOfflineMode;
    private final OnImageLoadingErrorListener onImageLoadingErrorListener;

    /**
     * Filled once in the constructor from the default display. Every size, coordinate, font and
     * density calculation below reads this snapshot.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Root layout mapped to its layout params. showMoment adds the root here, and every MomentDlg
     * is built from this map.
     */
    private final Map<View, FrameLayout.LayoutParams> views = new HashMap<>();
    /**
     * Recreated by each showMoment call and null before the first one. Button listeners and the
     * page listener check it for null before use.
     */
    private ViewPager viewPager;

    /**
     * Assigned on the UI thread when a dialog is created, and null until then. showMoment,
     * dismissMoment, isMomentShowing and the close action all test it before use.
     */
    private MomentDlg momentDlg;

    // moment screens and screen elements
    private Map<Integer, List<View>> screens;

    /**
     * Shared Gson instance that parses MomentOptions, Animation and Action JSON strings.
     */
    private final Gson jsonMarshaller = new Gson();

    /**
     * An image source is added before its load starts and removed only when the load succeeds. A
     * success callback opens the dialog only when it empties this list after ready is set. A
     * source whose load fails stays in the list.
     */
    private List<String> imagesToLoad = new ArrayList<>();

    /**
     * Set at the end of showMoment, once every element exists. Image callbacks that finish while
     * elements are still being built therefore cannot open the dialog before the layout is
     * complete.
     */
    private boolean ready;

    /**
     * Set through setCancelled. fillScreen checks it after each element, and every dialog-creating
     * runnable checks it before building MomentDlg.
     */
    private boolean cancelled;

    /**
     * Drives element visibility and animation from pager scroll offsets. Page selection itself is
     * not used.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Overwritten with position on every scroll callback. When scrolling settles it is
        // resynced from the pager.
        private int currentPage = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // position is the page at the left of the visible area, and position + 1 is the one
            // coming in. Halfway from page 0 to page 1, for example, position is 0 and
            // positionOffset is 0.5.
            currentPage = position;
            int nextPage = position + 1;

            if (screens == null) {
                if (Lorrino.DEBUG_LOG) {
                    Log.d(TAG, "screens == null");
                }
                return;
            }

            // Screen ids come from ElementsOrder. A page index with no elements gives null and is
            // skipped below.
            List<View> currentScreen = screens.get(currentPage);
            List<View> nextScreen = screens.get(nextPage);

            // The current screen's elements use their outbound animation (isNext false), driven by
            // the same offset that brings the next screen in.
            if (currentScreen != null) {
                showViews(currentScreen);
                updateProgress(currentScreen, positionOffset, false);
            }

            // The next screen's elements use their inbound animation. At offset 0 their inbound
            // start frame applies, which places them where they wait before the swipe.
            if (nextScreen != null) {
                showViews(nextScreen);
                updateProgress(nextScreen, positionOffset, true);
            }

            // Every other screen is set to GONE, so at most two screens' elements are ever visible
            // or animated at once.
            for (Integer screenKey : screens.keySet()) {
                if (screenKey != currentPage && screenKey != nextPage) {
                    hideViews(screens.get(screenKey));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The pager is null until showMoment runs.
            if (viewPager == null) {
                if (Lorrino.DEBUG_LOG) {
                    Log.d(TAG, "viewPager == null");
                }
                return;
            }
            // Once a swipe settles, the tracked page is resynced with the pager.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                currentPage = viewPager.getCurrentItem();
            }
        }

        // Visibility and animation are handled entirely in onPageScrolled, so selection needs no
        // handling.
        @Override
        public void onPageSelected(int position) { }
    };

    /**
     * Only activity, moment and restClient are required. Every other argument may be null, and the
     * code using each one checks for null first.
     */
    public MomentUtils(final Activity activity,
                       final Moment moment,
                       final RestClient restClient,
                       final ServerKnownUserImages serverKnownUserImages,
                       final List<LorrinoAction> userDefinedActions,
                       final Map<String, Object> momentContext,
                       final DialogInterface.OnDismissListener onDismissListener,
                       final Map<String, LorrinoBlock> thirdPartyAnalytics,
                       final boolean isOfflineMode,
                       final DialogInterface.OnShowListener onShowListener,
                       final OnImageLoadingErrorListener onImageLoadingErrorListener) {
        // Each check throws IllegalArgumentException before any field is assigned.
        if (activity == null) {
            throw new IllegalArgumentException("activity must be not null");
        }
        if (moment == null) {
            throw new IllegalArgumentException("moment must be not null");
        }
        if (restClient == null) {
            throw new IllegalArgumentException("restClient must be not null");
        }
        this.activity = activity;
        this.moment = moment;
        this.restClient = restClient;
        this.serverKnownUserImages = serverKnownUserImages;
        this.userDefinedActions = userDefinedActions;
        this.momentContext = momentContext;
        this.onDismissListener = onDismissListener;
        this.thirdPartyAnalytics = thirdPartyAnalytics;
        this.isOfflineMode = isOfflineMode;
        this.onShowListener = onShowListener;
        // with no listener given, image errors are reported to nobody
        this.onImageLoadingErrorListener = onImageLoadingErrorListener != null ? onImageLoadingErrorListener : () -> { };

        // Reads the display metrics once. Everything scaled later uses these values, not fresh
        // ones.
        activity.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);

        // The null test makes the asset listing happen once per process. addImage later matches
        // image names against this list by exact file name.
        if (assets == null) {
            assets = new ArrayList<>();
            String[] contents;
            try {
                // AssetManager.list may return null or an empty array, and both leave the cache
                // empty.
                contents = activity.getResources().getAssets().list("Images");

                if (contents != null && contents.length > 0) {
                    assets.addAll(Arrays.asList(contents));
                }
            } catch (Exception e) {
                // The list was already created before the try, so after a failure it stays empty
                // and non-null, and no later instance retries.
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Returns its input unchanged: 620 gives 620. Callers then turn the value into pixels with
     * getCalculatedSize or getCalculatedCoordinates.
     */
    private int getPixelsForScreen(int dp) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int pixels = dp;
        return pixels;
    }

    /**
     * Scales a design font size against a reference height of 640. On a 1920-pixel-tall display,
     * size 16 gives 1920 / 640 * 16 = 48 pixels, truncated to int and applied with
     * COMPLEX_UNIT_PX.
     */
    private int getScaledFontSize(float fontSize) {
        return (int) (displayMetrics.heightPixels / 640f * fontSize);
    }

    /**
     * Returns an indicator for the first "Indicator" sub-object whose first show flag is true. It
     * returns null when subObjects is null or nothing matches. A colour string that
     * Color.parseColor rejects throws out of this method.
     */
    private CirclePageIndicator addIndicator(List<SubObject> subObjects) {
        if (subObjects == null) {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "subObjects == null");
            }
            return null;
        }
        CirclePageIndicator indicator = null;
        for (SubObject subObject : subObjects) {
            // Only show.get(0) is consulted, so the indicator's visibility comes from the first
            // screen's flag and is not set per screen.
            if ("Indicator".equals(subObject.name) && subObject.show != null && !subObject.show.isEmpty() && subObject.show.get(0)) {
                 indicator = new CirclePageIndicator(activity);
                 FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                         FrameLayout.LayoutParams.MATCH_PARENT,
                         FrameLayout.LayoutParams.WRAP_CONTENT
                 );
                 // The design y value is 600 plus offsetY, scaled by height / 592. On a
                 // 1776-pixel-tall display an offsetY of 20 gives 620 * 3 = 1860 pixels from the
                 // top.
                 lp.topMargin = getCalculatedCoordinates(0, getPixelsForScreen(600 + subObject.offsetY))[1];
                 lp.gravity = Gravity.CENTER_HORIZONTAL;
                // A 5 dp radius converted with density: 15 pixels at density 3.
                indicator.setRadius(5 * displayMetrics.density);
                indicator.setPageColor(Color.parseColor("#" + subObject.color));
                indicator.setFillColor(Color.parseColor("#" + subObject.selectedColor));
                // A transparent stroke leaves only the page and fill colours visible.
                indicator.setStrokeColor(Color.TRANSPARENT);
                indicator.setLayoutParams(lp);
                // Stops at the first match, so later "Indicator" entries are ignored.
                break;
            }
        }
        return indicator;
    }

    /**
     * The pager is set to white first, so that colour remains when there are no options, the JSON
     * is invalid, or no gradient is given. Any exception is logged and the moment still builds.
     */
    private void processMomentOptions(ViewPager viewPager, SubObject subObject) {
        try {
            viewPager.setBackgroundColor(Color.WHITE);
            // The instanceof test already rules out null. Options are only parsed when
            // additionalInfo is a JSON string, not an already-parsed object.
            if (subObject != null && subObject.additionalInfo != null && subObject.additionalInfo instanceof String) {
                MomentOptions options = jsonMarshaller.fromJson((String) subObject.additionalInfo,
                        MomentOptions.class);
                setScreenBackground(viewPager, options);
                // These analytics calls run while the moment is being built, before any screen
                // exists or the dialog is shown.
                if (options.e3pa != null) {
                    performThirdPartyAnalytics(options.e3pa);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Does nothing when options or bgg are missing, which keeps the white background set by the
     * caller.
     */
    private void setScreenBackground(ViewPager viewPager, MomentOptions bgObject) {
        if (bgObject != null && bgObject.bgg != null) {
            String colors = bgObject.bgg;
            // Removes every backslash, so escaped JSON quotes do not disturb the colour scan.
            colors = colors.replaceAll("\\\\", "");
            int[] result = parseGradientColors(colors);
            GradientDrawable gd = null;
            // One colour gives a solid fill, and two or more give a top-to-bottom gradient in the
            // order found.
            if (result != null) {
                if (result.length == 1) {
                    gd = new GradientDrawable();
                    gd.setColor(result[0]);
                } else {
                    gd = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM, result);
                }
            }
            // When bgg is present but yields no colours, gd is null, and passing null clears the
            // white background.
            viewPager.setBackgroundDrawable(gd);
        }
    }

    /**
     * Each ElementsOrder entry has the form "screen.type"; "1.5", for example, means screen 1 and
     * type value 5. Entries are processed in order, so later elements are added on top of earlier
     * ones in the shared layer. The method returns null as soon as cancelled is seen, and a
     * non-numeric screen part throws NumberFormatException to the caller.
     */
    private Map<Integer, List<View>> fillScreen(List<SubObject> subObjects, FrameLayout viewToAddTransientElements,
                                                ArrayList<String> elementsOrder) {
        Map<Integer, List<View>> screens = new HashMap<>();
        ViewGroup.LayoutParams lp = null;
        for (String elementOrder : elementsOrder) {
            // The dot is escaped because split takes a regex. An entry without a dot still
            // registers its screen id, but creates no element.
            String[] screenType = elementOrder.split("\\.");
            Integer screenId = Integer.valueOf(screenType[0]);
            List<View> currentScreen;
            // Reusing the existing list keeps every element of a screen together, whatever its
            // position in ElementsOrder.
            if (!screens.containsKey(screenId)) {
                currentScreen = new ArrayList<>();
            } else {
                currentScreen = screens.get(screenId);
                if(currentScreen == null) {
                    currentScreen = new ArrayList<>();
                }
            }
            View child = null;
            // The shared layer is reset to full size on each entry. showMoment later replaces
            // these params with the root params.
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            viewToAddTransientElements.setLayoutParams(lp);
            if (screenType.length > 1) {
                String viewType = screenType[1];
                LorrinoViewType lorrinoViewType;
                // A type value that getTypeByValue does not recognise yields null and adds no
                // element.
                if (viewType != null && (lorrinoViewType = LorrinoViewType.getTypeByValue(Integer.valueOf(viewType))) != null) {
                    switch (lorrinoViewType) {
                        case TEXT:
                            // Each type reads the sub-object with a fixed name. If that sub-object
                            // is missing, the add methods still return a bare, unconfigured view,
                            // and that view is added.
                            child = addText(viewToAddTransientElements, getSubObjectByName("Text", subObjects), screenId);
                            break;
                        case TEXT2:
                            child = addText(viewToAddTransientElements, getSubObjectByName("Text2", subObjects), screenId);
                            break;
                        case TEXT3:
                            child = addText(viewToAddTransientElements, getSubObjectByName("Text3", subObjects), screenId);
                            break;
                        case TEXT4:
                            child = addText(viewToAddTransientElements, getSubObjectByName("Text4", subObjects), screenId);
                            break;
                        case CTA:
                            child = addButton(viewToAddTransientElements, getSubObjectByName("CTA", subObjects), screenId);
                            break;
                        case CTA2:
                            child = addButton(viewToAddTransientElements, getSubObjectByName("CTA2", subObjects), screenId);
                            break;
                        case CTA3:
                            child = addButton(viewToAddTransientElements, getSubObjectByName("CTA3", subObjects), screenId);
                            break;
                        case CTA4:
                            child = addButton(viewToAddTransientElements, getSubObjectByName("CTA4", subObjects), screenId);
                            break;
                        case OVERLAY:
                            child = addOverlay(viewToAddTransientElements, getSubObjectByName("Overlay", subObjects), screenId);
                            break;
                        case OVERLAY2:
                            child = addOverlay(viewToAddTransientElements, getSubObjectByName("Overlay2", subObjects), screenId);
                            break;
                        case OVERLAY3:
                            child = addOverlay(viewToAddTransientElements, getSubObjectByName("Overlay3", subObjects), screenId);
                            break;
                        case BG:
                            child = addOverlay(viewToAddTransientElements, getSubObjectByName("BG", subObjects), screenId);
                            break;
                        case IMAGE:
                            child = addImage(viewToAddTransientElements, getSubObjectByName("Image", subObjects), screenId);
                            break;
                        case IMAGE2:
                            child = addImage(viewToAddTransientElements, getSubObjectByName("Image2", subObjects), screenId);
                            break;
                        case IMAGE3:
                            child = addImage(viewToAddTransientElements, getSubObjectByName("Image3", subObjects), screenId);
                            break;
                        case IMAGE4:
                            child = addImage(viewToAddTransientElements, getSubObjectByName("Image4", subObjects), screenId);
                            break;
                        case IMAGE5:
                            child = addImage(viewToAddTransientElements, getSubObjectByName("Image5", subObjects), screenId);
                            break;
                    }
                }
            }
            // child is non-null for every recognised type, because each add method always returns
            // its view, configured or not.
            if (child != null) {
                viewToAddTransientElements.addView(child);
                currentScreen.add(child);
            }
            // Checked after each element, so the elements built before cancellation stay in the
            // shared layer.
            if (cancelled) {
                return null;
            }
            screens.put(screenId, currentScreen);
        }
        return screens;
    }

    /**
     * Scans the whole list, so the last sub-object with the name wins, and returns null when none
     * matches. subObjects must not be null.
     */
    private SubObject getSubObjectByName(String subObjectName, List<SubObject> subObjects) {
        SubObject resultSubObject = null;
        for (SubObject subObject : subObjects) {
            if (subObjectName.equals(subObject.name)) {
                resultSubObject = subObject;
            }
        }
        return resultSubObject;
    }

    /**
     * Returns a text view that is fully configured only when the screen's show flag is true and
     * its frame parses. Every per-screen list is indexed by screenId, so a list shorter than the
     * screen count throws, is logged, and the partly configured view is returned.
     */
    private View addText(FrameLayout layout, SubObject subObject, Integer screenId) {
        LorrinoTextView textView = new LorrinoTextView(activity);
        FrameLayout.LayoutParams lp;
        int[] size;
        int[] marginsCoords;

        try {

            textView.setBackgroundColor(Color.TRANSPARENT);

            // show.get unboxes a Boolean, so a null entry or a missing index throws and ends up in
            // the catch below.
            if (subObject != null && subObject.show != null && subObject.show.get(screenId)) {

                if (subObject.frame != null) {
                    // The frame string is "{x, y, w, h}" in design units. On a 1080 x 1776
                    // display, "{20, 100, 320, 40}" gives a size of 960 x 120 and margins of 60
                    // and 300.
                    int[] result = parsePositionAndSize(subObject.frame.get(screenId));
                    if (result != null) {
                        size = getCalculatedSize(result[2], result[3]);
                        marginsCoords = getCalculatedCoordinates(result[0], result[1]);
                        // A width that reaches the display width becomes MATCH_PARENT. On a
                        // 1080-wide display a design width of 360 scales to 1080 and so fills the
                        // parent. Height always stays exact.
                        lp = new FrameLayout.LayoutParams(
                                size[0] >= displayMetrics.widthPixels ? FrameLayout.LayoutParams.MATCH_PARENT : size[0],
                                size[1]
                        );
                        lp.leftMargin = marginsCoords[0];
                        lp.topMargin = marginsCoords[1];
                        lp.gravity = Gravity.TOP;
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "positionAndSize == null");
                        }
                        // Returns before lp exists, so the view keeps its transparent background
                        // and default params.
                        return textView;
                    }
                } else {
                    if (Lorrino.DEBUG_LOG) {
                        Log.d(TAG, "subObject.frame == null");
                    }
                    return textView;
                }

                // additionalInfo holds one HTML string per screen, which is rendered through
                // Html.fromHtml.
                if (subObject.additionalInfo != null && subObject.additionalInfo instanceof List) {
                    textView.setText(Html.fromHtml((String) ((ArrayList) subObject.additionalInfo).get(screenId)));
                }
                if (subObject.color != null) {
                    // The colour list is cast to ArrayList<String>. getColor maps the transparent
                    // sentinel and parses everything else as a hex colour.
                    textView.setTextColor(getColor(((ArrayList<String>) subObject.color).get(screenId)));
                } else {
                    if (Lorrino.DEBUG_LOG) {
                        Log.d(TAG, "subObject.color == null");
                    }
                }
                if (subObject.fontSize != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getScaledFontSize(subObject.fontSize.get(screenId).floatValue()));
                } else {
                    if (Lorrino.DEBUG_LOG) {
                        Log.d(TAG, "subObject.fontSize == null");
                    }
                }
                if (subObject.alignment != null) {
                    textView.setGravity(getGravityFromAlignment(subObject.alignment.get(screenId)));
                } else {
                    if (Lorrino.DEBUG_LOG) {
                        Log.d(TAG, "subObject.alignment == null");
                    }
                }
                // Any font name other than the default is loaded from the asset root as name +
                // ".ttf". createFromAsset throws a RuntimeException when the file is missing, and
                // it is caught so the default typeface stays.
                if (subObject.fontName != null && subObject.fontName.size() > 0) {
                    String selectedFontName = subObject.fontName.get(screenId);
                    if (!DEFAULT_FONT_NAME.equalsIgnoreCase(selectedFontName)) {
                        try {
                            Typeface font = Typeface.createFromAsset(activity.getAssets(),
                                    selectedFontName + ".ttf");
                            textView.setTypeface(font);
                        } catch (RuntimeException e) {
                            Log.e(TAG, "Default font will be used instead of: " + selectedFontName + ". You can add " +
                                    "your custom font to your app's assets folder");
                        }
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "Default font will be used. " +
                                    "You can add your custom font from the dashboard");
                        }
                    }
                }
                // The opacity is applied now and also kept as the original alpha, which
                // updateProgress uses as the fully shown value for both fade directions.
                if (subObject.opacity != null) {
                    float opacityAsFloat = subObject.opacity.get(screenId).floatValue();
                    textView.setAlpha(opacityAsFloat);
                    textView.setOriginalAlpha(opacityAsFloat);
                }

                // The original margins and size mark where the inbound animation ends and the
                // outbound one starts.
                textView.setLayoutParams(lp);
                textView.setOriginalLeftMargin(marginsCoords[0]);
                textView.setOriginalTopMargin(marginsCoords[1]);
                textView.setOriginalWidth(size[0]);
                textView.setOriginalHeight(size[1]);

                // Runs after the originals are stored, because parseAnimation falls back to these
                // same margins and size when a transition has no explicit frame.
                parseAnimation(subObject, screenId, textView, marginsCoords, size);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return textView;
    }

    /**
     * Returns Gravity.TOP for a null or unrecognised alignment. LEFT, CENTER and RIGHT map to
     * their horizontal gravity alone.
     */
    @SuppressLint("RtlHardcoded")
    private int getGravityFromAlignment(String alignmentType) {
        int gravity = Gravity.TOP;
        if (alignmentType != null) {
            Alignment alignment = Alignment.getAlignmentByString(alignmentType);
            if (alignment != null) {
                switch (alignment) {
                    case LEFT:
                        gravity = Gravity.LEFT;
                        break;
                    case CENTER:
                        gravity = Gravity.CENTER_HORIZONTAL;
                        break;
                    case RIGHT:
                        gravity = Gravity.RIGHT;
                        break;
                }
            }
        }
        return gravity;
    }

    /**
     * Mirrors addText, but visibility comes from buttonShow and styling from the button-prefixed
     * lists. Width is never widened to MATCH_PARENT. A button that fails to configure is still
     * returned, without a click listener.
     */
    private View addButton(FrameLayout layout, SubObject subObject, Integer screenId) {
        LorrinoButton button = new LorrinoButton(activity);
        FrameLayout.LayoutParams lp;

        try {
            // Uses buttonShow rather than show, so a button can be hidden on a screen where the
            // sub-object's other parts are shown.
            if (subObject != null && subObject.buttonShow != null && subObject.buttonShow.get(screenId)) {

                if (subObject.frame != null) {
                    int[] result = parsePositionAndSize(subObject.frame.get(screenId));
                    if (result != null) {
                        int[] size = getCalculatedSize(result[2], result[3]);
                        int[] marginsCoords = getCalculatedCoordinates(result[0], result[1]);
                        lp = new FrameLayout.LayoutParams(
                                size[0],
                                size[1]
                        );
                        lp.leftMargin = marginsCoords[0];
                        lp.topMargin = marginsCoords[1];
                        lp.gravity = Gravity.TOP;
                        if (subObject.buttonText != null) {
                            button.setText(subObject.buttonText.get(screenId));
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.buttonText == null");
                            }
                        }
                        // Clearing the transformation method shows buttonText exactly as written,
                        // without the all-caps transformation buttons can receive from the theme.
                        button.setTransformationMethod(null);

                        if (subObject.buttonTextColor != null) {
                            button.setTextColor(getColor(subObject.buttonTextColor.get(screenId)));
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.buttonTextColor == null");
                            }
                        }
                        if (subObject.buttonFontSize != null) {
                            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    getScaledFontSize(subObject.buttonFontSize.get(screenId).floatValue()));
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.buttonFontSize == null");
                            }
                        }
                        // Text is always centred vertically, and the horizontal part comes from
                        // the alignment string.
                        if (subObject.buttonTextAlignment != null) {
                            button.setGravity(Gravity.CENTER_VERTICAL
                                    | getGravityFromAlignment(subObject.buttonTextAlignment.get(screenId)));
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.buttonTextAlignment == null");
                            }
                        }
                        // Same font rule as in addText, except that the default name is logged at
                        // error level.
                        if (subObject.buttonFontName != null && subObject.buttonFontName.size() > 0) {
                            String selectedFontName = subObject.buttonFontName.get(screenId);
                            if (!DEFAULT_FONT_NAME.equalsIgnoreCase(selectedFontName)) {
                                try {
                                    Typeface font = Typeface.createFromAsset(activity.getAssets(),
                                            selectedFontName + ".ttf");
                                    button.setTypeface(font);
                                } catch (RuntimeException e) {
                                    Log.e(TAG, "Default font will be used instead of: " + selectedFontName + ". You can add " +
                                            "your custom font to your app's assets folder");
                                }
                            } else {
                                Log.e(TAG, "Default font will be used. You can add your custom font into your " +
                                        "app's assets folder");
                            }
                        }
                        // A single drawable carries the fill, the rounded corners and the border.
                        // It is built even when no colour is given.
                        GradientDrawable gd = new GradientDrawable();
                        if (subObject.buttonBackgroundColor != null) {
                            gd.setColor(getColor(subObject.buttonBackgroundColor.get(screenId)));
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.buttonBackgroundColor == null");
                            }
                        }

                        // The radius is a percentage of half the shorter side; see
                        // calculateCornerRadius.
                        if (subObject.buttonCornerRadius != null) {
                            int radius = subObject.buttonCornerRadius.get(screenId);
                            gd.setCornerRadius(calculateCornerRadius(radius, size[0], size[1]));
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.buttonCornerRadius == null");
                            }
                        }


                        // Both width and colour lists are required. The width is in dp, so 2 at
                        // density 3 gives a 6-pixel stroke.
                        if (subObject.buttonBorderWidth != null && subObject.buttonBorderColor != null) {
                            gd.setStroke((int) (subObject.buttonBorderWidth.get(screenId) * displayMetrics.density),
                                    getColor(subObject.buttonBorderColor.get(screenId)));
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.buttonBorderWidth == null || " +
                                        "subObject.buttonBorderColor == null");
                            }
                        }

                        button.setBackgroundDrawable(gd);

                        // handling element opacity
                        if (subObject.opacity != null) {
                            float opacityAsFloat = subObject.opacity.get(screenId).floatValue();
                            button.setAlpha(opacityAsFloat);
                            button.setOriginalAlpha(opacityAsFloat);
                        }

                        // The screen's action JSON is parsed. An empty or malformed entry gives
                        // null, and the button then gets no click listener.
                        if (subObject.action != null && subObject.action.size() > 0) {
                            // parse the action attached to this button
                            Action action = parseAction(subObject.action.get(screenId));
                            if (action != null) {
                                setActionForButton(action, button);
                            }
                        }

                        // The originals stored here are the end point of the inbound animation and
                        // the start point of the outbound one.
                        button.setLayoutParams(lp);
                        button.setOriginalLeftMargin(marginsCoords[0]);
                        button.setOriginalTopMargin(marginsCoords[1]);
                        button.setOriginalWidth(size[0]);
                        button.setOriginalHeight(size[1]);

                        parseAnimation(subObject, screenId, button, marginsCoords, size);
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "positionAndSize == null");
                        }
                    }
                } else {
                    if (Lorrino.DEBUG_LOG) {
                        Log.d(TAG, "subObject.frame == null");
                    }
                }

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return button;
    }

    /**
     * Integer arithmetic, taking a percentage of half the shorter side, so 100 gives fully rounded
     * ends. For 960 x 120 at 50: 120 / 2 = 60, 60 * 50 / 100 = 30 pixels.
     */
    private int calculateCornerRadius(int radiusInPercent, int width, int height) {
        int calculatedRadius;
        if (width <= height) {
            calculatedRadius = width / 2 * radiusInPercent / 100;
        } else {
            calculatedRadius = height / 2 * radiusInPercent / 100;
        }
        return calculatedRadius;
    }

    /**
     * Builds plain coloured boxes for the Overlay sub-objects and for BG. Without a gradient for
     * the screen the box has no background drawable, and corner radius and border are skipped as
     * well.
     */
    private View addOverlay(FrameLayout layout, SubObject subObject, Integer screenId) {
        LorrinoOverlay view = new LorrinoOverlay(activity);
        FrameLayout.LayoutParams lp;

        try {
            // Same visibility rule as addText: the per-screen show flag must be true.
            if (subObject != null && subObject.show != null && subObject.show.get(screenId)) {

                if (subObject.frame != null) {
                    int[] result = parsePositionAndSize(subObject.frame.get(screenId));
                    if (result != null) {
                        int[] size = getCalculatedSize(result[2], result[3]);
                        int[] marginsCoords = getCalculatedCoordinates(result[0], result[1]);
                        lp = new FrameLayout.LayoutParams(
                                size[0],
                                size[1]
                        );
                        lp.leftMargin = marginsCoords[0];
                        lp.topMargin = marginsCoords[1];
                        lp.gravity = Gravity.TOP;

                        GradientDrawable gd = null;
                        // The gradient string uses the same format as the moment background: one
                        // colour gives a solid fill, and several give a top-to-bottom gradient.
                        if (subObject.gradient != null) {
                            String colorsStr = subObject.gradient.get(screenId);
                            int[] colors = parseGradientColors(colorsStr);
                            if (colors != null) {
                                if(colors.length == 1) {
                                    gd = new GradientDrawable();
                                    gd.setColor(colors[0]);
                                } else {
                                    gd = new GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM, colors);
                                }
                            }
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "subObject.gradient == null");
                            }
                        }

                        // Corners and border can only be set on a drawable, so they depend on the
                        // gradient having parsed.
                        if (gd != null) {
                            if (subObject.cornerRadius != null) {
                                int radius = subObject.cornerRadius.get(screenId);
                                gd.setCornerRadius(calculateCornerRadius(radius, size[0], size[1]));
                            }

                            if (subObject.borderWidth != null && subObject.borderColor != null) {
                                gd.setStroke((int) (subObject.borderWidth.get(screenId) * displayMetrics.density),
                                        getColor(subObject.borderColor.get(screenId)));
                            } else {
                                if (Lorrino.DEBUG_LOG) {
                                    Log.d(TAG, "subObject.borderWidth == null || " +
                                            "subObject.borderColor == null");
                                }
                            }
                            view.setBackgroundDrawable(gd);
                        }

                        view.setLayoutParams(lp);

                        // handling element opacity
                        if (subObject.opacity != null) {
                            float opacityAsFloat = subObject.opacity.get(screenId).floatValue();
                            view.setAlpha(opacityAsFloat);
                            view.setOriginalAlpha(opacityAsFloat);
                        }
                        view.setOriginalLeftMargin(marginsCoords[0]);
                        view.setOriginalTopMargin(marginsCoords[1]);
                        view.setOriginalWidth(size[0]);
                        view.setOriginalHeight(size[1]);

                        parseAnimation(subObject, screenId, view, marginsCoords, size);
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "positionAndSize == null");
                        }
                    }
                } else {
                    if (Lorrino.DEBUG_LOG) {
                        Log.d(TAG, "subObject.frame == null");
                    }
                }

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return view;
    }

    /**
     * Builds an image view and starts its load. On the main thread the load is asynchronous with a
     * callback; on any other thread it is a blocking call. Success removes the source from
     * imagesToLoad. Failure, or any exception, calls onImageLoadingErrorListener.
     */
    private View addImage(FrameLayout layout, SubObject subObject, Integer screenId) {
        final LorrinoImageView imageView = new LorrinoImageView(activity);
        FrameLayout.LayoutParams lp;

        try {
            if (subObject != null && subObject.show != null) {
                if (subObject.show.get(screenId)) {

                    if (subObject.frame != null) {
                        int[] result = parsePositionAndSize(subObject.frame.get(screenId));
                        if (result != null) {
                            int[] size = getCalculatedSize(result[2], result[3]);
                            int[] marginsCoords = getCalculatedCoordinates(result[0], result[1]);
                            // The params start as MATCH_PARENT, but width and height are then
                            // overwritten with the scaled size, so the image gets exact pixels.
                            lp = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                            );
                            lp.leftMargin = marginsCoords[0];
                            lp.topMargin = marginsCoords[1];
                            lp.width = size[0];
                            lp.height = size[1];
                            lp.gravity = Gravity.TOP;
                            imageView.setLayoutParams(lp);

                            // FIT_XY stretches the bitmap to the frame exactly, without keeping
                            // its aspect ratio.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                            if (subObject.opacity != null) {
                                float opacityAsFloat = subObject.opacity.get(screenId).floatValue();
                                imageView.setAlpha(opacityAsFloat);
                                imageView.setOriginalAlpha(opacityAsFloat);
                            }

                            // find and set image here
                            if (subObject.additionalInfo != null && subObject.additionalInfo instanceof List) {

                                // Offline entries are density-keyed maps of asset file names.
                                // Online entries are URL list strings.
                                if (isOfflineMode) {
                                    // for offline mode
                                    Map<String, String> urlsMap = (Map<String, String>) ((ArrayList) subObject.additionalInfo).get(screenId);
                                    String imagePath = getImagePathForOfflineMode(urlsMap);
                                    if (imagePath != null) {

                                        // Chooses the load style by thread. Only the main-thread
                                        // branch relies on callbacks to open the dialog.
                                        if (Utils.isMainThread()) {

                                            // The path is added before the load starts, so even a
                                            // fast success finds it in the list to remove.
                                            imagesToLoad.add(imagePath);

                                            restClient.loadImageFromMainThreadWithCallback(imagePath, imageView, size[0], size[1],
                                                    Picasso.Priority.HIGH, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    // Whichever image finishes last, after ready is set,
                                                    // opens the dialog. An earlier success only shrinks
                                                    // the list.
                                                    imagesToLoad.remove(imagePath);
                                                    if (ready && imagesToLoad.isEmpty()) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // A cancellation that arrives after the moment was
                                                                    // built but before the images finished stops the
                                                                    // dialog here.
                                                                    if (cancelled) {
                                                                        return;
                                                                    }
                                                                    // The dialog setup matches the one in showMoment:
                                                                    // neither the back key nor a touch outside closes
                                                                    // it.
                                                                    momentDlg = new MomentDlg(activity, views);
                                                                    momentDlg.setOnShowListener(onShowListener);
                                                                    momentDlg.setOnDismissListener(onDismissListener);
                                                                    momentDlg.setCanceledOnTouchOutside(false);
                                                                    momentDlg.setCancelable(false);
                                                                    momentDlg.show();
                                                                } catch (Exception e) {
                                                                    Log.e(TAG, e.getMessage(), e);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    // A failed path is not removed, so imagesToLoad
                                                    // never becomes empty through this load.
                                                    onImageLoadingErrorListener.onImageLoadingError();
                                                }
                                            }, screenId);
                                        } else {
                                            // On a background thread the load blocks. After a
                                            // success the path is already removed by the time
                                            // showMoment checks whether images are pending.
                                            imagesToLoad.add(imagePath);

                                            Bitmap bitmap = restClient.loadImageFromBgThread(imagePath,
                                                    size[0], size[1], Picasso.Priority.HIGH);
                                            if (bitmap != null) {
                                                imagesToLoad.remove(imagePath);
                                                imageView.setImageBitmap(bitmap);
                                            } else {
                                                onImageLoadingErrorListener.onImageLoadingError();
                                            }
                                        }
                                    }

                                } else {
                                    // Each per-screen entry is one string of density variants.
                                    // parseUrlsString picks the variant for this display, and only
                                    // the first result is used.
                                    String urlsString = (String) ((ArrayList) subObject.additionalInfo).get(screenId);
                                    String[] urls = parseUrlsString(urlsString);

                                    if (urls != null && urls.length > 0) {
                                        // The whole ServerKnownUserImages chain must be present.
                                        // Otherwise the view stays empty and no error is reported.
                                        if (serverKnownUserImages != null
                                                && serverKnownUserImages.baseURL != null
                                                && serverKnownUserImages.knownImages != null
                                                && serverKnownUserImages.knownImages.cn != null
                                                && serverKnownUserImages.knownImages.cn.url != null) {
                                            // The URL is baseURL, a slash, knownImages.cn.url, and
                                            // then the chosen file name appended directly. Base
                                            // "B", path "p/" and name "a.png" give "B/p/a.png".
                                            String imageUrl = this.serverKnownUserImages.baseURL + "/" +
                                                    this.serverKnownUserImages.knownImages.cn.url;

                                            imageUrl += urls[0];

                                            // prefer an image bundled in the app's assets
                                            if (assets != null && !assets.isEmpty()) {
                                                int assetIndex = assets.indexOf(urls[0]);
                                                if (assetIndex != -1) {
                                                    imageUrl = "file:///android_asset/Images/" + assets.get(assetIndex);
                                                }
                                            }

                                            if (Utils.isMainThread()) {
                                                final String finalImageUrl;

                                                if (screenId != 0) {
                                                    finalImageUrl = imageUrl;
                                                    imagesToLoad.add(finalImageUrl);

                                                    restClient.loadImageFromMainThreadWithCallback(finalImageUrl, imageView, size[0], size[1],
                                                            Picasso.Priority.HIGH, new Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            imagesToLoad.remove(finalImageUrl);
                                                            if (ready && imagesToLoad.isEmpty()) {
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            if (cancelled) {
                                                                                return;
                                                                            }
                                                                            momentDlg = new MomentDlg(activity, views);
                                                                            momentDlg.setOnShowListener(onShowListener);
                                                                            momentDlg.setOnDismissListener(onDismissListener);
                                                                            momentDlg.setCanceledOnTouchOutside(false);
                                                                            momentDlg.setCancelable(false);
                                                                            momentDlg.show();
                                                                        } catch (Exception e) {
                                                                            Log.e(TAG, e.getMessage(), e);
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            onImageLoadingErrorListener.onImageLoadingError();
                                                        }
                                                    }, screenId);
                                                } else {
                                                    finalImageUrl = imageUrl;
                                                    imagesToLoad.add(finalImageUrl);

                                                    restClient.loadImageFromMainThreadWithCallback(finalImageUrl, imageView, size[0], size[1],
                                                            Picasso.Priority.HIGH, new Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            imagesToLoad.remove(finalImageUrl);
                                                            if (ready && imagesToLoad.isEmpty()) {
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            if (cancelled) {
                                                                                return;
                                                                            }
                                                                            momentDlg = new MomentDlg(activity, views);
                                                                            momentDlg.setOnShowListener(onShowListener);
                                                                            momentDlg.setOnDismissListener(onDismissListener);
                                                                            momentDlg.setCanceledOnTouchOutside(false);
                                                                            momentDlg.setCancelable(false);
                                                                            momentDlg.show();
                                                                        } catch (Exception e) {
                                                                            Log.e(TAG, e.getMessage(), e);
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            onImageLoadingErrorListener.onImageLoadingError();
                                                        }
                                                    }, screenId);
                                                }

                                            } else {
                                                // Same blocking load as in offline mode, but for the
                                                // resolved URL or asset path.
                                                imagesToLoad.add(imageUrl);

                                                Bitmap bitmap = restClient.loadImageFromBgThread(imageUrl,
                                                        size[0], size[1], Picasso.Priority.HIGH);
                                                if (bitmap != null) {
                                                    imagesToLoad.remove(imageUrl);
                                                    imageView.setImageBitmap(bitmap);
                                                } else {
                                                    onImageLoadingErrorListener.onImageLoadingError();
                                                }
                                            }

                                        } else {
                                            if (Lorrino.DEBUG_LOG) {
                                                Log.d(TAG, "serverKnownUserImages == null || " +
                                                        "serverKnownUserImages.baseURL == null || " +
                                                        "serverKnownUserImages.knownImages == null || " +
                                                        "serverKnownUserImages.knownImages.cn == null || " +
                                                        "serverKnownUserImages.knownImages.cn.url == null");
                                            }
                                        }
                                    }
                                }

                            }

                            // The originals are stored even when no image source was found, so the
                            // empty view still animates with its frame.
                            imageView.setOriginalLeftMargin(marginsCoords[0]);
                            imageView.setOriginalTopMargin(marginsCoords[1]);
                            imageView.setOriginalWidth(size[0]);
                            imageView.setOriginalHeight(size[1]);

                            parseAnimation(subObject, screenId, imageView, marginsCoords, size);
                        } else {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "positionAndSize == null");
                            }
                        }
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "subObject.frame == null");
                        }
                    }

                }
            } else if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "subObject == null || subObject.show");
            }
        } catch (Exception e) {
            // Reports an image error for any failure while building the element, not only for load
            // failures, and returns the view as built so far.
            Log.e(TAG, e.getMessage(), e);
            onImageLoadingErrorListener.onImageLoadingError();
        }

        return imageView;
    }


    /**
     * Reads the per-screen Animation JSON and stores the start and end rectangles, scaled like the
     * element's own frame, on the view. A view that is not an LorrinoAnimatedView throws
     * ClassCastException, which the catch below logs.
     */
    private void parseAnimation(SubObject subObject, Integer screenId, View view, int[] marginsCoords, int[] size) {
        if (subObject == null) {
            return;
        }
        try {
            if (subObject.animation != null && !subObject.animation.isEmpty()) {
                // One animation JSON string per screen. A null entry means no animation on that
                // screen.
                String animationStr = subObject.animation.get(screenId);
                if (animationStr != null) {
                    // Malformed JSON throws here, is logged by the catch, and leaves the view
                    // without transitions.
                    Animation animationConfig = jsonMarshaller.fromJson(animationStr, Animation.class);
                    Map<String, int[]> result = new HashMap<>();
                    if (animationConfig.inboundTransition != null) {
                        if (animationConfig.inboundTransition.frame != null) {
                            // An explicit "from" frame is scaled exactly like the element's own
                            // frame. Without one, the element starts its inbound animation at its
                            // own frame, so only alpha changes.
                            if (animationConfig.inboundTransition.frame.from != null) {
                                int[] positionAndSize = parsePositionAndSize(animationConfig.inboundTransition.frame.from);
                                if (positionAndSize != null) {
                                    int[] calculatedMarginsCoords = getCalculatedCoordinates(positionAndSize[0], positionAndSize[1]);
                                    int[] calculatedSize = getCalculatedSize(positionAndSize[2], positionAndSize[3]);
                                    result.put(INBOUND_POS_KEY, calculatedMarginsCoords);
                                    result.put(INBOUND_SIZE_KEY, calculatedSize);
                                } else {
                                    if (Lorrino.DEBUG_LOG) {
                                        Log.d(TAG, "positionAndSize == null");
                                    }
                                }
                            } else {
                                // Falling back to the element's own frame gives an inbound
                                // movement of zero.
                                result.put(INBOUND_POS_KEY, marginsCoords);
                                result.put(INBOUND_SIZE_KEY, size);
                            }
                        }
                        ((LorrinoAnimatedView) view).setInboundTransition(animationConfig.inboundTransition);
                    }
                    // The outbound transition is stored whenever present. A transition with no
                    // frame stores no outbound rectangle.
                    if (animationConfig.outboundTransition != null) {
                        if (animationConfig.outboundTransition.frame != null) {
                            // The outbound side reads "to", because the element ends at that frame
                            // as its screen leaves.
                            if (animationConfig.outboundTransition.frame.to != null) {
                                int[] positionAndSize = parsePositionAndSize(animationConfig.outboundTransition.frame.to);
                                if (positionAndSize != null) {
                                    int[] calculatedMarginsCoords = getCalculatedCoordinates(positionAndSize[0], positionAndSize[1]);
                                    int[] calculatedSize = getCalculatedSize(positionAndSize[2], positionAndSize[3]);
                                    result.put(OUTBOUND_POS_KEY, calculatedMarginsCoords);
                                    result.put(OUTBOUND_SIZE_KEY, calculatedSize);
                                } else {
                                    if (Lorrino.DEBUG_LOG) {
                                        Log.d(TAG, "positionAndSize == null");
                                    }
                                }
                            } else {
                                result.put(OUTBOUND_POS_KEY, marginsCoords);
                                result.put(OUTBOUND_SIZE_KEY, size);
                            }
                        }
                        ((LorrinoAnimatedView) view).setOutboundTransition(animationConfig.outboundTransition);
                    }


                    // Copies each stored rectangle onto the view. The positions and sizes are
                    // always inserted in pairs, so both halves exist whenever the position key
                    // does.
                    if (!result.isEmpty()) {
                        if (result.containsKey(INBOUND_POS_KEY)) {
                            ((LorrinoAnimatedView) view).setAnimationLeftInboundMargin(result.get(INBOUND_POS_KEY)[0]);
                            ((LorrinoAnimatedView) view).setAnimationTopInboundMargin(result.get(INBOUND_POS_KEY)[1]);
                            ((LorrinoAnimatedView) view).setInboundWidth(result.get(INBOUND_SIZE_KEY)[0]);
                            ((LorrinoAnimatedView) view).setInboundHeight(result.get(INBOUND_SIZE_KEY)[1]);
                        }
                        if (result.containsKey(OUTBOUND_POS_KEY)) {
                            ((LorrinoAnimatedView) view).setAnimationLeftOutboundMargin(result.get(OUTBOUND_POS_KEY)[0]);
                            ((LorrinoAnimatedView) view).setAnimationTopOutboundMargin(result.get(OUTBOUND_POS_KEY)[1]);
                            ((LorrinoAnimatedView) view).setOutboundWidth(result.get(OUTBOUND_SIZE_KEY)[0]);
                            ((LorrinoAnimatedView) view).setOutboundHeight(result.get(OUTBOUND_SIZE_KEY)[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Interpolates all four values with the same progress, truncates each to int, writes them into
     * the given params and returns those same params.
     */
    private FrameLayout.LayoutParams featureScalingProgress(FrameLayout.LayoutParams lp, float progress,
                                                            float valueLeftStart, float valueTopStart,
                                                            float valueWidthStart, float valueHeightStart,
                                                            float valueLeftFinish, float valueTopFinish,
                                                            float valueWidthFinish, float valueHeightFinish) {

        float calculatedMarginLeft = featureScalingProgress(progress, valueLeftStart, valueLeftFinish);
        float calculatedMarginTop = featureScalingProgress(progress, valueTopStart, valueTopFinish);

        float calculatedWidth = featureScalingProgress(progress, valueWidthStart, valueWidthFinish);
        float calculatedHeight = featureScalingProgress(progress, valueHeightStart, valueHeightFinish);

        lp.leftMargin = (int) calculatedMarginLeft;
        lp.topMargin = (int) calculatedMarginTop;

        lp.width = (int) calculatedWidth;
        lp.height = (int) calculatedHeight;

        return lp;
    }

    /**
     * Maps progress in 0..1 onto start..finish. Progress 0.25 from 60 to 300 gives 60 + 0.25 * 240
     * = 120.
     */
    private float featureScalingProgress(float progress, float valueStart, float valueFinish) {
        return featureScalingProgress(progress, valueStart, valueFinish, 0, 1);
    }

    // linearly maps progress from [valueInputMin, valueInputMax] onto [valueStart, valueFinish]
    private float featureScalingProgress(float relativeProgress, float valueStart, float valueFinish,
                                         float valueInputMin, float valueInputMax) {
        // For example, progress 0.6 with input range 0.2..1 and output 0..1 gives 0.4 * 1 / 0.8 =
        // 0.5. An input range of zero width would divide by zero, which normalizeProgress avoids
        // by never passing one.
        return valueStart + (relativeProgress - valueInputMin) * (valueFinish - valueStart) / (valueInputMax - valueInputMin);
    }

    /**
     * Progress is the ViewPager positionOffset, 0..1. isNext marks the page being scrolled
     * towards. Only LorrinoAnimatedView children are touched; their layout params are rewritten
     * on every scroll callback.
     */
    private void updateProgress(List<View> views, float progress, boolean isNext) {
        View child;

        for (int i = 0; i < views.size(); i++) {

            child = views.get(i);

            // Returns rather than continuing, so a null entry also leaves every later view in the
            // list without an update.
            if (child == null) {
                if (Lorrino.DEBUG_LOG) {
                    Log.d(TAG, "child == null");
                }
                return;
            }

            if (child instanceof LorrinoAnimatedView) {
                // Every element was given FrameLayout params by its add method, which makes this
                // cast hold.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

                // An inbound transition is used only for the incoming screen. Any other element
                // with an outbound transition takes the else branch.
                if (isNext && ((LorrinoAnimatedView) child).getInboundTransition() != null) {

                    float startLeftMargin = ((LorrinoAnimatedView) child).getAnimationLeftInboundMargin();
                    float finishLeftMargin = ((LorrinoAnimatedView) child).getOriginalLeftMargin();

                    float frameProgress;
                    // frame.start and frame.end are the window of swipe progress in which the
                    // movement happens. With 0.2..0.6, progress 0.4 gives a frame progress of 0.5.
                    if (((LorrinoAnimatedView) child).getInboundTransition().frame != null) {
                        frameProgress = normalizeProgress(progress,
                                ((LorrinoAnimatedView) child).getInboundTransition().frame.start,
                                ((LorrinoAnimatedView) child).getInboundTransition().frame.end);
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "animatedView.getInboundTransition().frame == null");
                        }
                        frameProgress = progress;
                    }

                    float startTopMargin = ((LorrinoAnimatedView) child).getAnimationTopInboundMargin();
                    float finishTopMargin = ((LorrinoAnimatedView) child).getOriginalTopMargin();

                    float startWidth = ((LorrinoAnimatedView) child).getInboundWidth();
                    float finishWidth = ((LorrinoAnimatedView) child).getOriginalWidth();

                    float startHeight = ((LorrinoAnimatedView) child).getInboundHeight();
                    float finishHeight = ((LorrinoAnimatedView) child).getOriginalHeight();

                    float opacityStartAlphaAmount = 0;
                    // The fade ends at the element's own alpha, clamped to 0..1.
                    float opacityFinishAlphaAmount = Math.min(1, Math.max(0, ((LorrinoAnimatedView) child).getOriginalAlpha()));

                    float opacityStart;
                    float opacityFinish;
                    if (((LorrinoAnimatedView) child).getInboundTransition().alpha != null) {
                        opacityStart = ((LorrinoAnimatedView) child).getInboundTransition().alpha.start;
                        opacityFinish = ((LorrinoAnimatedView) child).getInboundTransition().alpha.end;
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "animatedView.getInboundTransition().alpha == null");
                        }
                        // With no alpha settings, both ends are 0, and normalizeProgress then
                        // returns 0 at progress 0 and 1 for any positive progress. The element
                        // jumps to full alpha as soon as the swipe starts.
                        opacityStart = 0;
                        opacityFinish = 0;
                    }

                    // -1 selects the default fade-in window of 0.6..1 of the swipe.
                    if (opacityStart == -1) {
                        opacityStart = 0.6f;
                    }
                    if (opacityFinish == -1) {
                        opacityFinish = 1f;
                    }

                    // The window fraction is scaled from 0 to the original alpha. With original
                    // alpha 0.8, window 0.6..1 and progress 0.8, the fraction is 0.5 and the alpha
                    // 0.4.
                    float opacityAlphaIncrement = normalizeProgress(progress, opacityStart, opacityFinish);
                    float result = featureScalingProgress(opacityAlphaIncrement, opacityStartAlphaAmount, opacityFinishAlphaAmount);
                    child.setAlpha(result);
                    // The one frame progress value drives left, top, width and height together.
                    lp = featureScalingProgress(lp,
                            frameProgress,
                            startLeftMargin, startTopMargin, startWidth, startHeight,
                            finishLeftMargin, finishTopMargin, finishWidth, finishHeight);

                    child.setLayoutParams(lp);
                } else if (((LorrinoAnimatedView) child).getOutboundTransition() != null) {
                    float startLeftMargin = ((LorrinoAnimatedView) child).getOriginalLeftMargin();
                    float finishLeftMargin = ((LorrinoAnimatedView) child).getAnimationLeftOutboundMargin();

                    float frameProgress;
                    if (((LorrinoAnimatedView) child).getOutboundTransition().frame != null) {
                        frameProgress = normalizeProgress(progress,
                                ((LorrinoAnimatedView) child).getOutboundTransition().frame.start,
                                ((LorrinoAnimatedView) child).getOutboundTransition().frame.end);
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "animatedView.getInboundTransition().frame == null");
                        }
                        frameProgress = progress;
                    }

                    float startTopMargin = ((LorrinoAnimatedView) child).getOriginalTopMargin();
                    float finishTopMargin = ((LorrinoAnimatedView) child).getAnimationTopOutboundMargin();

                    float startWidth = ((LorrinoAnimatedView) child).getOriginalWidth();
                    float finishWidth = ((LorrinoAnimatedView) child).getOutboundWidth();

                    float startHeight = ((LorrinoAnimatedView) child).getOriginalHeight();
                    float finishHeight = ((LorrinoAnimatedView) child).getOutboundHeight();

                    // The fade starts at the element's own alpha, clamped to 0..1, and ends at 0.
                    float opacityStartAlphaAmount = Math.min(1, Math.max(0, ((LorrinoAnimatedView) child).getOriginalAlpha()));
                    float opacityFinishAlphaAmount = 0;

                    float opacityStart;
                    float opacityFinish;
                    if (((LorrinoAnimatedView) child).getOutboundTransition().alpha != null) {
                        opacityStart = ((LorrinoAnimatedView) child).getOutboundTransition().alpha.start;
                        opacityFinish = ((LorrinoAnimatedView) child).getOutboundTransition().alpha.end;
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "animatedView.getInboundTransition().alpha == null");
                        }
                        opacityStart = 0;
                        opacityFinish = 0;
                    }

                    // -1 selects the default fade-out window of 0..0.4, so the element has fully
                    // faded by 40% of the swipe.
                    if (opacityStart == -1) {
                        opacityStart = 0;
                    }
                    if (opacityFinish == -1) {
                        opacityFinish = 0.4f;
                    }

                    // With original alpha 1, window 0..0.4 and progress 0.2, the fraction is 0.5,
                    // so the alpha is 0.5.
                    float opacityAlphaIncrement = normalizeProgress(progress, opacityStart, opacityFinish);
                    float result = featureScalingProgress(opacityAlphaIncrement, opacityStartAlphaAmount, opacityFinishAlphaAmount);
                    child.setAlpha(result);

                    lp = featureScalingProgress(lp,
                            frameProgress,
                            startLeftMargin, startTopMargin, startWidth, startHeight,
                            finishLeftMargin, finishTopMargin, finishWidth, finishHeight);

                    child.setLayoutParams(lp);
                    child.requestLayout();
                }
            }
        }
    }

    /**
     * Maps progress to a 0..1 fraction of the window min..max: 0 at or below min, 1 at or above
     * max, linear in between.
     */
    private float normalizeProgress(float progress, float min, float max) {
        float result = 0;
        if (min == max) {
            // A zero-width window becomes a step. For 1 the step comes when progress reaches 1,
            // for 0 as soon as progress exceeds 0, and for other values when progress reaches min.
            // With min = max = 0.5, progress 0.3 gives 0 and 0.5 gives 1.
            if (min == 1f ? progress < 1f : min == 0f ? !(progress > 0f) : progress != min && progress < min) {
                return result;
            }
            result = 1;
        } else if (progress > min) {
            if (progress >= max) {
                result = 1;
            } else {
                result = featureScalingProgress(progress, 0, 1, min, max);
            }
        }
        return result;
    }

    /**
     * GONE also removes the views from layout, so hidden elements take no space in the shared
     * layer. A null list is tolerated, but a null element is not.
     */
    private void hideViews(List<View> views) {
        if (views == null) {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "views == null");
            }
            return;
        }
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of hideViews. It is called on every scroll callback for the two active screens.
     */
    private void showViews(List<View> views) {
        if (views == null) {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "views == null");
            }
            return;
        }
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when the input is null, contains "null" or "{}", or holds no colour. Each run
     * of eight word characters is read as RRGGBBAA. Only IndexOutOfBoundsException is caught here,
     * so a Color.parseColor failure reaches the caller.
     */
    private int[] parseGradientColors(String colorsStr) {
        int result[] = null;
        if (colorsStr != null && !colorsStr.contains("null") && !colorsStr.contains("{}")) {
            // \w also matches non-hex letters and underscores, so parsing of such a match fails in
            // Color.parseColor, not here.
            Matcher m = Pattern.compile("(\\w{8})", Pattern.MULTILINE).matcher(colorsStr);
            List<String> gradientColors = null;
            while (m.find()) {
                if (gradientColors == null) {
                    gradientColors = new ArrayList<>();
                }
                gradientColors.add(m.group(1));
            }
            if (gradientColors != null) {
                try {
                    result = new int[gradientColors.size()];
                    for (int i = 0; i < gradientColors.size(); i++) {
                        // moves the trailing alpha byte to the front
                        String gradientColor = gradientColors.get(i);
                        // For example, "FF000080" becomes "80FF0000", which is red at about half
                        // opacity.
                        gradientColor = gradientColor.substring(6, 8) + gradientColor.substring(0, 6);
                        result[i] = Color.parseColor("#" + gradientColor);
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.d(TAG, e.getMessage(), e);
                }
            }
        }
        return result;
    }

    /**
     * Maps the display density bucket to a key of the asset map and prefixes the Images asset
     * path. Returns null only for a null or empty map; a missing key yields a path ending in the
     * text null.
     */
    private String getImagePathForOfflineMode(Map<String, String> urlsMap) {
        String imgUrl = null;
        if (urlsMap != null && !urlsMap.isEmpty()) {
            int density = displayMetrics.densityDpi;
            // Low and medium use mdpi, high and 280 use hdpi, extra-high and 360 use xhdpi, and
            // every other density, including unlisted ones, uses xxhdpi.
            switch (density) {
                case DisplayMetrics.DENSITY_MEDIUM:
                case DisplayMetrics.DENSITY_LOW:
                    imgUrl = "file:///android_asset/Images/" + urlsMap.get("mdpi");
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                case DisplayMetrics.DENSITY_280:
                    imgUrl = "file:///android_asset/Images/" + urlsMap.get("hdpi");
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                case DisplayMetrics.DENSITY_360:
                    imgUrl = "file:///android_asset/Images/" + urlsMap.get("xhdpi");
                    break;
                case DisplayMetrics.DENSITY_400:
                case DisplayMetrics.DENSITY_420:
                case DisplayMetrics.DENSITY_XXHIGH:
                case DisplayMetrics.DENSITY_560:
                case DisplayMetrics.DENSITY_XXXHIGH:
                    imgUrl = "file:///android_asset/Images/" + urlsMap.get("xxhdpi");
                    break;
                default:
                    imgUrl = "file:///android_asset/Images/" + urlsMap.get("xxhdpi");
                    break;
            }
        }
        return imgUrl;
    }

    /**
     * Strips braces, brackets, spaces and double quotes, splits on commas, and picks a variant by
     * density. Returns null for empty input. A list of four entries gives one result; fewer than
     * four gives an empty array, which addImage skips.
     */
    private String[] parseUrlsString(String urlsString) {
        if (TextUtils.isEmpty(urlsString)) {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "urls are empty");
            }
            return null;
        }
        String[] result;
        // Each replaceAll takes a regex, hence the escaped brackets and braces.
        urlsString = urlsString.replaceAll("\\{", "");
        urlsString = urlsString.replaceAll("\\}", "");
        urlsString = urlsString.replaceAll(" ", "");
        urlsString = urlsString.replaceAll("\\[", "");
        urlsString = urlsString.replaceAll("\\]", "");
        urlsString = urlsString.replaceAll("\"", "");
        String[] urls = urlsString.split("\\,");
        if (urls.length > 0) {
            // Four variants per image, so "[a, b, c, d]" yields a one-element array.
            result = new String[urls.length / 4];
            for (int i = 0; i < result.length; i++) {
                int density = displayMetrics.densityDpi;
                // Offsets 0 to 3 follow the same density buckets as getImagePathForOfflineMode:
                // "[a, b, c, d]" on an extra-high-density display gives "c".
                switch (density) {
                    case DisplayMetrics.DENSITY_MEDIUM:
                    case DisplayMetrics.DENSITY_LOW:
                        result[i] = urls[i];
                        break;
                    case DisplayMetrics.DENSITY_HIGH:
                    case DisplayMetrics.DENSITY_280:
                        result[i] = urls[i + 1];
                        break;
                    case DisplayMetrics.DENSITY_XHIGH:
                    case DisplayMetrics.DENSITY_360:
                        result[i] = urls[i + 2];
                        break;
                    case DisplayMetrics.DENSITY_400:
                    case DisplayMetrics.DENSITY_420:
                    case DisplayMetrics.DENSITY_XXHIGH:
                    case DisplayMetrics.DENSITY_560:
                    case DisplayMetrics.DENSITY_XXXHIGH:
                        result[i] = urls[i + 3];
                        break;
                    default:
                        result[i] = urls[i + 3];
                        break;
                }
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Parses "{x, y, w, h}" into four ints, still in design units. Fewer than four parts throws an
     * index exception, and a non-numeric part throws NumberFormatException; both end in the
     * caller's catch. Returns null only for null input.
     */
    private int[] parsePositionAndSize(String positionSizeStr) {
        int[] result;
        if (positionSizeStr != null) {
            positionSizeStr = positionSizeStr.replaceAll("\\{", "");
            positionSizeStr = positionSizeStr.replaceAll("\\}", "");
            positionSizeStr = positionSizeStr.replaceAll(" ", "");
            String[] positionSize = positionSizeStr.split("\\,");
            result = new int[4];

            for (int i = 0; i < 4; i++) {
                // Integer.valueOf rejects spaces, which were already stripped above.
                result[i] = getPixelsForScreen(Integer.valueOf(positionSize[i]).intValue());
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns null for an empty string or for JSON that Gson rejects, so the caller attaches no
     * click listener.
     */
    private Action parseAction(String actionStr) {
        if (TextUtils.isEmpty(actionStr)) {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "actionStr is empty");
            }
            return null;
        }
        Action action = null;
        try {
            action = jsonMarshaller.fromJson(actionStr, Action.class);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return action;
    }

    /**
     * Built-in action types get a fixed listener. Any other name is looked up among
     * userDefinedActions. Within each built-in listener, notifications go out in this order: click
     * context, goal, dismissal, event, analytics.
     */
    private void setActionForButton(final Action action, final Button button) {
        ActionType actionType = ActionType.getActionTypeByValue(action.n);
        if (actionType != null) {
            switch (actionType) {
                case NEXT_SCREEN:
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Nothing happens until a pager exists. After that, the page change
                            // and every notification happen on each click.
                            if (viewPager != null) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                                if (momentContext != null) {
                                    notifyObserversAboutButtonClick(momentContext);
                                }
                                if (action.c) {
                                    notifyObserversAndCallGoalReached();
                                }
                                if (action.em) {
                                    dismissMoment();
                                }
                                if (action.e != null) {
                                    notifyObserversAboutEvent(action.e);
                                }
                                if (action.e3pa != null) {
                                    performThirdPartyAnalytics(action.e3pa);
                                }
                            }
                        }
                    });
                    break;
                case PREVIOUS_SCREEN:
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // On the first page the click does nothing at all, including sending
                            // no notifications.
                            if (viewPager != null && viewPager.getCurrentItem() > 0) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

                                if (momentContext != null) {
                                    notifyObserversAboutButtonClick(momentContext);
                                }
                                if (action.c) {
                                    notifyObserversAndCallGoalReached();
                                }
                                if (action.em) {
                                    dismissMoment();
                                }
                                if (action.e != null) {
                                    notifyObserversAboutEvent(action.e);
                                }
                                if (action.e3pa != null) {
                                    performThirdPartyAnalytics(action.e3pa);
                                }
                            }
                        }
                    });
                    break;
                case CLOSE_ONBOARDING:
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Runs only while this instance's dialog is showing. It always
                            // dismisses, whatever em says, and then sends an extra
                            // ON_LAUNCH_DISPLAYED response.
                            if (momentDlg != null && momentDlg.isShowing()) {
                                if (momentContext != null) {
                                    notifyObserversAboutButtonClick(momentContext);
                                }
                                if (action.c) {
                                    notifyObserversAndCallGoalReached();
                                }
                                if (action.e != null) {
                                    notifyObserversAboutEvent(action.e);
                                }
                                if (action.e3pa != null) {
                                    performThirdPartyAnalytics(action.e3pa);
                                }
                                // Dismissal comes after the event and analytics calls, so those
                                // observers still run while the dialog is showing.
                                dismissMoment();
                                // Closed without an action of the app: no moment shows any more.
                                setChanged();
                                notifyObservers(new LorrinoResponse(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false));
                            }
                        }
                    });
                    break;
                case REDIRECT_TO_APPSTORE:
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (Lorrino.DEBUG_LOG) {
                                Log.d(TAG, "redirect to: " + action.u);
                            }
                            // The link in u opens through ACTION_VIEW. Notifications and dismissal
                            // follow only if startActivity succeeds; if no app handles the link,
                            // only the log line is written.
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(action.u)));

                                if (momentContext != null) {
                                    notifyObserversAboutButtonClick(momentContext);
                                }
                                if (action.c) {
                                    notifyObserversAndCallGoalReached();
                                }
                                if (action.em) {
                                    dismissMoment();
                                }
                                if (action.e != null) {
                                    notifyObserversAboutEvent(action.e);
                                }
                                if (action.e3pa != null) {
                                    performThirdPartyAnalytics(action.e3pa);
                                }
                            } catch (ActivityNotFoundException anfe) {
                                Log.e(TAG, "Cannot find Google Play app on device");
                            }
                        }
                    });
                    break;
                case LAUNCH_MOMENT:
                    button.setOnClickListener(new View.OnClickListener() {
                        // Has no page or dialog guard. The launch request is sent last, after any
                        // dismissal requested by em.
                        public void onClick(View v) {
                            if (momentContext != null) {
                                notifyObserversAboutButtonClick(momentContext);
                            }

                            if (action.c) {
                                notifyObserversAndCallGoalReached();
                            }

                            if (action.em) {
                                dismissMoment();
                            }

                            if (action.e != null) {
                                notifyObserversAboutEvent(action.e);
                            }

                            if (action.e3pa != null) {
                                performThirdPartyAnalytics(action.e3pa);
                            }

                            if (action.mn != null) {
                                notifyObserversAboutLaunchMoment(action.mn);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // A custom listener receives the context, this instance and the parsed Action, so it
            // can call the public notify and dismiss methods itself.
            if (userDefinedActions != null && !userDefinedActions.isEmpty()) {
                for (LorrinoAction userDefinedAction : userDefinedActions) {
                    if (userDefinedAction != null && userDefinedAction.getName().equals(action.n)) {
                        if (momentContext != null && userDefinedAction.getClickListener() != null) {
                            userDefinedAction.getClickListener().setContext(momentContext);
                        }
                        if (userDefinedAction.getClickListener() != null) {
                            userDefinedAction.getClickListener().setMomentUtils(this);
                            userDefinedAction.getClickListener().setAction(action);
                        }
                        // Called for every matching name, so the last match's listener is the one
                        // that stays.
                        button.setOnClickListener(userDefinedAction.getClickListener());
                    }
                }
            }
        }
    }

    /**
     * The design canvas is 360 x 592 units. On a 1440 x 2368 display both factors are 4, so a
     * width of 90 gives 360 pixels. Zero stays zero.
     */
    private int[] getCalculatedSize(int widthValue, int heightValue) {
        int[] result = new int[2];
        if (widthValue != 0) {
            result[0] = (int) (displayMetrics.widthPixels /360f * widthValue);
        }
        if (heightValue != 0) {
            result[1] = (int) (displayMetrics.heightPixels /592f * heightValue);
        }
        return result;
    }

    /**
     * Uses the same 360 x 592 scaling as getCalculatedSize, applied to left and top margins.
     */
    private int[] getCalculatedCoordinates(int leftValue, int topValue) {
        int[] result = new int[2];
        if (leftValue != 0) {
            result[0] = (int) (displayMetrics.widthPixels /360f * leftValue);
        }
        if (topValue != 0) {
            result[1] = (int) (displayMetrics.heightPixels /592f * topValue);
        }
        return result;
    }

    /**
     * Any value other than the sentinel goes to Color.parseColor with a leading "#", which accepts
     * RRGGBB or AARRGGBB hex and throws IllegalArgumentException otherwise.
     */
    private int getColor(String rgbString) {
        int result = 0;
        if (TRANSPARENT_COLOR.equals(rgbString)) {
            result = Color.TRANSPARENT;
        } else {
            result = Color.parseColor("#" + rgbString);
        }
        return result;
    }

    /**
     * 24 dp in pixels: 72 at density 3.
     */
    private int getStatusBarHeight() {
        return (int) (24 * displayMetrics.density);
    }

    /**
     * Builds the whole moment, then either shows it at once or leaves that to the last image
     * callback. doIfFail runs on the UI thread for an empty name, a dialog already showing,
     * missing sub-objects or ElementsOrder, cancellation, or an exception while showing. The root
     * holds the pager, the shared element layer above it and the optional indicator on top.
     */
    @SuppressLint("UseSparseArrays")
    public void showMoment(String momentName, final Runnable doIfFail) {

        if (TextUtils.isEmpty(momentName)) {
            Log.e(TAG, "showMoment failed: moment name is empty");
            if (doIfFail != null) {
                activity.runOnUiThread(doIfFail);
            }
            return;
        }

        // Only this instance's dialog is checked, not dialogs of other instances.
        if (momentDlg != null && momentDlg.isShowing()) {
            Log.e(TAG, "Show moment: " + momentName + " failed because another " +
                    "moment is showing");
            if (doIfFail != null) {
                activity.runOnUiThread(doIfFail);
            }
            return;
        }

        // moment layout
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        lp.leftMargin = 0;
        lp.topMargin = 0;
        lp.gravity = Gravity.TOP;

        // A new pager on each call. Listeners created earlier read the field, so they act on this
        // newest pager.
        viewPager = new ViewPager(activity);
        viewPager.setHorizontalFadingEdgeEnabled(false);
        // overscroll - this is android feature for creating visual effects
        // when the user scrolling the screen is coming to an end
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

        FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(lp);

        layout.addView(viewPager);

        // Options are applied before the screens are filled, so background analytics run first.
        if (moment.subObjects != null) {
            processMomentOptions(viewPager, getSubObjectByName("MomentOptions", moment.subObjects));
        } else {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "moment.subObjects == null");
            }
        }


        List<FrameLayout> layoutForScreens = new ArrayList<>();
        FrameLayout viewToAddTransientElements = new FrameLayout(activity);
        // Reset to an empty map, so the page listener never sees the previous moment's screens.
        screens = new HashMap<>();

        if (moment.subObjects != null) {
            // process moment screens elements
            for (SubObject subObject : moment.subObjects) {
                if ("ElementsOrder".equals(subObject.name)) {
                    // Raw cast of additionalInfo. A value of another type throws
                    // ClassCastException out of showMoment.
                    ArrayList<String> elementsOrder = (ArrayList) subObject.additionalInfo;
                    if (elementsOrder != null) {
                        screens = fillScreen(moment.subObjects, viewToAddTransientElements, elementsOrder);
                        // fillScreen returns null only after seeing cancelled.
                        if (screens == null) {
                            if (doIfFail != null) {
                                activity.runOnUiThread(doIfFail);
                            }
                            return;
                        }
                        // One page per distinct screen id, and page index i shows the elements
                        // keyed i. Ids {0, 1, 2} give three pages; ids {0, 2} give two pages, and
                        // the second has no elements.
                        for (int i = 0; i < screens.keySet().size(); i++) {
                            layoutForScreens.add(new FrameLayout(activity));
                        }
                    } else {
                        if (Lorrino.DEBUG_LOG) {
                            Log.d(TAG, "additionalInfo == null");
                        }
                        if (doIfFail != null) {
                            activity.runOnUiThread(doIfFail);
                        }
                        return;
                    }
                }
            }
        } else {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "showMoment failed: moment.subObjects is null");
            }
            if (doIfFail != null) {
                activity.runOnUiThread(doIfFail);
            }
            return;
        }

        // add view pages in the viewPager
        for (FrameLayout layoutForScreen : layoutForScreens) {
            // Adding the pages as pager children makes getChildCount below equal the page count.
            viewPager.addView(layoutForScreen);
        }

        final CustomPagerAdapter adapter = new CustomPagerAdapter(layoutForScreens);
        viewPager.setAdapter(adapter);
        viewPager.setLayoutParams(lp);
        viewPager.addOnPageChangeListener(pageChangeListener);

        CirclePageIndicator circlePageIndicator = null;
        // Checks the page count, so zero pages still look up an indicator.
        if (viewPager.getChildCount() != 1) {
            // pagination is shown unless there is exactly one page
            circlePageIndicator = addIndicator(moment.subObjects);
            if (circlePageIndicator != null) {
                circlePageIndicator.setViewPager(viewPager);
                circlePageIndicator.setCurrentItem(0);
            }
        }

        // Replaces the params set inside fillScreen with the root params, so the layer covers the
        // whole dialog.
        viewToAddTransientElements.setLayoutParams(lp);
        // add the screen elements layer to the root layout
        layout.addView(viewToAddTransientElements);
        // add pagination indicator if needed
        if (circlePageIndicator != null) {
            layout.addView(circlePageIndicator);
        }

        // MomentDlg receives this map, and the root layout with its params is what it is given to
        // display.
        views.put(layout, lp);

        // Only screen 0 starts visible. From the first scroll callback on, the page listener
        // manages visibility.
        for (Integer screenKey : screens.keySet()) {
            if (screenKey != 0) {
                hideViews(screens.get(screenKey));
            }
        }

        // Set only after every element and blocking image load is done, which lets image callbacks
        // that finish from now on open the dialog.
        ready = true;
        // With images still pending, the last successful callback opens the dialog instead. A
        // failure there is reported only through onImageLoadingErrorListener, not through
        // doIfFail.
        if (imagesToLoad.isEmpty()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A cancellation between building and showing still reports failure
                        // through doIfFail.
                        if (cancelled) {
                            if (doIfFail != null) {
                                activity.runOnUiThread(doIfFail);
                            }
                            return;
                        }
                        momentDlg = new MomentDlg(activity, views);
                        momentDlg.setOnShowListener(onShowListener);
                        momentDlg.setOnDismissListener(onDismissListener);
                        momentDlg.setCanceledOnTouchOutside(false);
                        momentDlg.setCancelable(false);
                        momentDlg.show();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                        if (doIfFail != null) {
                            activity.runOnUiThread(doIfFail);
                        }
                    }
                }
            });
        }
        // Page 0 is selected explicitly once the adapter and listener are in place.
        viewPager.setCurrentItem(0);
    }

    /**
     * setChanged must precede notifyObservers, or Observable delivers nothing. The response
     * carries a message naming the moment, plus the given context.
     */
    public void notifyObserversAboutButtonClick(Map<String, Object> userContext) {
        setChanged();
        notifyObservers(new LorrinoResponse(LorrinoResponseType.RETURN_CONTEXT,
                "Return context from moment: " + moment.name, null, userContext));
    }

    /**
     * Sends CALL_GOAL_REACHED with the moment's name as its payload.
     */
    public void notifyObserversAndCallGoalReached() {
        setChanged();
        notifyObservers(new LorrinoResponse(LorrinoResponseType.CALL_GOAL_REACHED,
                null, null, moment.name));
    }

    /**
     * An empty or null name sends nothing. Otherwise EVENT carries the name.
     */
    public void notifyObserversAboutEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "eventName is empty");
            }
            return;
        }
        setChanged();
        notifyObservers(new LorrinoResponse(LorrinoResponseType.EVENT,
                null, null, eventName));
    }

    /**
     * An empty or null name sends nothing. Otherwise LAUNCH_MOMENT carries the name, and launching
     * it is left to the observers.
     */
    public void notifyObserversAboutLaunchMoment(String momentName) {
        if (TextUtils.isEmpty(momentName)) {
            if (Lorrino.DEBUG_LOG) {
                Log.d(TAG, "momentName is empty");
            }
            return;
        }
        setChanged();
        notifyObservers(new LorrinoResponse(LorrinoResponseType.LAUNCH_MOMENT,
                null, null, momentName));
    }

    /**
     * For each analytics key, every listed function string is passed to that key's block, in list
     * order. Keys without a registered block are skipped, and nothing happens when either map is
     * null or empty.
     */
    public void performThirdPartyAnalytics(Map<String, String[]> e3pa) {
        if (e3pa == null || e3pa.isEmpty() || thirdPartyAnalytics == null
                || thirdPartyAnalytics.isEmpty()) {
            return;
        }
        for (String analyticsKey : e3pa.keySet()) {
            for (String function : e3pa.get(analyticsKey)) {
                LorrinoBlock lorrinoBlock = thirdPartyAnalytics.get(analyticsKey);
                if (lorrinoBlock != null) {
                    lorrinoBlock.perform(function);
                }
            }
        }
    }

    /**
     * A no-op unless this instance's dialog is showing. The close action is set before dismiss, so
     * the dialog sees it during dismissal.
     */
    public void dismissMoment() {
        if (momentDlg != null && momentDlg.isShowing()) {
            momentDlg.setCloseAction(true);
            momentDlg.dismiss();
        }
    }

    /**
     * True only while this instance's dialog exists and is showing.
     */
    public boolean isMomentShowing() {
        return momentDlg != null && momentDlg.isShowing();
    }

    /**
     * Only stops a moment that is still being built or waiting for images. It does not close a
     * dialog that is already showing.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Called once for each failed image load, with no details. When no listener is given, the
     * constructor substitutes a no-op.
     */
    public interface OnImageLoadingErrorListener {
        void onImageLoadingError();
    }
}
