/*
 * Robolectric tests that show Lorrino moments with no server. One test goes through the SDK's
 * public calls in offline mode, and two build MomentUtils directly from JSON sub-objects. The
 * class also holds the helpers that LorrinoOnlineTest imports. resetSdk clears the SDK singletons.
 * awaitValue turns the main looper until a probe returns a value. awaitDialog uses it to probe the
 * latest dialog for a text, and findText walks a view tree to match that text. Every wait goes
 * through awaitValue, so all of them share its 200-turn bound.
 */
package com.lorrino.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrino.model.DataStorage;
import com.lorrino.model.LorrinoAction;
import com.lorrino.model.LorrinoSessionParams;
import com.lorrino.network.RestClient;
import com.lorrino.network.model.response.Moment;
import com.lorrino.network.model.response.SubObject;
import com.lorrino.provider.callback.LorrinoResponse;
import com.lorrino.provider.callback.LorrinoResponseType;
import com.lorrino.view.LorrinoOnClickListener;
import com.lorrino.view.MomentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The onboarding moment from the app's assets, driven as OnboardingActivity drives the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class LorrinoOfflineTest {

    @Test
    public void onboardingFromAssetsShowsItsTextAndReachesTheHostAction() throws Exception {
        // This test clears the singletons left by earlier tests in the same process, so
        // getInstance below builds a new SDK.
        resetSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<LorrinoResponse> responses = new ArrayList<>();
        final List<String> clicked = new ArrayList<>();

        // The observer's argument is cast to LorrinoResponse and kept in order, so the newest
        // response is always last in the list.
        Lorrino lorrino = Lorrino.getInstance(activity, "YOUR_LORRINO_APP_KEY", (o, arg) -> responses.add((LorrinoResponse) arg));
        LorrinoSessionParams params = new LorrinoSessionParams(true, activity);
        // In offline mode the onboarding moment comes from the app's assets and not over the
        // network.
        params.settings.setOfflineMode(true);
        lorrino.setSessionParams(params);
        // All three host actions are registered, but the test expects only the one behind "Start
        // browsing" to fire.
        lorrino.addActions(action("OPEN_BROWSER", clicked), action("OPEN_BROWSER_ON_MARKET", clicked),
                action("OPEN_LAGOON_ON_MARKET", clicked));
        lorrino.ready();

        Dialog dialog = awaitDialog("Welcome to Safe Browser");
        // The launch moment's display is the latest response, and its additional data is true.
        assertEquals(LorrinoResponseType.ON_LAUNCH_DISPLAYED, responses.get(responses.size() - 1).getType());
        assertEquals(true, responses.get(responses.size() - 1).getAdditionalData());

        // The click goes through the listener built by action(), which records the action's name.
        findText(dialog.getWindow().getDecorView(), "Start browsing").performClick();
        assertEquals(List.of("OPEN_BROWSER"), clicked);
        assertFalse("the action ends the moment", dialog.isShowing());
    }

    @Test
    public void anImageThatFailsToLoadWithNoErrorListenerLeavesTheAppRunning() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The image files named here cannot be loaded, and no error listener is passed.
        momentUtils(activity, "[{name: 'ElementsOrder', additionalInfo: ['0.13']}, {name: 'Image', show: [true],"
                + " frame: ['{120, 90, 120, 120}'], additionalInfo: [{mdpi: 'gone.png', hdpi: 'gone.png', xhdpi: 'gone.png', xxhdpi: 'gone.png'}]}]")
                .showMoment("Tip", null);
        int[] turns = {0};
        // The probe returns a value only on its 40th call, so this turns the looper 40 times,
        // which is 40 × 50 ms = 2 s of clock, giving the failed load time to be handled before the
        // check.
        awaitValue("40 turns of the main looper", () -> ++turns[0] == 40 ? turns : null);
        // The failed image stops the dialog from showing, and the app keeps running.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anImageWithAShortFrameAndNoErrorListenerLeavesTheRestShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The image's frame has three numbers, not four. The text element must still appear.
        momentUtils(activity, "[{name: 'ElementsOrder', additionalInfo: ['0.1', '0.13']},"
                + " {name: 'Text', show: [true], frame: ['{20, 240, 320, 40}'], additionalInfo: ['Welcome']},"
                + " {name: 'Image', show: [true], frame: ['{120, 90, 120}'], additionalInfo: [{xxhdpi: 'onboarding_welcome.png'}]}]")
                .showMoment("Tip", null);
        awaitDialog("Welcome");
    }

    /** An offline moment with these elements, built with no listeners. */
    private static MomentUtils momentUtils(Activity activity, String elements) {
        Moment moment = new Moment();
        moment.name = "Tip";
        moment.show = true;
        // The anonymous TypeToken subclass keeps the generic type List<SubObject>, so Gson builds
        // SubObject elements and not maps.
        moment.subObjects = new Gson().fromJson(elements, new TypeToken<List<SubObject>>() { }.getType());
        // The nulls leave the moment with no listeners, error listener included.
        return new MomentUtils(activity, moment, new RestClient("key", 20, 5, true, activity, false),
                null, null, null, null, null, true, null, null);
    }

    private static LorrinoAction action(final String name, final List<String> clicked) {
        return new LorrinoAction(name, new LorrinoOnClickListener() {
            @Override
            public void onClick(View view) {
                // The base listener's own click handling runs first, then the name is recorded for
                // the test to check.
                super.onClick(view);
                clicked.add(name);
            }
        });
    }

    /** Lorrino and its storage are process-wide singletons: each test starts them anew. */
    public static void resetSdk() throws ReflectiveOperationException {
        // Each class keeps its singleton in a static field named "instance". Setting it to null
        // makes the next getInstance create a new one. A renamed field makes getDeclaredField
        // throw.
        for (Class<?> singleton : new Class<?>[]{Lorrino.class, DataStorage.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Waits for a shown dialog holding this text. */
    public static Dialog awaitDialog(String text) throws InterruptedException {
        return awaitValue("dialog shows " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
        });
    }

    /**
     * Runs the main looper, moving its clock on, until the probe gives a value (10 s of clock at
     * most), and returns it; fails with "no " and what was awaited. Images load on Picasso's threads,
     * whose delayed messages wait for the clock, and server answers come on OkHttp's.
     */
    static <T> T awaitValue(String what, Supplier<T> probe) throws InterruptedException {
        // 200 turns × 50 ms gives at most 10 s of looper clock. The 25 ms real sleep on each turn
        // lets Picasso and OkHttp threads post their results.
        for (int i = 0; i < 200; i++) {
            // This moves the looper clock on and runs every message that falls due, including
            // delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = probe.get();
            // Null means "not yet", so a probe cannot report null as its answer.
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no " + what);
    }

    /**
     * The search is depth-first in child order and returns the first TextView whose text equals
     * the given string exactly. It returns null when no view matches.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
