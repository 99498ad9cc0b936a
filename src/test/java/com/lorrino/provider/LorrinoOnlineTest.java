/*
 * Robolectric tests of the Lorrino SDK talking over HTTP to a LorrinoServer started for each test,
 * which records sessions, visits, events, snapshots and definitions per app key. The server's base
 * URL goes into the lorrino.baseUrl system property, and newLorrino builds a fresh activity and
 * SDK holding the app's case, dynamic object and moment. The SDK's observer adds each response to
 * a shared list; await removes them by type, in arrival order, within awaitValue's bound. Tests
 * that need a session answered from the server call startSession first. The others call ready() or
 * showFAQ directly, some after changing the base URL.
 */
package com.lorrino.provider;

import static com.lorrino.provider.LorrinoOfflineTest.awaitDialog;
import static com.lorrino.provider.LorrinoOfflineTest.awaitValue;
import static com.lorrino.provider.LorrinoOfflineTest.findText;
import static com.lorrino.provider.LorrinoOfflineTest.resetSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.widget.EditText;
import android.widget.ListView;

import com.bratelor.safebrowser.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorrino.model.LorrinoDObjType;
import com.lorrino.model.LorrinoDynamicObject;
import com.lorrino.model.LorrinoSessionParams;
import com.lorrino.network.model.response.DataInfo;
import com.lorrino.network.model.response.GetFAQResponse;
import com.lorrino.network.model.response.SubObject;
import com.lorrino.provider.callback.LorrinoResponse;
import com.lorrino.provider.callback.LorrinoResponseType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.LorrinoServer;

/**
 * The SDK online against the stand-in server, each job once through Lorrino's public calls. The app
 * defines a case "layout" (3 states), a dynamic object "greeting" and a moment "Tip".
 */
@RunWith(RobolectricTestRunner.class)
public class LorrinoOnlineTest {

    /**
     * The server keeps its data per app under this key, so server.app(KEY) is where the SDK's
     * requests land unless a test changes the key.
     */
    private static final String KEY = "app-key";

    /**
     * The SDK callback fills this list, and newLorrino clears it each time it builds a new SDK.
     */
    private final List<LorrinoResponse> responses = new ArrayList<>();
    private LorrinoServer server;
    private Activity activity;
    private Lorrino lorrino;
    private LorrinoSessionParams params;

    @Before
    public void setUp() throws Exception {
        server = LorrinoServer.start();
        // Tests that point the SDK elsewhere overwrite this property before calling ready().
        System.setProperty("lorrino.baseUrl", server.baseUrl());
        newLorrino(null);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps this server's URL from leaking into later test classes.
        System.clearProperty("lorrino.baseUrl");
    }

    /**
     * A null intent gives a plain launch. A VIEW intent makes the activity open as if from a deep
     * link.
     */
    private void newLorrino(Intent intent) throws ReflectiveOperationException {
        // The singletons are reset first, so getInstance builds an SDK tied to this new activity.
        resetSdk();
        responses.clear();
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        lorrino = Lorrino.getInstance(activity, KEY, (o, arg) -> responses.add((LorrinoResponse) arg));
        params = new LorrinoSessionParams(false, activity);
        // The case "layout" has 3 states, so valid state indexes are 0 to 2.
        params.getData().getCases().put("layout", 3);
        params.getData().getDynamicObjects().add(new LorrinoDynamicObject("greeting", LorrinoDObjType.STRING, "Hello"));
        params.getData().getMoments().add("Tip");
        lorrino.setSessionParams(params);
    }

    /** Takes the next response of this type, waiting for it. */
    private LorrinoResponse await(LorrinoResponseType type) throws InterruptedException {
        // The first response of the type is removed, so a second await of the same type gets the
        // next one. The method returns right after the remove, which ends the loop before the
        // changed list could be iterated again.
        return awaitValue(String.valueOf(type), () -> {
            for (LorrinoResponse response : responses) {
                if (response.getType() == type) {
                    responses.remove(response);
                    return response;
                }
            }
            return null;
        });
    }

    /**
     * A first session sends the definitions; the restarted session (the app's second) is answered
     * from them. The restart waits for the first session's subsync, which shares the sync callback.
     */
    private LorrinoServer.Session startSession() throws InterruptedException {
        // The first session is expected to send the definitions and then report SESSION_RESTARTED;
        // only after that may the second session start.
        lorrino.ready();
        assertNull(await(LorrinoResponseType.SESSION_STARTED).getError());
        await(LorrinoResponseType.CASE_DEFINE);
        await(LorrinoResponseType.DYNAMIC_OBJECT_DEFINE);
        await(LorrinoResponseType.MOMENT_DEFINE);
        await(LorrinoResponseType.SESSION_RESTARTED);
        // Restarting before the subsync ends would mix the two sessions in the shared sync
        // callback.
        lorrino.restartSession();
        assertNull(await(LorrinoResponseType.SESSION_STARTED).getError());
        // Index 1 is the second session the server recorded, the one answered from the
        // definitions.
        return server.sessions().get(1);
    }

    /** One screen: a text and an OK button with this action. */
    private static List<SubObject> screen(String text, String action) {
        // Each screen lists its two elements by order, then a text and an OK button. The action
        // goes through Gson.toJson, so it reaches SubObject as a quoted JSON string and not as an
        // object.
        String json = "[{name: 'ElementsOrder', additionalInfo: ['0.1', '0.5']},"
                + "{name: 'Text', show: [true], frame: ['{20, 100, 320, 60}'], additionalInfo: ['" + text + "']},"
                + "{name: 'CTA', buttonShow: [true], frame: ['{40, 400, 280, 48}'], buttonText: ['OK'],"
                + " action: [" + new Gson().toJson(action) + "]}]";
        return new Gson().fromJson(json, new TypeToken<List<SubObject>>() { }.getType());
    }

    @Test
    public void sessionStartsAndRestartsWithTheConfiguredKeyAndEmail() throws Exception {
        // The key and email are set before ready(), so both sessions carry them.
        lorrino.setApiKey("other-key");
        lorrino.setUserEmail("parent@example.com");
        LorrinoServer.Session session = startSession();

        assertEquals(2, server.sessions().size());
        // The total of 2 is the case "layout" plus the dynamic object "greeting", both stored
        // under the new key.
        assertEquals(2, server.app("other-key").cases.size() + server.app("other-key").dynamicObjects.size());
        assertEquals("parent@example.com", session.userInfo.get("userEmail").getAsString());
        // The server answers state index 2 for "layout", which lies within the 3 states. Reading
        // it without a visit reports nothing.
        assertEquals(2, lorrino.stateIndexForCaseWithoutVisit("layout"));
    }

    @Test
    public void theOnLaunchMomentShowsWhenTheFirstExperienceCannotBeFetched() throws Exception {
        // At this base URL the first experience cannot be fetched, so the SDK falls back to the
        // onboarding moment from assets.
        System.setProperty("lorrino.baseUrl", "http://127.0.0.1:9/");
        lorrino.ready();
        awaitDialog("Welcome to Safe Browser");
        assertEquals(true, await(LorrinoResponseType.ON_LAUNCH_DISPLAYED).getAdditionalData());
    }

    @Test
    public void anHttpErrorFailsTheSessionInsteadOfLeavingItSyncing() throws Exception {
        System.setProperty("lorrino.baseUrl", server.baseUrl() + "missing/");
        lorrino.ready();
        // The 404 from the path that is not there ends the session with an error instead of
        // leaving it waiting.
        assertEquals("HTTP 404", await(LorrinoResponseType.SESSION_STARTED).getError());
        lorrino.restartSession();
        // The restart also reports an error and does not hang.
        assertNotNull(await(LorrinoResponseType.SESSION_STARTED).getError());
    }

    @Test
    public void caseStateComesFromTheServerAndVisitsAndGoalsAreReported() throws Exception {
        LorrinoServer.Session session = startSession();

        // The index is the same 2, but this call also reports a visit, which the server records
        // with the state as the string "2".
        assertEquals(2, lorrino.stateIndexForCaseWithVisit("layout"));
        assertEquals("layout", await(LorrinoResponseType.CASE_VISIT).getMessage());
        assertEquals("2", session.visits.get(0).get("state").getAsString());
        // A goal for the case is reported back by name.
        lorrino.goalReached("layout");
        assertEquals("layout", await(LorrinoResponseType.GOAL_REACH).getMessage());
    }

    @Test
    public void aServerStateBeyondTheCasesStatesIsNotReturned() throws Exception {
        startSession();
        // With only 2 states the valid indexes are 0 and 1, so the server's index 2 is out of
        // range and -1 comes back.
        params.getData().getCases().put("layout", 2);
        lorrino.setSessionParams(params);
        assertEquals(-1, lorrino.stateIndexForCaseWithoutVisit("layout"));
    }

    @Test
    public void dynamicObjectTakesTheServersValueAndVisitsAreReported() throws Exception {
        // The server holds two values for "greeting"; the tests expect the SDK to take "Hey
        // there".
        server.app(KEY).values.put("greeting", List.of("Hi", "Hey there"));
        startSession();

        // The without-visit read returns the value and reports no visit. Each of the next two
        // calls reports one visit, and each await consumes one.
        assertEquals("Hey there", lorrino.valueForDynamicObjectWithoutVisit("greeting"));
        assertEquals("Hey there", lorrino.valueForDynamicObject("greeting"));
        assertEquals("greeting", await(LorrinoResponseType.DYNAMIC_OBJECT_VISIT).getMessage());
        lorrino.visitDynamicObject("greeting");
        assertEquals("greeting", await(LorrinoResponseType.DYNAMIC_OBJECT_VISIT).getMessage());
    }

    @Test
    public void eventWithAttributesAndUserInfoReachTheServer() throws Exception {
        LorrinoServer.Session session = startSession();

        lorrino.eventWithAttributes("purchase", Map.of("item", "game"));
        assertEquals("purchase", await(LorrinoResponseType.EVENT).getMessage());
        // The attributes map reaches the server as a JSON object on the recorded event.
        assertEquals("game", session.events.get(0).getAsJsonObject("attributes").get("item").getAsString());
        // User info is shared as a map; the server keeps it per session.
        lorrino.shareUserInfo(Map.of("age", "9"));
        assertNull(await(LorrinoResponseType.SHARE_USER_INFO).getError());
        assertEquals("9", session.sharedUserInfo.get("age").getAsString());
    }

    @Test
    public void snapshotOfACaseIsUploaded() throws Exception {
        LorrinoServer.Session session = startSession();

        lorrino.takeSnapShot("layout");
        assertNull(await(LorrinoResponseType.TAKE_SNAPHOT).getError());
        assertEquals("layout", session.snapshots.get(0).get("caseName"));
        // The snapshot carries the case's current server state, 2.
        assertEquals("2", session.snapshots.get(0).get("state"));
    }

    @Test
    public void appTriggerShowsCallsAnalyticsAndEndsWithItsGoal() throws Exception {
        List<String> tracked = new ArrayList<>();
        // The SDK is given a tracker under the name "tracker"; tracked collects the event names
        // passed to it.
        lorrino.setThirdPartyAnalytics("tracker", tracked::add);
        // The OK button's action moves to the next screen and sends "tip_ok" to the tracker.
        server.app(KEY).momentElements.put("Tip", screen("Tap a star to save a page", "{n: 'NEXT_SCREEN', e3pa: {tracker: ['tip_ok']}}"));
        LorrinoServer.Session session = startSession();
        // The registered tracker reaches the server as an empty entry in the session's ec_3PA
        // attributes.
        assertEquals("", session.userInfo.getAsJsonObject("sessionAttributes").getAsJsonObject("ec_3PA").get("tracker").getAsString());

        lorrino.showAppTrigger("Tip");
        Dialog dialog = awaitDialog("Tap a star to save a page");
        assertEquals("Tip", await(LorrinoResponseType.APP_TRIGGER_DISPLAYED).getMessage());
        findText(dialog.getWindow().getDecorView(), "OK").performClick();
        // The click alone delivers the event to the tracker.
        assertEquals(List.of("tip_ok"), tracked);

        boolean[] dismissed = {false};
        // Ending with true reports the moment's goal, dismisses the dialog and runs the block
        // afterwards.
        lorrino.endAppTriggerWithCompletionAfterDismissBlock(true, () -> dismissed[0] = true);
        assertEquals("Tip", await(LorrinoResponseType.GOAL_REACH).getMessage());
        assertFalse(dialog.isShowing());
        assertEquals(true, dismissed[0]);
    }

    @Test
    public void aMomentWithNoScreenOrderIsNotShown() throws Exception {
        List<SubObject> tip = screen("Tap a star to save a page", "{n: 'CLOSE_ONBOARDING'}");
        // Removing the ElementsOrder list leaves the moment with no screen order.
        tip.get(0).additionalInfo = null;
        server.app(KEY).momentElements.put("Tip", tip);
        startSession();

        lorrino.showAppTrigger("Tip");
        // One idle pass runs anything showAppTrigger posted, and still no dialog appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMomentLaunchedFromAButtonShowsOnceAndEndsItsLauncher() throws Exception {
        // "Last" is added and the params are applied again, so the session defines it beside
        // "Tip".
        params.getData().getMoments().add("Last");
        lorrino.setSessionParams(params);
        // The Tip button launches the moment "Last".
        server.app(KEY).momentElements.put("Tip", screen("Tap a star to save a page", "{n: 'LAUNCH_MOMENT', mn: 'Last', em: true}"));
        server.app(KEY).momentElements.put("Last", screen("That was the last tip", "{n: 'CLOSE_ONBOARDING'}"));
        startSession();

        lorrino.showAppTrigger("Tip");
        Dialog tip = awaitDialog("Tap a star to save a page");
        findText(tip.getWindow().getDecorView(), "OK").performClick();
        Dialog last = awaitDialog("That was the last tip");
        assertEquals("Tip", await(LorrinoResponseType.APP_TRIGGER_DISPLAYED).getMessage());
        assertEquals("Last", await(LorrinoResponseType.APP_TRIGGER_DISPLAYED).getMessage());
        // Of every dialog shown so far, only "Last" is still showing, so launching it closed
        // "Tip".
        assertEquals(List.of(last), ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).collect(Collectors.toList()));

        // Ending the trigger closes the moment that is showing now, "Last".
        lorrino.endAppTriggerWithCompletion(false);
        assertFalse(last.isShowing());
    }

    @Test
    public void experiencesAnswerADeepLinkAFirstLaunchAndAVersionChange() throws Exception {
        // One app holds three experiences: one for a deep-link code, one for a first launch and
        // one for a version change.
        LorrinoServer.App app = server.app(KEY);
        app.experiences.put("spring", screen("Spring news", "{n: 'NEXT_SCREEN', e: 'news_seen'}"));
        app.experiences.put(LorrinoServer.FIRST_LAUNCH, screen("Hello", "{n: 'CLOSE_ONBOARDING'}"));
        app.experiences.put(LorrinoServer.WHATS_NEW, screen("What is new", "{n: 'CLOSE_ONBOARDING'}"));

        // The deep link's c parameter names the experience "spring".
        newLorrino(new Intent(Intent.ACTION_VIEW, Uri.parse("safebrowser://open?c=spring&o=mail")));
        // The deep-link experience is recorded with type 3.
        assertEquals(3, experienceType("Spring news"));
        assertNull(await(LorrinoResponseType.SESSION_STARTED).getError());
        // The OK action sends the event "news_seen", which comes back as an EVENT response.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        assertEquals("news_seen", await(LorrinoResponseType.EVENT).getMessage());

        // Emptying the SDK's preferences makes the next start count as a first launch, recorded
        // with type 1.
        prefs().edit().clear().commit();
        newLorrino(null);
        assertEquals(1, experienceType("Hello"));

        // A stored old version that differs from the app's makes the next start a version change,
        // recorded with type 4.
        prefs().edit().putString("old_app_version", "0.9").commit();
        newLorrino(null);
        assertEquals(4, experienceType("What is new"));
    }

    /** Starts the session and returns the type of the experience shown and visited. */
    private int experienceType(String text) throws Exception {
        // The dialog shows first, then the launch display and an error-free experience visit are
        // awaited.
        lorrino.ready();
        awaitDialog(text);
        assertEquals(true, await(LorrinoResponseType.ON_LAUNCH_DISPLAYED).getAdditionalData());
        assertNull(await(LorrinoResponseType.EXPERIENCE_VISIT).getError());
        List<JsonObject> visits = server.app(KEY).experienceVisits;
        // The newest visit on the server belongs to the start just made.
        return visits.get(visits.size() - 1).get("expType").getAsInt();
    }

    private static SharedPreferences prefs() {
        // These are the preferences the test edits to choose which launch experience the SDK
        // shows.
        return RuntimeEnvironment.getApplication().getSharedPreferences("lorrino", Context.MODE_PRIVATE);
    }

    @Test
    public void faqShowsSearchesOpensAnExperienceAndClosesOnRotation() throws Exception {
        // The FAQ has two entries, the second marked featured, and search is turned on.
        GetFAQResponse faq = new Gson().fromJson("{title: 'Help', showSearch: true, searchTitle: 'Questions',"
                + " email: 'help@example.com', mainColor: '1E88E5', data: ["
                + "{code: 'browse', title: 'How do I browse?', description: 'Pages', subTitle: 'Open the browser'},"
                + "{code: 'parents', title: 'What do parents see?', description: 'Rules', subTitle: 'The parental app', isFeatured: 1}]}",
                GetFAQResponse.class);
        server.app(KEY).faqs.put("help", faq);
        server.app(KEY).experiences.put("browse", screen("Tap the address bar", "{n: 'CLOSE_ONBOARDING'}"));
        server.app(KEY).experiences.put("parents", screen("Parents choose the sites", "{n: 'CLOSE_ONBOARDING'}"));

        lorrino.showFAQ("help");
        assertNull(await(LorrinoResponseType.GET_FAQ).getError());
        assertEquals(true, await(LorrinoResponseType.SHOW_FAQ).getAdditionalData());
        Dialog faqDialog = awaitDialog("How do I browse?");
        ListView list = faqDialog.findViewById(R.id.lorrino_faq_list);
        // The list shows the two entries plus one more row.
        assertEquals(1 + 2, list.getAdapter().getCount());

        ((EditText) faqDialog.findViewById(R.id.lorrino_faq_search)).setText("parental");
        // Only the second entry's subTitle, "The parental app", contains "parental", so one entry
        // plus the extra row remain.
        assertEquals(1 + 1, list.getAdapter().getCount());
        // Position 1 of the filtered list opens the experience whose code is "parents".
        list.performItemClick(null, 1, 1);
        Dialog experience = awaitDialog("Parents choose the sites");

        // Opening the experience started RotationService from the activity.
        assertEquals(RotationService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        RotationService rotationService = Robolectric.setupService(RotationService.class);
        Configuration landscape = new Configuration(rotationService.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Sending a landscape configuration to the service closes the experience and the FAQ both.
        rotationService.onConfigurationChanged(landscape);
        assertFalse(experience.isShowing());
        assertFalse(faqDialog.isShowing());
    }

    @Test
    public void anFaqRefusedInLandscapeShowsWhenAskedAgainInPortrait() throws Exception {
        server.app(KEY).faqs.put("help", new Gson().fromJson("{title: 'Help', mainColor: '1E88E5', data: ["
                + "{code: 'browse', title: 'How do I browse?', description: 'Pages', subTitle: 'Open the browser'}]}",
                GetFAQResponse.class));
        server.app(KEY).experiences.put("browse", screen("Tap the address bar", "{n: 'CLOSE_ONBOARDING'}"));
        ShadowDisplay display = shadowOf(activity.getWindowManager().getDefaultDisplay());

        // In landscape the FAQ is refused, and SHOW_FAQ carries false.
        display.setRotation(Surface.ROTATION_90);
        lorrino.showFAQ("help");
        assertEquals(false, await(LorrinoResponseType.SHOW_FAQ).getAdditionalData());
        display.setRotation(Surface.ROTATION_0);
        // The same call in portrait shows the FAQ.
        lorrino.showFAQ("help");
        awaitDialog("How do I browse?");
    }

    @Test
    public void aMomentLaunchedFromAnFaqEntrysButtonShowsOnceAndCloses() throws Exception {
        params.getData().getMoments().add("Last");
        lorrino.setSessionParams(params);
        // "Last" is served as a moment; the FAQ entry's experience launches it from its button.
        server.app(KEY).momentElements.put("Last", screen("That was the last tip", "{n: 'CLOSE_ONBOARDING'}"));
        server.app(KEY).faqs.put("help", new Gson().fromJson("{title: 'Help', mainColor: '1E88E5', data: ["
                + "{code: 'browse', title: 'How do I browse?', description: 'Pages', subTitle: 'Open the browser'}]}",
                GetFAQResponse.class));
        server.app(KEY).experiences.put("browse", screen("Tap the address bar", "{n: 'LAUNCH_MOMENT', mn: 'Last'}"));
        startSession();

        lorrino.showFAQ("help");
        Dialog faqDialog = awaitDialog("How do I browse?");
        ((ListView) faqDialog.findViewById(R.id.lorrino_faq_list)).performItemClick(null, 0, 0);
        Dialog experience = awaitDialog("Tap the address bar");
        findText(experience.getWindow().getDecorView(), "OK").performClick();
        Dialog last = awaitDialog("That was the last tip");
        findText(last.getWindow().getDecorView(), "OK").performClick();
        int[] turns = {0};
        // 40 turns of 50 ms each give 2 s of clock, in which any second showing of "Last" would
        // have appeared.
        awaitValue("40 turns of the main looper", () -> ++turns[0] == 40 ? turns : null);

        List<Dialog> opened = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> findText(dialog.getWindow().getDecorView(), "That was the last tip") != null)
                .collect(Collectors.toList());
        // Among all dialogs ever shown, exactly one held "Last" text, so the moment showed once,
        // and its OK then closed it.
        assertEquals(List.of(last), opened);
        assertFalse(last.isShowing());
    }
}
