/*
 * Runs a client session with a remote service that picks case states, dynamic object values and
 * in-app moments (dialogs), and shows those moments on the current activity. The app sets session
 * params, then ready() checks the launch intent, first launch and version change to decide whether
 * to request a first experience, and starts a sync whose reply is saved in DataStorage and drives
 * every later lookup. Once the sync succeeds the session is LIVE: stored definitions are posted, a
 * subsync follows, and the on-launch moment is shown, or deferred until the first experience reply
 * when one was requested. Every network result reaches observers as a LorrinoResponse built by the
 * private notifyObservers helper. Most public calls log and return early when the session state,
 * the synced flag or the observer count does not allow them.
 */
package com.lorrino.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.lorrino.model.DataStorage;
import com.lorrino.model.LorrinoAction;
import com.lorrino.model.LorrinoDObjType;
import com.lorrino.model.LorrinoDynamicObject;
import com.lorrino.model.LorrinoMoment;
import com.lorrino.model.LorrinoMomentType;
import com.lorrino.model.LorrinoSessionParams;
import com.lorrino.network.LorrinoApiService;
import com.lorrino.network.RestClient;
import com.lorrino.network.model.request.ActionsBody;
import com.lorrino.network.model.request.CaseBody;
import com.lorrino.network.model.request.DynamicObjectBody;
import com.lorrino.network.model.request.EventBody;
import com.lorrino.network.model.request.GetExperienceBody;
import com.lorrino.network.model.request.GetFAQBody;
import com.lorrino.network.model.request.MomentsBody;
import com.lorrino.network.model.request.ShareUserInfoBody;
import com.lorrino.network.model.request.SubsyncBody;
import com.lorrino.network.model.request.UserInfoBody;
import com.lorrino.network.model.request.VisitBody;
import com.lorrino.network.model.request.VisitExpBody;
import com.lorrino.network.model.response.Cn;
import com.lorrino.network.model.response.DataInfo;
import com.lorrino.network.model.response.DefineMomentsResponse;
import com.lorrino.network.model.response.GetExperienceResponse;
import com.lorrino.network.model.response.GetFAQResponse;
import com.lorrino.network.model.response.KnownImages;
import com.lorrino.network.model.response.Moment;
import com.lorrino.network.model.response.ServerKnownUserImages;
import com.lorrino.network.model.response.SubObject;
import com.lorrino.network.model.response.SyncRequestResponse;
import com.lorrino.provider.callback.DismissBlock;
import com.lorrino.provider.callback.LorrinoResponse;
import com.lorrino.provider.callback.LorrinoResponseType;
import com.lorrino.utils.Utils;
import com.lorrino.view.FAQUtils;
import com.lorrino.view.MomentUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton. Every result reaches the app through Observable, wrapped in an
 * LorrinoResponse. The session moves from PRESYNC to SYNC_IN_PROGRESS, then to LIVE or FAILED;
 * most calls work only in one of these states.
 */
public class Lorrino extends Observable {

    private static final String TAG = Lorrino.class.getSimpleName();
    /**
     * The singleton keeps the activity it was given, which the lint check flags; getInstance swaps
     * it through updateActivity whenever a different activity is passed in.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Lorrino instance;
    /**
     * Public and mutable; when true, the many debug-only branches log extra detail, while error
     * logs are written regardless of this flag.
     */
    public static boolean DEBUG_LOG = false;

    private Activity activity;
    private RestClient restClient;

    private DataStorage dataStorage;

    private String apiKey;
    /**
     * A moment chosen by showMomentFromAction to open once the current dialog is gone;
     * momentDismissListener shows it and clears it, and imageLoadingErrorListener clears it
     * without showing.
     */
    private LorrinoMoment momentOnAction;
    /**
     * Set true only by a successful sync reply and never set back to false in this class, so after
     * restartSession it stays true while sessionState returns to PRESYNC.
     */
    private boolean synced = false;
    private LorrinoApiService lorrinoApiService;
    /**
     * True from the moment a first-experience request is chosen until
     * showOnLaunchAfterGetFirstExperienceResponseIfNeeded runs; while true, the sync callback does
     * not show on-launch itself but sets the flag below instead.
     */
    private boolean needToWaitForGetFirstExperienceResponse = false;
    /**
     * Set by the sync callback when it had to defer on-launch; consumed and reset by
     * showOnLaunchAfterGetFirstExperienceResponseIfNeeded, which then chooses between the online
     * and the timeout path.
     */
    private boolean needToShowOnLaunchAfterGetFirstExperienceResponse = false;

    /**
     * Copied from session params and forced to true by showOnLaunchOnTimeout; when true the send
     * methods post nothing, getIndexForCase falls back to 0 and the private showAppTrigger reads
     * moments from assets.
     */
    private boolean isOfflineMode = false;
    /**
     * When true every send*ToServer method returns at once; it is also sent inverted as a string
     * in the sync body.
     */
    private boolean inProduction;
    private LorrinoSessionParams sessionParams;
    /**
     * Moves PRESYNC to SYNC_IN_PROGRESS in startSession, then to LIVE or FAILED in syncCallback;
     * restartSession puts it back to PRESYNC.
     */
    private LorrinoSessionState sessionState = LorrinoSessionState.PRESYNC;
    /**
     * Guards the four queue fields while the send methods iterate them and while define callbacks
     * remove names the server acknowledged.
     */
    private final Object lock = new Object();
    /**
     * The four queues are refilled from DataStorage by their send methods; only the case and
     * dynamic object queues have entries removed by callbacks.
     */
    private List<LorrinoMoment> momentsQueue;
    private Map<String, Integer> casesQueue;
    private List<LorrinoAction> actionsQueue;
    private Map<String, LorrinoDynamicObject> dObjectsQueue;
    /**
     * The dialog helper and the moment it shows; both are set when a moment is shown and cleared
     * by the dismiss or image-error listener, and a helper that is still showing blocks any new
     * app trigger.
     */
    private MomentUtils currentMomentUtils;
    private Moment currentMomentInProgress;
    /**
     * Non-null while an FAQ dialog exists; showFAQ refuses to start while it is set, and
     * faqDismissListener clears it.
     */
    private FAQUtils faqUtils;
    /**
     * Set by appTriggerShowListener the first time any app trigger dialog appears; from then on
     * showOnLaunch and showOnLaunchOnTimeout do nothing for the rest of the process.
     */
    private boolean isOnLaunchShownOnce = false;
    /**
     * Set when an experience is handed to a dialog; after that doCheckAfterInit no longer requests
     * a first experience for links, first launch or version change.
     */
    private boolean isExperienceShown = false;
    /**
     * Number of FAQ experiences still expected; each good experience reply subtracts one, and the
     * FAQ dialog opens when it reaches zero.
     */
    private int experiencesForFAQCounter = 0;
    private final Gson jsonMarshaller = new Gson();
    /**
     * Sent in sync, experience and experience-visit bodies; it only affects bodies built after
     * setUserEmail.
     */
    private String userEmail;

    /**
     * Read once in the constructor; compared with the current version name in doCheckAfterInit to
     * detect an update, and sent in request bodies.
     */
    private final String appOldVersion;

    /**
     * Actions registered before the session; passed to each MomentUtils and sent in experience
     * requests, null when none were added.
     */
    private List<LorrinoAction> actions;

    /**
     * Third party analytics blocks by name; the names are sent with sync and experience requests
     */
    private Map<String, LorrinoBlock> thirdPartyAnalytics;

    /**
     * Only getInstance calls this, once per process. The first observer and the old app version
     * are captured here, so later getInstance calls with another api key or observer change
     * neither.
     */
    private Lorrino(Activity activity, String apiKey, Observer observer) {
        this.activity = activity;
        this.apiKey = apiKey;
        this.addObserver(observer);
        dataStorage = DataStorage.getInstance(activity);

        // Permission checking is delegated to Utils at construction, before any session work.
        Utils.checkPermissions(activity);

        UserInfoProvider userInfoProvider = new UserInfoProvider(activity);
        appOldVersion = userInfoProvider.getOldAppVersion();
    }

    private boolean isEnableHttps;

    /**
     * Get Lorrino instance
     * If activity is not equal instance of previous activity, the activity is updated and ready() is called
     *
     * @param activity activity in which you want to attach objects (dialogs) of Lorrino
     * @param apiKey   your private Lorrino account Key
     * @param observer observer of Lorrino
     * @return Lorrino instance
     */
    public static Lorrino getInstance(Activity activity, String apiKey, Observer observer) {

        if (activity == null) {
            throw new IllegalArgumentException("activity must be not null");
        }

        if (apiKey == null) {
            throw new IllegalArgumentException("apiKey must be not null");
        }

        if (observer == null) {
            throw new IllegalArgumentException("observer must be not null");
        }

        // Double-checked locking on the volatile field builds the instance exactly once even if
        // several threads call getInstance together; the api key and observer of later calls are
        // validated but not used.
        if (instance == null) {
            synchronized (Lorrino.class) {
                if (instance == null) {
                    instance = new Lorrino(activity, apiKey, observer);
                }
            }
        } else if (!activity.equals(instance.activity)) {
            instance.updateActivity(activity);
        }

        return instance;
    }

    /**
     * Add 'LorrinoAction' if you need to connect server events to your app actions
     * Should be called only before session started
     *
     * @param actions array of 'LorrinoAction'
     */
    public void addActions(LorrinoAction... actions) {

        // Actions are sent with the sync and experience requests, so they are accepted only before
        // a session begins.
        if (sessionState != LorrinoSessionState.PRESYNC) {
            Log.e(TAG, "addActions is failed. should be added before session started");
            return;
        }

        if (actions != null && actions.length > 0) {

            if (this.actions == null) {
                this.actions = new ArrayList<>();
            }
            initDataStorageIfNeeded();

            for (int i = 0; i < actions.length; i++) {

                // Storage keeps definitions across calls, so a name it already knows ends the
                // whole loop: the remaining actions in this call are neither listed nor stored.
                if (dataStorage.isActionDefined(actions[i].getName())) {
                    Log.e(TAG, "Ignore define (" + actions[i].getName() + "). action is defined.");
                    return;
                }
                // Each action is kept both in memory, for MomentUtils and experience bodies, and
                // in storage, from which sendActionsToServer reads.
                this.actions.add(actions[i]);

                dataStorage.addAction(actions[i]);
            }
        }
    }

    /**
     * Return actions list
     *
     * @return 'LorrinoAction' list
     */
    private List<LorrinoAction> getActions() {
        return actions;
    }

    /**
     * The flag is read only when RestClient is first built, so it must be set before anything
     * calls initRestClientIfNeeded.
     */
    public void enableHTTPS() {

        if (sessionState != LorrinoSessionState.PRESYNC) {
            Log.e(TAG, "enableHTTPS failed: session is already live");
            return;
        }
        isEnableHttps = true;
    }

    /**
     * Called from getInstance when the app hands over a new activity; ready() then re-checks the
     * new activity's intent and may start a session or experience request.
     */
    private void updateActivity(Activity activity) {
        this.activity = activity;
        ready();
        // The on-launch moment shows once per process, so none shows for the new activity.
        if (isOnLaunchShownOnce) {
            notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false);
        }
    }

    /**
     * Checks whether an experience has to be requested and starts a session,
     * or shows the on-launch moment from offline when there is no connection.
     */
    public void ready() {

        if (instance == null) {
            Log.e(TAG, "Please call getInstance() first");
            return;
        }
        // A fresh provider is made per call; the first-launch answer is read here and passed on so
        // the experience choice and the experience request agree on it.
        final UserInfoProvider userInfoProvider = new UserInfoProvider(activity);
        boolean isFirstLaunch = userInfoProvider.isFirstLaunch();
        // With no connection, or in offline mode, no sync runs; showOnLaunchOnTimeout tries the
        // asset copy of OnBoarding and switches the whole session to offline mode.
        if (!isOfflineMode && Utils.hasInternetConnection(activity)) {

            doCheckAfterInit(userInfoProvider, isFirstLaunch);
            // doCheckAfterInit normally builds the client already, but startSession may return
            // early (for example without session params), so the client is ensured again before it
            // is used.
            initRestClientIfNeeded();
            restClient.fetchImageToCreateConnection();
        } else {
            showOnLaunchOnTimeout();
        }
    }

    /**
     * Cases, dynamic objects and moments can be defined by name only and then used with this name in the app
     */
    public synchronized void setSessionParams(LorrinoSessionParams sessionParams) {

        if (sessionParams == null) {
            Log.e(TAG, "setSessionParams failed: sessionParams cannot be null");
            return;
        }

        this.sessionParams = sessionParams;

        // RestClient copies the offline flag only when it is first built, so these params must be
        // set before ready() for the flag to reach it.
        isOfflineMode = sessionParams.getSettings().isOfflineMode();
        inProduction = sessionParams.getSettings().isInProduction();

        // The field can be null after restartSession cleaned storage, so it is reacquired before
        // definitions are stored.
        if (dataStorage == null) {
            dataStorage =  DataStorage.getInstance(activity);
        }

        // Cases from params are stored directly, without the at-least-two-states check and ignore
        // list that defineCase applies.
        if (sessionParams.getData().getCases() != null && !sessionParams.getData().getCases().isEmpty()) {

            for (String caseName : sessionParams.getData().getCases().keySet()) {
                dataStorage.addCase(caseName, sessionParams.getData().getCases().get(caseName));
            }
        }

        if (sessionParams.getData().getDynamicObjects() != null && !sessionParams.getData().getDynamicObjects().isEmpty()) {

            for (LorrinoDynamicObject dObj : sessionParams.getData().getDynamicObjects()) {
                dataStorage.addDynamicObject(dObj.getName(), dObj.getType(), dObj.getDefaultValue());
            }
        }

        // Each non-null moment name is stored with version "1", the IN_SESSION type and an empty
        // list; null names are skipped.
        List<String> moments = sessionParams.getData().getMoments();

        if (moments != null && !moments.isEmpty()) {
            for (String momentName : moments) {

                if (momentName != null) {
                    LorrinoMoment moment = new LorrinoMoment(momentName,
                            "1",
                            false,
                            LorrinoMomentType.IN_SESSION.getValue(),
                            new ArrayList<String>(),
                            "3"
                    );
                    dataStorage.addMoment(moment);
                }
            }
        }
        // An on-launch moment named OnBoarding is stored on every call, with the version from
        // settings; showOnLaunch, showOnLaunchOnTimeout and relaunchOnLaunch all show it under
        // this name.
        LorrinoMoment onLaunchMoment = new LorrinoMoment("OnBoarding",
                sessionParams.getSettings().getOnLaunchVersion(),
                false,
                LorrinoMomentType.ON_LAUNCH.getValue(),
                new ArrayList<String>(),
                "3"
        );
        dataStorage.addMoment(onLaunchMoment);
    }

    /**
     * Cleans up the stored data and starts a new session
     */
    public synchronized void restartSession() {

        // A reset during a sync would leave syncCallback writing into a fresh session, so the call
        // is refused until the callback has set LIVE or FAILED.
        if (sessionState == LorrinoSessionState.SYNC_IN_PROGRESS) {
            Log.e(TAG, "restartSession failed: current session state is SYNC_IN_PROGRESS");
            return;
        }

        if (apiKey == null) {
            Log.e(TAG, "restartSession failed: API key is null");
            return;
        }

        // Storage is cleaned and the field set to null; every later access reacquires it through
        // initDataStorageIfNeeded.
        if (dataStorage != null) {
            dataStorage.cleanup();
            dataStorage = null;
        }

        // Forcing PRESYNC lets startSession pass its state check whether the previous session was
        // LIVE or FAILED.
        sessionState = LorrinoSessionState.PRESYNC;
        startSession();
    }

    /**
     * Chooses at most one first-experience request, checking a link in the intent first, then
     * first launch, then a version change, and always ends by starting the session.
     */
    private void doCheckAfterInit(final UserInfoProvider userInfoProvider, boolean isFirstLaunch) {

        initDataStorageIfNeeded();

        Intent intent = activity.getIntent();
        String expCode = null;
        boolean isShowNeedExperienceRequest = false;

        // Link case: the intent URI carries a query parameter c, whose value becomes the
        // experience code; parameter o becomes the type code, and the stored experience type is 3.
        if (intent.getData() != null && intent.getData().getQueryParameter("c") != null && !isExperienceShown) {

            if (DEBUG_LOG) {
                Log.d(TAG,"SUPPORT LINK");
            }

            expCode = intent.getData().getQueryParameter("c");
            final String expTypeCode = intent.getData().getQueryParameter("o");
            isShowNeedExperienceRequest = true;

            // Clearing the data means a later ready() on the same activity, from setNewIntent or
            // updateActivity, does not treat the same link again.
            intent.setData(null);

            dataStorage.setExpCode(expCode);
            dataStorage.setExpTypeCode(expTypeCode);
            dataStorage.setExpType(3);

        } else if (isFirstLaunch && !isExperienceShown) {

            if (DEBUG_LOG) {
                Log.d(TAG,"DYNAMIC ONBOARDING");
            }
            isShowNeedExperienceRequest = true;

            // First launch without a link stores experience type 1 and sends no code.
            dataStorage.setExpType(1);
        } else if (!isExperienceShown && (TextUtils.isEmpty(appOldVersion) || userInfoProvider.getVersionName() == null
                || !userInfoProvider.getVersionName().equals(appOldVersion))) {

            if (DEBUG_LOG) {
                Log.d(TAG,"WHAT'S NEW");
            }
            isShowNeedExperienceRequest = true;
            dataStorage.setExpType(4);
        }

        // The request carries -1 as its type; the type chosen above stays in storage until the
        // reply's et replaces it, and visitExp sends whichever is stored.
        if (isShowNeedExperienceRequest) {
            getFirstExperience(userInfoProvider, expCode, -1, isFirstLaunch);
            // With this flag set, the sync callback defers on-launch until the experience callback
            // calls showOnLaunchAfterGetFirstExperienceResponseIfNeeded.
            needToWaitForGetFirstExperienceResponse = true;
        }

        startSession();
    }

    private void getFirstExperience(final UserInfoProvider userInfoProvider, String expCode, int expType, boolean isFirstLaunch) {

        // The body combines device details, the api key, versions, registered analytics names,
        // actions and the user email; when no old version is stored, the current version name is
        // sent in its place.
        GetExperienceBody getExperienceBody = new GetExperienceBody(
                "Android",
                getLorrinoVersion(),
                apiKey,
                userInfoProvider.getVersionName(),
                userInfoProvider.getDeviceBrandName(),
                userInfoProvider.getDeviceModel(),
                userInfoProvider.getResolution(),
                "Android",
                userInfoProvider.getSystemVersion(),
                userInfoProvider.getDeviceId(),
                TextUtils.isEmpty(appOldVersion) ? userInfoProvider.getVersionName() : appOldVersion,
                expCode,
                expType,
                getThirdPartyAnalyticsForGetExperience(),
                actions,
                userEmail,
                isFirstLaunch,
                userInfoProvider.isVersionChanged()
        );
        // The old version is saved only after the body above has read it.
        userInfoProvider.saveOldVersion();
        initRestClientIfNeeded();

        // The service reference is refreshed from the client on each call; when the client gives
        // none, no request is sent and the log treats that as offline mode.
        lorrinoApiService = restClient.getLorrinoApiService();

        if (lorrinoApiService != null) {
            Call<GetExperienceResponse> getExperienceRequest = lorrinoApiService.getFirstExperience(getExperienceBody);
            getExperienceRequest.enqueue(getExperienceCallback);
        } else {
            Log.d(TAG,"getExperience network call cannot be done: Lorrino® is in offline mode");
        }
    }

    /**
     * Every outcome except a thrown exception ends in
     * showOnLaunchAfterGetFirstExperienceResponseIfNeeded, either directly or as the runnable
     * handed to showExperience, so a deferred on-launch is released.
     */
    private Callback<GetExperienceResponse> getExperienceCallback = new Callback<GetExperienceResponse>() {

        @Override
        public void onFailure(Call<GetExperienceResponse> call, Throwable t) {
            showOnLaunchAfterGetFirstExperienceResponseIfNeeded();
        }

        @Override
        public void onResponse(Call<GetExperienceResponse> call, Response<GetExperienceResponse> response) {

            try {
                if (response != null && response.body() != null) {

                    GetExperienceResponse experienceResponse = response.body();

                    // A reply with e or eTitle set is treated as having no experience to show.
                    if (experienceResponse.e != null || experienceResponse.eTitle != null) {
                        showOnLaunchAfterGetFirstExperienceResponseIfNeeded();
                        return;
                    }

                    initDataStorageIfNeeded();
                    // The server's type replaces the one doCheckAfterInit stored, and the whole
                    // reply is kept for later use.
                    dataStorage.setExpType(experienceResponse.et);
                    dataStorage.setExperience(experienceResponse);

                    showExperience(experienceResponse, new Runnable() {
                        @Override
                        public void run() {
                            showOnLaunchAfterGetFirstExperienceResponseIfNeeded();
                        }
                    });
                } else {
                    // A missing body, as with HTTP error codes, is routed through onFailure so
                    // deferred on-launch is still released.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Goes through the public showAppTrigger, so it is refused in landscape, and unlike
     * showOnLaunch it ignores isOnLaunchShownOnce and the on-launch disabled setting.
     */
    public void relaunchOnLaunch() {

        if (DEBUG_LOG) {
            Log.d(TAG, "In relaunchOnLaunch");
        }
        showAppTrigger("OnBoarding");
    }

    /**
     * Gets final state for a case
     *
     * @param caseName case name
     * @return final state for a case
     */
    public synchronized int stateIndexForCaseWithoutVisit(String caseName) {

        // Each guard returns -1, the same value getIndexForCase uses for an undefined case, so
        // callers cannot tell the failure reasons apart from the value.
        if (TextUtils.isEmpty(caseName)) {
            Log.e(TAG, "stateIndexForCaseWithoutVisit failed: caseName must be not empty");
            return -1;
        }

        if (!synced) {
            Log.e(TAG, "stateIndexForCaseWithoutVisit failed: can't define states before starting a session. Use the 'startSession' first.");
            return -1;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "stateIndexForCaseWithoutVisit failed: Active session is not live");
            return -1;
        }

        // Pure lookup from stored data; nothing is sent to the server.
        return getIndexForCase(caseName);
    }

    /**
     * Gets final state for a case and notify the server about this call
     *
     * @param caseName case name
     * @return final state for a case
     */
    public synchronized int stateIndexForCaseWithVisit(final String caseName) {

        if (TextUtils.isEmpty(caseName)) {
            Log.e(TAG, "stateIndexForCaseWithVisit failed: caseName must be not empty");
            return -1;
        }

        // The visit reply reaches the app only through observers, so at least one must be
        // registered.
        if (countObservers() <= 0) {
            Log.e(TAG, "stateIndexForCaseWithVisit failed: no observers registered. Use Observable#addObserver()");
            return -1;
        }

        if (!synced) {
            Log.e(TAG, "stateIndexForCaseWithVisit failed: can't define states before starting a session. Use the 'startSession' first.");
            return -1;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "stateIndexForCaseWithVisit failed: active session is not live");
            return -1;
        }

        // The state is computed first and returned even when no visit is sent because the session
        // ID is empty or there is no service.
        int selectedState = getIndexForCase(caseName);

        initDataStorageIfNeeded();
        String sessionID = dataStorage.getSessionId();

        if (!TextUtils.isEmpty(sessionID)) {
            // The selected state travels as a string; -1 is sent as "-1" when the case has no
            // usable server state.
            VisitBody visitBody = new VisitBody(sessionID, caseName, String.valueOf(selectedState));

            if (lorrinoApiService != null) {
                Call<SyncRequestResponse> visitCaseRequest = lorrinoApiService.visitCase(visitBody);
                visitCaseRequest.enqueue(visitCaseCallback);
            } else {
                Log.d(TAG,"stateIndexForCaseWithVisit network call cannot be done: Lorrino® is in offline mode");
            }

        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "sessionId is empty");
            }
        }
        return selectedState;
    }

    /**
     * Takes snapshot at the time you're calling it
     *
     * @param caseName case name
     */
    public synchronized void takeSnapShot(final String caseName) {
        // Requires a synced, LIVE session, an observer and an activity; the name may belong to a
        // case or a dynamic object.
        if (TextUtils.isEmpty(caseName)) {
            Log.e(TAG, "takeSnapShot failed: caseName must be not empty");
            return;
        }

        if (!synced) {
            Log.e(TAG, "takeSnapShot failed: can't define states before starting a session. Use the 'startSession' first.");
            return;
        }

        if (countObservers() <= 0) {
            Log.e(TAG, "takeSnapShot failed: no observers registered. Use Observable#addObserver()");
            return;
        }

        if (activity == null) {
            Log.e(TAG, "Activity instance is null. Call getInstance first");
            return;
        }

        initDataStorageIfNeeded();
        // A name defined as both case and dynamic object is treated as a case.
        boolean isStateDefined = dataStorage.isCaseDefined(caseName);
        boolean isDynamicObjectDefined = dataStorage.isDynamicObjectDefined(caseName);
        if (!isStateDefined && !isDynamicObjectDefined) {
            Log.e(TAG, "takeSnapShot failed: can't call 'takeSnapShot' before define. Use the 'defineCase' first." + caseName);
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "Can't update server about 'takeSnapShot' without a sessionID. It looks like the 'startSession' call is not yet completed. " + caseName);
            return;
        }

        // A case contributes its index from getIndexForCase; a dynamic object contributes element
        // 0 of its server list, or null when there is none.
        String selectedState = isStateDefined ? String.valueOf(getIndexForCase(caseName)) : getIndexFordynamicObject(caseName);
        // Utils.takeScreenshot is used as returning a file or null; a null file sends nothing and
        // reports nothing.
        File file = Utils.takeScreenshot(activity);

        if (file != null) {
            if (lorrinoApiService != null) {
                // The upload is multipart: the image, then session ID, name, state and a flag that
                // is always YES; a missing session ID is sent as the text "null".
                RequestBody reqImage = RequestBody.create(MediaType.parse("image/*"), file);
                String sessionID = dataStorage.getSessionId();
                RequestBody reqSessionID = RequestBody.create(MediaType.parse("text/plain"), sessionID != null ? sessionID : "null");
                RequestBody reqCase = RequestBody.create(MediaType.parse("text/plain"), caseName);
                RequestBody reqState = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(selectedState));
                RequestBody reqFlag = RequestBody.create(MediaType.parse("text/plain"), "YES");

                Call<SyncRequestResponse> takeSnapshotCall = lorrinoApiService.takeSnapShot(
                        reqImage,
                        reqSessionID,
                        reqCase,
                        reqState,
                        reqFlag
                );

                takeSnapshotCall.enqueue(takeSnaphotCallback);
            } else {
                Log.d(TAG,"takeSnapShot network call cannot be done: Lorrino® is in offline mode");
            }
        }
    }

    /**
     * Gets final value for an object
     *
     * @param dObjName dynamic object name
     * @return final dynamic object
     */
    public synchronized Object valueForDynamicObjectWithoutVisit(String dObjName) {

        // Unlike valueForDynamicObject, this needs neither an observer nor a LIVE session; a sync
        // reply saved earlier is enough.
        if (TextUtils.isEmpty(dObjName)) {
            Log.e(TAG, "valueForDynamicObjectWithoutVisit failed: name must be not empty");
            return null;
        }

        if (!synced) {
            Log.e(TAG, "valueForDynamicObjectWithoutVisit failed: can't define values before starting a session. Use the 'startSession' first.");
            return null;
        }

        initDataStorageIfNeeded();
        if (!dataStorage.isDynamicObjectDefined(dObjName)) {
            Log.e(TAG, "valueForDynamicObjectWithoutVisit failed: dynamic object is not defined");
            return null;
        }

        // The object is looked up by name in the stored map; isDynamicObjectDefined has just
        // confirmed that storage knows the name.
        Map<String, LorrinoDynamicObject> dObjects = dataStorage.retrieveDynamicObjects();

        if (dObjects != null) {
            LorrinoDynamicObject dObject = dObjects.get(dObjName);
            // The default value is the starting point; the server's pick replaces it only when one
            // is present.
            Object selectedObject = dObject.getDefaultValue();

            SyncRequestResponse syncResponse = dataStorage.retrieveSyncResponse();

            if (syncResponse != null) {
                if (syncResponse.selectedValuePerDObj != null) {
                    // The server list for an object holds element 0, which visits report through
                    // getIndexFordynamicObject, and element 1, the value returned here; a list
                    // shorter than two keeps the default.
                    List<Object> objectValues = syncResponse.selectedValuePerDObj.get(dObjName);

                    if (objectValues != null) {
                        try {
                            Object objectToShow = objectValues.get(1);

                            if (objectToShow != null) {
                                selectedObject = objectToShow;
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.d(TAG, e.getMessage(), e);
                        }
                    }
                    // Conversion runs whenever the reply carries the per-object map, even when the
                    // default was kept, so the default also goes through Utils.convertToDOType;
                    // with no map the raw default is returned.
                    selectedObject = Utils.convertToDOType(dObject, selectedObject);
                }
            }
            return selectedObject;
        }

        return null;
    }

    /**
     * Gets final value for an object and notify the server about this call
     *
     * @param dObjName dynamic object name
     * @return final dynamic object value
     */
    public synchronized Object valueForDynamicObject(String dObjName) {

        // Logged on every call, whatever the outcome.
        Log.d(TAG, "Be aware of autoboxing for defaultValue. If you defined value is of primitive type you will get it's object representation back");

        if (TextUtils.isEmpty(dObjName)) {
            Log.e(TAG, "valueForDynamicObject is failed. name must be not empty");
            return null;
        }

        if (countObservers() <= 0) {
            Log.e(TAG, "valueForDynamicObject failed: no observers registered. Use Observable#addObserver()");
            return null;
        }

        if (!synced) {
            Log.e(TAG, "valueForDynamicObject failed: can't define values before starting a session. Use the 'startSession' first.");
            return null;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "valueForDynamicObject failed: active session is not live");
            return null;
        }

        initDataStorageIfNeeded();
        if (!dataStorage.isDynamicObjectDefined(dObjName)) {
            Log.e(TAG, "valueForDynamicObject failed: dynamic object is not defined");
            return null;
        }

        Object selectedObject = null;

        Map<String, LorrinoDynamicObject> dObjects = dataStorage.retrieveDynamicObjects();

        if (dObjects != null) {
            LorrinoDynamicObject dObject = dObjects.get(dObjName);

            if (dObject != null) {
                // The visit is enqueued before the value is resolved, and only when the object was
                // found; the value itself follows the same element-1 rule as the variant without
                // visit.
                visitDynamicObject(dObject);
                selectedObject = dObject.getDefaultValue();
            }
            SyncRequestResponse syncResponse = dataStorage.retrieveSyncResponse();

            if (syncResponse != null) {
                if (syncResponse.selectedValuePerDObj != null) {

                    List<Object> objectValues = syncResponse.selectedValuePerDObj.get(dObjName);

                    if (objectValues != null) {
                        try {
                            Object objectToShow = objectValues.get(1);

                            if (objectToShow != null) {
                                selectedObject = objectToShow;
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.d(TAG, e.getMessage(), e);
                        }
                    }
                    // Conversion is skipped when the object is missing from the map; the raw
                    // server value, or null, is then returned.
                    if (dObject != null) {
                        selectedObject = Utils.convertToDOType(dObject, selectedObject);
                    }
                }
            }
        }

        return selectedObject;
    }

    /**
     * Show moment was defined in Lorrino Web Console. If there is no network, shows OnBoarding from assets
     *
     * @param momentName moment name
     */
    public void showAppTrigger(String momentName) {

        if (TextUtils.isEmpty(momentName)) {
            Log.e(TAG, "showAppTrigger failed: moment name is empty");
            return;
        }

        // Rotations of 90 and 270 degrees count as landscape and are refused; 0 and 180 pass.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            Log.e(TAG, "showAppTrigger failed: device is in landscape mode.");
            return;
        }
        // A null context makes the private overload keep the moment's own context from the server.
        showAppTrigger(momentName, null);
    }

    /**
     * Unlike showAppTrigger(String), this checks neither for an empty name nor for landscape
     * rotation; a non-null context replaces the moment's context before it is shown.
     */
    public void showAppTriggerWithContext(String momentName, Map<String, Object> context) {
        showAppTrigger(momentName, context);
    }

    /**
     * Dismiss the moment in progress, log 'goalReached' to the server and perform a given block
     * Best practice is to dismiss the moment programmatically, this way we get the moment dismiss reason
     */
    public void endAppTriggerWithCompletionAfterDismissBlock(boolean isGoalReached, final DismissBlock dismissBlock) {

        // The goal is logged first, since the dismiss listener clears currentMomentInProgress and
        // the moment name would then be gone.
        if (isGoalReached) {
            if (currentMomentInProgress != null && currentMomentInProgress.name != null) {
                goalReachedForAppTrigger(currentMomentInProgress.name);
            }
        }

        if (currentMomentUtils != null && currentMomentUtils.isMomentShowing()) {
            currentMomentUtils.dismissMoment();

            // The block runs right after dismissMoment returns and only when a moment was showing;
            // with no moment showing it is never run.
            if (dismissBlock != null) {
                dismissBlock.perform();
            }
        } else {
            Log.e(TAG, "endAppTriggerWithCompletion failed: no moment is currently displayed." +
                    "Please use Lorrino@showAppTrigger first");
        }


    }

    /**
     * Dismiss the moment in progress and log 'goalReached' to the server
     * Best practice is to dismiss the moment programmatically, this way we get the moment dismiss reason
     */
    public void endAppTriggerWithCompletion(boolean isGoalReached) {
        endAppTriggerWithCompletionAfterDismissBlock(isGoalReached, null);
    }

    /**
     * Change existing (or define new) case state
     *
     * @param caseName          case name
     * @param numberOfCaseState number of case state
     */
    private void defineCase(String caseName, int numberOfCaseState) {

        if (TextUtils.isEmpty(caseName)) {
            Log.e(TAG, "defineCase failed: caseName cannot be empty");
            return;
        }

        // A case needs at least two states to select between; fewer is refused.
        if (numberOfCaseState < 2) {
            Log.e(TAG, "defineCase failed: define a case with less than 2 states is pointless");
            return;
        }

        // Cases are posted right after the sync, so a definition after the first sync would never
        // reach the server.
        if (synced) {
            Log.e(TAG, "defineCase failed: can't define case after starting a session.");
            return;
        }

        if (DEBUG_LOG) {
            Log.d(TAG, "in defineCase with name: " + caseName);
        }
        initDataStorageIfNeeded();
        int oldNumberOfStates = dataStorage.getNumberOfStatesForCase(caseName);
        // && binds before ||, so the case goes on the ignore list when storage had it with a
        // different count, or always in offline mode; it is stored with the new count either way.
        // Example: stored 3, now 4 → ignored and stored as 4, and getIndexForCase then falls back
        // to 0; not stored yet (-1) and online → just stored.
        if (oldNumberOfStates != -1 && oldNumberOfStates != numberOfCaseState || isOfflineMode) {
            dataStorage.addIgnoredCase(caseName, numberOfCaseState);
            Log.e(TAG, "defineCase ignore." + caseName + "case redefined with different number of states and will be ignored in this session.");
        }
        dataStorage.addCase(caseName, numberOfCaseState);
    }

    /**
     * Change existing (or define new) value for object
     *
     * @param dObjName     object name
     * @param dObjType     object type
     * @param defaultValue object default or initial value
     */
    private synchronized void defineDynamicObject(String dObjName, LorrinoDObjType dObjType, Object defaultValue) {

        if (TextUtils.isEmpty(dObjName)) {
            Log.e(TAG, "defineDynamicObject failed: dObjName must be not empty");
            return;
        }

        if (dObjType == null || dObjType == LorrinoDObjType.NONE) {
            Log.e(TAG, "defineDynamicObject failed: define a dynamic object without type is pointless");
            return;
        }

        if (defaultValue == null) {
            Log.e(TAG, "defineDynamicObject failed: can't Define a dynamic object without default value.");
            return;
        }

        // Utils decides whether the default fits the declared type; a mismatch is refused before
        // any storage access.
        if (!Utils.isValueMatchDObjType(defaultValue, dObjType)) {
            Log.e(TAG, "defineDynamicObject failed: " + dObjName + ") Default value not matching type.");
            return;
        }

        if (countObservers() <= 0) {
            Log.e(TAG, "defineDynamicObject failed: " + dObjName + ") No observers registered. Use Observable#addObserver().");
            return;
        }

        // Only LIVE blocks a definition; PRESYNC, SYNC_IN_PROGRESS and FAILED all accept one.
        if (sessionState == LorrinoSessionState.LIVE) {
            Log.e(TAG, "Define dynamic object failed: (" + dObjName + "). Can't define dynamic object after starting a session. Use the 'startSession' first.");
            return;
        }

        initDataStorageIfNeeded();
        // The first definition of a name wins; defining it again with another type or default is
        // ignored.
        if (dataStorage.isDynamicObjectDefined(dObjName)) {
            Log.e(TAG, "defineDynamicObject: ignore define (" + dObjName + "). dynamic object is defined.");
            return;
        }

        dataStorage.addDynamicObject(dObjName, dObjType, defaultValue);
    }

    /**
     * Starts the sync once all preconditions hold; the reply is handled by syncCallback, which
     * makes the session LIVE or FAILED.
     */
    private synchronized void startSession() {
        String appName = Utils.getAppName(activity);

        if (TextUtils.isEmpty(apiKey)) {
            Log.e(TAG, "startSession failed: apiKey cannot be empty. Use Lorrino#setApiKey(String) method.");
            return;
        }

        if (TextUtils.isEmpty(appName)) {
            Log.e(TAG, "startSession failed: appName cannot be empty");
            return;
        }

        if (countObservers() <= 0) {
            Log.e(TAG, "startSession failed: no observers registered. Use Observable#addObserver()");
            return;
        }

        // Only PRESYNC may start, so a second call during or after a sync is refused;
        // restartSession resets the state to allow a new start.
        if (sessionState != LorrinoSessionState.PRESYNC) {
            Log.e(TAG, "startSession failed: active session is already in progress");
            return;
        }

        if (activity == null) {
            Log.e(TAG, "Activity instance is null. Call getInstance first");
            return;
        }

        // Without session params nothing happens and the state stays PRESYNC, so setSessionParams
        // must be called before ready().
        if (sessionParams == null) {
            Log.d(TAG, "startSession failed: sessionParams are not set");
            return;
        }

        if (dataStorage == null) {
            dataStorage = DataStorage.getInstance(activity);
        }

        initRestClientIfNeeded();

        lorrinoApiService = restClient.getLorrinoApiService();

        // The state moves to SYNC_IN_PROGRESS only when a request is really sent; without a
        // service it stays PRESYNC and showOnLaunch is tried instead.
        if (lorrinoApiService != null) {
            // populateUserInfoBody runs before the state change and also saves the old app
            // version.
            Call<SyncRequestResponse> syncRequest = lorrinoApiService.sync(populateUserInfoBody(appName));
            sessionState = LorrinoSessionState.SYNC_IN_PROGRESS;
            syncRequest.enqueue(syncCallback);
        } else {
            Log.d(TAG, "startSession network call cannot be done: Lorrino® is in offline mode. OnBoarding will be shown from offline.");
            showOnLaunch();
        }
    }

    /**
     * Affects only bodies built later; a RestClient already built keeps the key it was created
     * with, and startSession refuses an empty key.
     */
    public void setApiKey(String apiKey) {
        if (apiKey == null) {
            Log.e(TAG, "apiKey must be not null");
        } else {
            this.apiKey = apiKey;
        }
    }

    /**
     * Sync call. Call this for the purpose of re-syncing the session.
     */
    private synchronized void subSync() {

        // Shares syncCallback with startSession; since the state is already LIVE, a good reply
        // only saves the new response, re-sends app-trigger flags and reports SESSION_RESTARTED,
        // while a failure sets FAILED and reports SESSION_STARTED.
        if (countObservers() <= 0) {
            Log.e(TAG, "subSync failed: no observers registered. Use Observable#addObserver()");
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "subSync failed: session is not active");
            return;
        }

        if (lorrinoApiService != null) {
            initDataStorageIfNeeded();
            String sessionID = dataStorage.getSessionId();

            if (!TextUtils.isEmpty(sessionID)) {
                Call<SyncRequestResponse> subSyncRequest = lorrinoApiService.subSync(new SubsyncBody(sessionID));
                subSyncRequest.enqueue(syncCallback);
            } else {
                if (DEBUG_LOG) {
                    Log.d(TAG, "sessionId is empty");
                }
            }
        } else {
            Log.d(TAG,"subSync network call cannot be done: Lorrino® is in offline mode");
        }
    }

    /**
     * Register a goal for an app trigger.
     *
     * @param momentName moment name
     */
    public synchronized void goalReachedForAppTrigger(String momentName) {

        // Needs the moment to be defined in storage and the session LIVE; the index sent is the
        // one the sync reply lists for that moment name.
        if (TextUtils.isEmpty(momentName)) {
            Log.e(TAG, "goalReachedForAppTrigger failed: caseName must be not empty");
            return;
        }

        if (!synced) {
            Log.e(TAG, "goalReachedForAppTrigger failed: can't reach goal before starting a session. Use the 'startSession' first.");
            return;
        }

        if (countObservers() <= 0) {
            Log.e(TAG, "goalReachedForAppTrigger failed: no observers registered. Use Observable#addObserver()");
            return;
        }

        initDataStorageIfNeeded();
        boolean isMomentDefined = dataStorage.isMomentDefined(momentName);

        if (!isMomentDefined) {
            Log.e(TAG, "goalReachedForAppTrigger failed: can't call 'goalReached' before define. Use the 'define' methods first." + momentName);
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "goalReachedForAppTrigger: can't update servert about 'Goal Reached' without a sessionID. It looks like the 'startSession' call is not yet completed. " + momentName);
            return;
        }

        // getIndexForMoment gives null when the sync reply does not list the moment, and the visit
        // then carries a null index.
        String selectedState = getIndexForMoment(momentName);
        String sessionId = dataStorage.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            VisitBody visitBody = new VisitBody(sessionId, momentName, selectedState);

            if (lorrinoApiService != null) {
                final Call<SyncRequestResponse> logGoalReachedRequest = lorrinoApiService.goalReached(visitBody);
                logGoalReachedRequest.enqueue(goalReachedCallback);
            } else {
                Log.d(TAG,"goalReachedForAppTrigger network call cannot be done: Lorrino® is in offline mode");
            }
        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "sessionId is empty");
            }
        }
    }

    /**
     * Register a goal for case.
     *
     * @param caseName case name
     */
    public synchronized void goalReached(String caseName) {

        // Accepts a case or a dynamic object name, using the same choice of selected value as
        // takeSnapShot.
        if (TextUtils.isEmpty(caseName)) {
            Log.e(TAG, "goalReached failed: caseName must be not empty");
            return;
        }

        if (!synced) {
            Log.e(TAG, "goalReached failed: can't reach goal before starting a session. Use the 'startSession' first.");
            return;
        }

        if (countObservers() <= 0) {
            Log.e(TAG, "goalReached failed: no observers registered. Use Observable#addObserver()");
            return;
        }

        initDataStorageIfNeeded();
        boolean isStateDefined = dataStorage.isCaseDefined(caseName);
        boolean isDynamicObjectDefined = dataStorage.isDynamicObjectDefined(caseName);
        if (!isStateDefined && !isDynamicObjectDefined) {
            Log.e(TAG, "goalReached failed: can't call 'goalReached' before define. Use the 'define' methods first." + caseName);
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "goalReached failed: can't update servert about 'Goal Reached' without a sessionID. It looks like the 'startSession' call is not yet completed. " + caseName);
            return;
        }

        // A case contributes its index as a string; a dynamic object its element-0 server value,
        // or null.
        String selectedState = isStateDefined ? String.valueOf(getIndexForCase(caseName)) : getIndexFordynamicObject(caseName);

        String sessionId =  dataStorage.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            VisitBody visitBody = new VisitBody(sessionId, caseName, selectedState);

            if (lorrinoApiService != null) {
                final Call<SyncRequestResponse> logGoalReachedRequest = lorrinoApiService.goalReached(visitBody);
                logGoalReachedRequest.enqueue(goalReachedCallback);
            } else {
                Log.d(TAG,"goalReached network call cannot be done: Lorrino® is in offline mode");
            }
        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "sessionId is empty");
            }
        }
    }

    /**
     * Like goalReached but for cases only; a dynamic object name fails the isCaseDefined check.
     */
    public synchronized void visitCase(String caseName) {

        if (TextUtils.isEmpty(caseName)) {
            Log.e(TAG, "visitCase failed: caseName must be not empty");
            return;
        }

        if (countObservers() <= 0) {
            Log.e(TAG, "visitCase failed: no observers registered. Use Observable#addObserver()");
            return;
        }

        if (!synced) {
            Log.e(TAG, "visitCase failed: can't visit before starting a session. Use the 'startSession' first.");
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "visitCase failed: active session is not live");
            return;
        }

        initDataStorageIfNeeded();
        if (!dataStorage.isCaseDefined(caseName)) {
            Log.e(TAG, "visitCase failed: can't call 'visitCase' before define. Use the 'defineCase' first." + caseName);
            return;
        }

        // The index is converted to a string for VisitBody, so an undefined or unmatched case
        // sends "-1".
        String selectedState = String.valueOf(getIndexForCase(caseName));
        String sessionID = dataStorage.getSessionId();

        if (!TextUtils.isEmpty(sessionID)) {
            VisitBody visitBody = new VisitBody(sessionID, caseName, selectedState);

            if (lorrinoApiService != null) {
                Call<SyncRequestResponse> visitCaseRequest = lorrinoApiService.visitCase(visitBody);
                visitCaseRequest.enqueue(visitCaseCallback);
            } else {
                Log.d(TAG,"visitCase network call cannot be done: Lorrino® is in offline mode");
            }
        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "sessionId is empty");
            }
        }
    }

    /**
     * Visit dynamic object. Server will get notification about this event.
     *
     * @param dObjectName dynamic object name
     */
    public synchronized void visitDynamicObject(String dObjectName) {
        // Checks the session, then hands the stored object to the private overload, which sends
        // through the visitCase endpoint with visitDynamicObjectCallback.
        if (countObservers() <= 0) {
            Log.e(TAG, "visitDynamicObject failed: no observers registered. Use Observable#addObserver()");
            return;
        }

        if (!synced) {
            Log.e(TAG, "visitDynamicObject failed: Use the 'startSession' first.");
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "visitDynamicObject failed: active session is not live");
            return;
        }

        initDataStorageIfNeeded();

        if (!dataStorage.isDynamicObjectDefined(dObjectName)) {
            Log.e(TAG, "visitDynamicObject failed: dynamic object is not defined");
            return;
        }

        Map<String, LorrinoDynamicObject> dObjects = dataStorage.retrieveDynamicObjects();

        if (dObjects == null) {
            Log.e(TAG, "dObjects==null");
            return;
        }

        LorrinoDynamicObject dObject = dObjects.get(dObjectName);

        if (dObject != null) {
            visitDynamicObject(dObject);
        }
    }

    /**
     * Shares user info attributes with the server. Should be called only after session is live.
     */
    public void shareUserInfo(Map attributes) {
        if (DEBUG_LOG) {
            Log.d(TAG, "In shareUserInfo()");
        }
        // Unlike the visit calls, only a LIVE session is required here; neither synced nor the
        // observer count is checked.
        if (attributes == null || attributes.isEmpty()) {
            Log.e(TAG, "shareUserInfo failed: userInfo is null or empty");
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "shareUserInfo failed: cannot make this call without a sessionID.Please call startSesssion first");
            return;
        }
        initDataStorageIfNeeded();
        String sessionID = dataStorage.getSessionId();
        if (!TextUtils.isEmpty(sessionID)) {
            ShareUserInfoBody shareUserInfoBody = new ShareUserInfoBody(sessionID, attributes);

            if (lorrinoApiService != null) {
                Call<SyncRequestResponse> shareUserInfoRequest = lorrinoApiService.shareUserInfo(shareUserInfoBody);
                // shareUserInfoCallback stores the reply as the new sync response, so shared
                // attributes can change which moments show.
                shareUserInfoRequest.enqueue(shareUserInfoCallback);
            } else {
                Log.d(TAG,"shareUserInfo network call cannot be done: Lorrino® is in offline mode");
            }
        } else if (DEBUG_LOG) {
            Log.d(TAG, "sessionId is empty");
        }
    }

    /**
     * Forwards with null attributes; the FAQ and moment observers use it for button events.
     */
    public void event(String eventName) {
        if (DEBUG_LOG) {
            Log.d(TAG, "In event()");
        }
        eventWithAttributes(eventName , null);
    }

    /**
     * Applying any event to Lorrino platform that you need
     *
     * @param eventName Event name will be created in the web console, use free text
     * @param attributes Event attributes
     */
    public void eventWithAttributes(String eventName, Map attributes) {
        // Attributes only decide whether a debug line is logged; null or empty maps are still
        // passed on to EventBody as given.
        if (attributes != null && attributes.size() > 0) {
            if (DEBUG_LOG) {
                Log.d(TAG, "In eventWithAttributes()");
            }
        }

        if (TextUtils.isEmpty(eventName)) {
            Log.e(TAG, "eventWithAttributes failed: event name is null or empty");
            return;
        }

        if (sessionState != LorrinoSessionState.LIVE) {
            Log.e(TAG, "eventWithAttributes failed: cannot make this call without a sessionID.Please call startSesssion first");
            return;
        }
        initDataStorageIfNeeded();
        String sessionID = dataStorage.getSessionId();
        if (!TextUtils.isEmpty(sessionID)) {

            EventBody eventBody = new EventBody(sessionID, eventName, attributes);

            if (lorrinoApiService != null) {
                Call<SyncRequestResponse> eventRequest = lorrinoApiService.event(eventBody);
                // eventCallback saves the reply as the new sync response and re-sends app-trigger
                // flags before reporting the event name.
                eventRequest.enqueue(eventCallback);
            } else {
                Log.d(TAG,"eventWithAttributes network call cannot be done: Lorrino® is in offline mode");
            }
        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "sessionId is empty");
            }
        }
    }

    /**
     * Set third party analytics for tracking
     *
     * @param name Analytics name
     * @param lorrinoBlock Lorrino block
     */
    public void setThirdPartyAnalytics(String name, LorrinoBlock lorrinoBlock) {

        if (TextUtils.isEmpty(name)) {
            Log.e(TAG, "setThirdPartyAnalytics is failed. name must be not empty");
            return;
        }

        if (lorrinoBlock == null) {
            Log.e(TAG, "setThirdPartyAnalytics is failed. lorrinoBlock must be not null");
            return;
        }

        // Analytics names go into the sync body and experience requests, so they must be set
        // before a session begins.
        if (sessionState != LorrinoSessionState.PRESYNC) {
            Log.e(TAG, "setThirdPartyAnalytics is failed. should be set before session started");
            return;
        }
        if (thirdPartyAnalytics == null) {
            thirdPartyAnalytics = new HashMap<>();
        }
        // A repeated name replaces the earlier block; names go to experience requests as a list
        // and to the sync as the session attribute ec_3PA.
        thirdPartyAnalytics.put(name, lorrinoBlock);
    }

    /**
     * Returns the map itself, or null when none was set; each MomentUtils receives it.
     */
    private Map<String, LorrinoBlock> getThirdPartyAnalytics() {
        return thirdPartyAnalytics;
    }

    /**
     * Empty input keeps the previous email; the value is read when bodies are built, so it applies
     * only to requests built afterward.
     */
    public void setUserEmail(String email) {
        if (email == null || email.isEmpty()) {
            Log.e(TAG, "setUserEmail failed: userEmail is null or empty");
            return;
        }
        userEmail = email;
    }

    /**
     * Works in two phases: the FAQ request returns experience codes, then one experience request
     * goes out per code, and the dialog opens only after each requested experience has come back
     * without error.
     */
    public void showFAQ(String faqCode) {
        if (TextUtils.isEmpty(faqCode)) {
            Log.e(TAG, "showFAQ failed: faqCode is null or empty");
            return;
        }
        // Only one FAQ at a time: faqUtils stays set from the moment the dialog is built until it
        // is dismissed.
        if (faqUtils !=null) {
            Log.e(TAG, "showFAQ failed: current FAQ is showing");
            return;
        }
        final UserInfoProvider userInfoProvider = new UserInfoProvider(activity);

        GetFAQBody getFAQBody = new GetFAQBody(
                "Android",
                getLorrinoVersion(),
                apiKey,
                userInfoProvider.getVersionName(),
                userInfoProvider.getDeviceBrandName(),
                userInfoProvider.getDeviceModel(),
                userInfoProvider.getResolution(),
                "Android",
                userInfoProvider.getSystemVersion(),
                userInfoProvider.getDeviceId(),
                appOldVersion == null ? userInfoProvider.getVersionName() : appOldVersion,
                faqCode
        );
        userInfoProvider.saveOldVersion();
        initRestClientIfNeeded();

        lorrinoApiService = restClient.getLorrinoApiService();

        if (lorrinoApiService != null) {
            Call<GetFAQResponse> getFAQRequest = lorrinoApiService.getFAQ(getFAQBody);
            getFAQRequest.enqueue(getFAQCallback);
        } else {
            Log.d(TAG,"getExperience network call cannot be done: Lorrino® is in offline mode");
        }
    }

    /**
     * A good reply reports success and starts the experience requests; a missing body reports
     * failure with a fixed message; an exception is only logged.
     */
    private Callback<GetFAQResponse> getFAQCallback = new Callback<GetFAQResponse>() {
        @Override
        public void onFailure(Call<GetFAQResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.GET_FAQ, "Get FAQ failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<GetFAQResponse> call, Response<GetFAQResponse> response) {
            try {
                if (response != null && response.body() != null) {
                    // Success is reported as soon as the FAQ list arrives, before any of its
                    // experiences are fetched.
                    notifyObservers(LorrinoResponseType.GET_FAQ, "Get FAQ success", null, null);
                    GetFAQResponse getFAQResponse = response.body();

                    initDataStorageIfNeeded();
                    dataStorage.setFAQResponse(getFAQResponse);

                    if (getFAQResponse.data != null) {
                        // The counter is set to the full list size before the loop sends its
                        // requests. Example: three codes → counter 3; each good experience reply
                        // subtracts one, and the third opens the dialog.
                        experiencesForFAQCounter = getFAQResponse.data.size();
                        for (DataInfo dataInfo : getFAQResponse.data) {
                            if (dataInfo != null) {
                                UserInfoProvider userInfoProvider = new UserInfoProvider(activity);
                                // Each code gets its own provider and an experience request with
                                // type -1.
                                getExperienceForFAQ(userInfoProvider, dataInfo.code, -1);
                            }
                        }
                    }
                } else {
                    notifyObservers(LorrinoResponseType.GET_FAQ, "Get FAQ failure", "Failed to get FAQ - please check" +
                            "your code", null);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Same body as getFirstExperience but with first launch always false and the getExperience
     * endpoint; replies go to getExperienceForFAQCallback.
     */
    private void getExperienceForFAQ(final UserInfoProvider userInfoProvider, String expCode, int expType) {

        GetExperienceBody getExperienceBody = new GetExperienceBody(
                "Android",
                getLorrinoVersion(),
                apiKey,
                userInfoProvider.getVersionName(),
                userInfoProvider.getDeviceBrandName(),
                userInfoProvider.getDeviceModel(),
                userInfoProvider.getResolution(),
                "Android",
                userInfoProvider.getSystemVersion(),
                userInfoProvider.getDeviceId(),
                appOldVersion == null ? userInfoProvider.getVersionName() : appOldVersion,
                expCode,
                expType,
                getThirdPartyAnalyticsForGetExperience(),
                actions,
                userEmail,
                false,
                userInfoProvider.isVersionChanged()
        );
        userInfoProvider.saveOldVersion();
        initRestClientIfNeeded();

        lorrinoApiService = restClient.getLorrinoApiService();

        if (lorrinoApiService != null) {
            Call<GetExperienceResponse> getExperienceRequest = lorrinoApiService.getExperience(getExperienceBody);
            getExperienceRequest.enqueue(getExperienceForFAQCallback);
        } else {
            Log.d(TAG,"getExperience network call cannot be done: Lorrino® is in offline mode");
        }
    }

    /**
     * Collects FAQ experiences one by one and opens the FAQ dialog when the last expected one
     * arrives.
     */
    private Callback<GetExperienceResponse> getExperienceForFAQCallback = new Callback<GetExperienceResponse>() {

        @Override
        public void onFailure(Call<GetExperienceResponse> call, Throwable t) {
            Log.e(TAG, "Get experience for FAQ failure");
            notifyObservers(LorrinoResponseType.SHOW_FAQ, "Show FAQ failure", t.getMessage(), false);
        }

        @Override
        public void onResponse(Call<GetExperienceResponse> call, Response<GetExperienceResponse> response) {

            try {
                if (response != null && response.body() != null) {

                    GetExperienceResponse experienceResponse = response.body();

                    // A reply with e or eTitle set reports a SHOW_FAQ failure and leaves the
                    // counter as it is, so the dialog does not open for this FAQ.
                    if (experienceResponse.e == null && experienceResponse.eTitle == null) {
                        experiencesForFAQCounter--;
                        initDataStorageIfNeeded();
                        dataStorage.addExperienceForFAQ(experienceResponse);
                        initRestClientIfNeeded();
                        // The dialog opens only when the counter hits zero and storage holds both
                        // the FAQ list and the collected experiences.
                        if (experiencesForFAQCounter == 0 && dataStorage.getFAQResponse() != null && dataStorage.getExperiencesForFAQ() != null) {

                            // Rotation is checked only at the end, once every experience has
                            // arrived; landscape then reports SHOW_FAQ false and builds no dialog.
                            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

                            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                                Log.e(TAG, "showFAQ failed: device is in landscape mode.");
                                notifyObservers(LorrinoResponseType.SHOW_FAQ, null, null, false);
                                return;
                            }
                            // Setting faqUtils here blocks further showFAQ calls until
                            // faqDismissListener clears it.
                            faqUtils = new FAQUtils(activity, dataStorage.getFAQResponse(), dataStorage.getExperiencesForFAQ(), restClient, faqDismissListener, imageLoadingErrorListener);
                            // The observer is attached before showFAQ so that events the dialog
                            // sends reach faqUtilsObserver.
                            faqUtils.addObserver(faqUtilsObserver);
                            faqUtils.showFAQ();
                        }
                    } else {
                        notifyObservers(LorrinoResponseType.SHOW_FAQ, "Show FAQ failure", "Show FAQ failed", false);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Turns FAQ dialog events into client calls: LAUNCH_MOMENT opens a stored moment, EVENT sends
     * an event, CALL_GOAL_REACHED logs a goal, and SHOW_FAQ is reported upward as shown; other
     * types are dropped.
     */
    private Observer faqUtilsObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {

            if (arg != null && o instanceof FAQUtils) {
                if (arg instanceof LorrinoResponse) {
                    LorrinoResponse lorrinoResponse = (LorrinoResponse) arg;
                    String name;
                    switch (lorrinoResponse.getType()) {
                        case LAUNCH_MOMENT:
                            // The additional data is cast to String and used as the moment, event
                            // or goal name; an empty name only logs in debug mode.
                            name = (String) lorrinoResponse.getAdditionalData();
                            if (!TextUtils.isEmpty(name)) {
                                showMomentFromAction(name);
                            } else {
                                if (DEBUG_LOG) {
                                    Log.d(TAG, "momentToLaunchName is empty");
                                }
                            }
                            break;
                        case EVENT:
                            name = (String) lorrinoResponse.getAdditionalData();
                            if (!TextUtils.isEmpty(name)) {
                                event(name);
                            } else {
                                if (DEBUG_LOG) {
                                    Log.d(TAG, "eventName is empty");
                                }
                            }
                            break;
                        case CALL_GOAL_REACHED:
                            name = (String) lorrinoResponse.getAdditionalData();
                            if (!TextUtils.isEmpty(name)) {
                                goalReachedForAppTrigger(name);
                            } else {
                                if (DEBUG_LOG) {
                                    Log.d(TAG, "momentName is empty");
                                }
                            }
                            break;
                        case SHOW_FAQ:
                            notifyObservers(LorrinoResponseType.SHOW_FAQ, "FAQ dialog was shown", null, true);
                            break;
                    }
                }
            }
        }
    };

    /**
     * Wraps an experience as a Moment and shows it like an app trigger; runAfter is handed to
     * showMoment, or run on the UI thread when nothing is shown.
     */
    private void showExperience(GetExperienceResponse experience, Runnable runAfter) {

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            Log.e(TAG, "showExperience failed: device is in landscape mode.");
            // Landscape reports ON_LAUNCH_DISPLAYED false and still runs runAfter, so a deferred
            // on-launch is released.
            notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false);
            if (runAfter != null) {
                activity.runOnUiThread(runAfter);
            }
            return;
        }

        Moment moment = new Moment();
        moment.name = experience.n;
        moment.show = true;
        moment.subObjects = experience.values;

        // The base URL comes from the experience, null when it has no images; the cn entry is a
        // placeholder with an empty URL.
        ServerKnownUserImages serverKnownUserImages = new ServerKnownUserImages();
        serverKnownUserImages.baseURL = experience.images != null ? experience.images.baseURL : null;

        KnownImages knownImages = new KnownImages();
        Cn cn = new Cn();
        cn.url = "";
        knownImages.cn = cn;
        serverKnownUserImages.knownImages = knownImages;

        currentMomentInProgress = moment;
        initRestClientIfNeeded();
        // expShowListener reports ON_LAUNCH_DISPLAYED true but, unlike appTriggerShowListener,
        // does not set isOnLaunchShownOnce.
        currentMomentUtils = new MomentUtils(activity, currentMomentInProgress, restClient, serverKnownUserImages, getActions(), null, momentDismissListener, getThirdPartyAnalytics(), false, expShowListener, imageLoadingErrorListener);

        if (experience.n != null) {
            // momentUtilsExpObserver passes on only LAUNCH_MOMENT, EVENT and CALL_GOAL_REACHED
            // from experience dialogs.
            currentMomentUtils.addObserver(momentUtilsExpObserver);
            currentMomentUtils.showMoment(experience.n, runAfter);
            // The experience is marked shown and visited right after showMoment is called, not
            // when the dialog appears on screen.
            isExperienceShown = true;
            visitExp();
        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "experience.n == null");
            }
            if (runAfter != null) {
                activity.runOnUiThread(runAfter);
            }
        }
    }

    /**
     * Pass onNewIntent in the onNewIntent Activity call
     */
    public void setNewIntent(Intent intent) {
        // The new intent is stored so doCheckAfterInit can read a link from it, then ready() runs
        // the launch checks again.
        if (activity != null) {
            activity.setIntent(intent);
            ready();
        } else {
            Log.e(TAG, "setNewIntent failed: activity instance is null. \nPlease call getInstance() first");
        }
    }

    /**
     * Posts each stored case definition, one request per case, only when neither production nor
     * offline mode is on; defineCaseCallback removes acknowledged names from the queue.
     */
    private void sendCasesToServer() {

        if (inProduction || isOfflineMode) {
            return;
        }

        if (DEBUG_LOG) {
            Log.d(TAG, "in sendCasesToServer");
        }

        initDataStorageIfNeeded();
        // The queue field takes whatever map storage returns; the callback later removes names
        // from that same object.
        casesQueue = dataStorage.retrieveCases();

        if (casesQueue == null) {
            return;
        }

        synchronized (lock) {
            // The empty check is repeated under the lock, since callbacks may have removed entries
            // since the read above.
            if (casesQueue == null || casesQueue.isEmpty()) {
                return;
            }
            for (String key : casesQueue.keySet()) {
                String sessionID = dataStorage.getSessionId();
                if (!TextUtils.isEmpty(sessionID) && !TextUtils.isEmpty(key)) {
                    if (lorrinoApiService != null) {

                        CaseBody caseBody = new CaseBody(
                                sessionID,
                                key,
                                String.valueOf(casesQueue.get(key)));

                        // The LIVE check runs for each case before its request is enqueued;
                        // syncCallback sets LIVE just before calling this, so it normally passes.
                        if (sessionState != LorrinoSessionState.LIVE) {
                            Log.e(TAG, "sendCasesToServer failed: active session is not live");
                            return;
                        }

                        final Call<SyncRequestResponse> defineCaseRequest = lorrinoApiService.defineCase(caseBody);
                        defineCaseRequest.enqueue(defineCaseCallback);
                    } else {
                        if (DEBUG_LOG) {
                            Log.d(TAG, "lorrinoApiService == null");
                        }
                    }
                } else {
                    if (DEBUG_LOG) {
                        Log.d(TAG, "sessionId or key is empty");
                    }
                }
            }
        }
    }

    /**
     * Posts each stored dynamic object, one request per object, with its name, type code and
     * default value; acknowledged names are removed by defineDynamicObjectCallback.
     */
    private void sendDynamicObjectsToServer() {

        if (inProduction || isOfflineMode) {
            return;
        }

        if (DEBUG_LOG) {
            Log.d(TAG, "in sendDynamicObjectsToServer");
        }

        initDataStorageIfNeeded();
        dObjectsQueue = dataStorage.retrieveDynamicObjects();

        if (dObjectsQueue == null) {
            return;
        }

        synchronized (lock) {
            if (dObjectsQueue == null || dObjectsQueue.isEmpty()) {
                return;
            }

            for (String dObjectKey : dObjectsQueue.keySet()) {

                if (sessionState != LorrinoSessionState.LIVE) {
                    Log.e(TAG, "sendDynamicObjectsToServer failed: active session is not live");
                    return;
                }

                String sessionID = dataStorage.getSessionId();
                if (!TextUtils.isEmpty(sessionID) && !TextUtils.isEmpty(dObjectKey)) {
                    if (lorrinoApiService != null) {

                        // The type enum is converted to its server code through
                        // getLorrinoDObjType.
                        DynamicObjectBody dynamicObjectBody = new DynamicObjectBody(
                                sessionID,
                                dObjectsQueue.get(dObjectKey).getName(),
                                dObjectsQueue.get(dObjectKey).getType().getLorrinoDObjType(),
                                dObjectsQueue.get(dObjectKey).getDefaultValue()
                        );

                        final Call<SyncRequestResponse> defineDynamicObjectRequest = lorrinoApiService.defineDynamicObject(dynamicObjectBody);
                        defineDynamicObjectRequest.enqueue(defineDynamicObjectCallback);

                    } else {
                        if (DEBUG_LOG) {
                            Log.d(TAG, "lorrinoApiService == null");
                        }
                    }
                } else {
                    if (DEBUG_LOG) {
                        Log.d(TAG, "sessionId or key is empty");
                    }
                }
            }
        }
    }

    /**
     * All stored actions go in a single request; its callback reports the result and removes
     * nothing from the queue.
     */
    private void sendActionsToServer() {

        if (inProduction || isOfflineMode) {
            return;
        }

        if (DEBUG_LOG) {
            Log.d(TAG, "in sendActionsToServer");
        }

        initDataStorageIfNeeded();
        actionsQueue = dataStorage.retrieveActions();

        if (actionsQueue == null) {
            return;
        }

        synchronized (lock) {
            if (actionsQueue == null || actionsQueue.isEmpty()) {
                return;
            }

            if (sessionState != LorrinoSessionState.LIVE) {
                Log.e(TAG, "sendDynamicObjectsToServer failed: active session is not live");
                return;
            }

            String sessionID = dataStorage.getSessionId();
            if (!TextUtils.isEmpty(sessionID)) {
                if (lorrinoApiService != null) {

                    ActionsBody actionsBody = new ActionsBody(sessionID, actionsQueue);
                    final Call<DefineMomentsResponse> defineActionRequest = lorrinoApiService.defineActions(actionsBody);
                    defineActionRequest.enqueue(defineActionCallback);
                } else {
                    if (DEBUG_LOG) {
                        Log.d(TAG, "lorrinoApiService == null");
                    }
                }
            } else {
                if (DEBUG_LOG) {
                    Log.d(TAG, "sessionId is empty");
                }
            }
        }
    }

    /**
     * All stored moments go in a single request; session params are required although the body
     * uses only the session ID and the moments.
     */
    private void sendMomentsToServer() {

        if (inProduction || isOfflineMode) {
            return;
        }

        if (DEBUG_LOG) {
            Log.d(TAG, "in sendMomentsToServer");
        }

        initDataStorageIfNeeded();
        momentsQueue = dataStorage.retrieveMoments();

        if (momentsQueue == null) {
            return;
        }

        synchronized (lock) {
            if (momentsQueue == null || momentsQueue.isEmpty()) {
                return;
            }

            if (sessionState != LorrinoSessionState.LIVE) {
                Log.e(TAG, "sendMomentsToServer failed: active session is not live");
                return;
            }

            if (sessionParams == null) {
                Log.e(TAG, "Failed to send moments to server: session params are not initialized");
                return;
            }

            String sessionID = dataStorage.getSessionId();

            if (!TextUtils.isEmpty(sessionID)) {
                if (lorrinoApiService != null) {
                    MomentsBody momentsBody = new MomentsBody(sessionID, momentsQueue);
                    final Call<DefineMomentsResponse> defineMomentsRequest = lorrinoApiService.defineMoments(momentsBody);
                    defineMomentsRequest.enqueue(defineMomentCallback);

                } else {
                    if (DEBUG_LOG) {
                        Log.d(TAG, "lorrinoApiService == null");
                    }
                }
            } else {
                if (DEBUG_LOG) {
                    Log.d(TAG, "sessionId is empty");
                }
            }
        }
    }

    /**
     * Handles both the first sync and each subsync; the state at reply time decides which, and
     * only the first success posts definitions and shows on-launch.
     */
    private Callback<SyncRequestResponse> syncCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            // FAILED blocks every LIVE-only call until restartSession; on-launch is then tried at
            // once through the timeout path, or deferred to the experience callback when one is
            // awaited.
            sessionState = LorrinoSessionState.FAILED;
            notifyObservers(LorrinoResponseType.SESSION_STARTED, "Sync failure", t.getMessage(), null);
            if (!needToWaitForGetFirstExperienceResponse) {
                showOnLaunchOnTimeout();
            } else {
                needToShowOnLaunchAfterGetFirstExperienceResponse = true;
            }
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {
            try {
                if (response.body() != null) {

                    // A reply carrying an error fails the session without a SESSION_STARTED
                    // report; only ON_LAUNCH_DISPLAYED false goes out.
                    if (response.body().error != null) {
                        sessionState = LorrinoSessionState.FAILED;
                        notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false);
                    } else {
                        synced = true;
                        initDataStorageIfNeeded();
                        // The reply is saved before anything else, since the send methods, index
                        // lookups and showAppTrigger all read it back from storage.
                        dataStorage.saveSyncResponse(response.body());
                        notifyAboutAppTriggers(response.body());

                        // The first good reply arrives while SYNC_IN_PROGRESS; later good replies
                        // come from subSync while already LIVE.
                        if (sessionState != LorrinoSessionState.LIVE) {
                            sessionState = LorrinoSessionState.LIVE;

                            SyncRequestResponse syncRequestResponse = dataStorage.retrieveSyncResponse();

                            // LIVE is set before the four send methods because each returns early
                            // without it.
                            sendCasesToServer();
                            sendDynamicObjectsToServer();
                            sendActionsToServer();
                            sendMomentsToServer();

                            if (!needToWaitForGetFirstExperienceResponse) {
                                // The online path needs the reply's image info: a base URL and a
                                // known cn image; without it on-launch goes through the timeout
                                // path, which turns on offline mode and uses assets.
                                if (syncRequestResponse != null && syncRequestResponse.serverKnownUserImages != null
                                        && syncRequestResponse.serverKnownUserImages.knownImages != null
                                        && syncRequestResponse.serverKnownUserImages.knownImages.cn != null
                                        && syncRequestResponse.serverKnownUserImages.baseURL != null) {
                                    showOnLaunch();
                                } else {
                                    showOnLaunchOnTimeout();
                                }
                            } else {
                                needToShowOnLaunchAfterGetFirstExperienceResponse = true;
                            }

                            // SESSION_STARTED is reported after the sends are enqueued and
                            // on-launch has been tried or deferred.
                            notifyObservers(LorrinoResponseType.SESSION_STARTED, "Sync done", null, null);

                            // start subSync
                            subSync();

                        } else {
                            notifyObservers(LorrinoResponseType.SESSION_RESTARTED, "Subsync done, moments are ready for use", null, null);
                        }
                    }
                } else {
                    // A missing body, as with HTTP error codes, fails the session like a network
                    // error.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Removes an acknowledged case from the queue and reports its name; the reply body itself is
     * not examined.
     */
    private Callback<SyncRequestResponse> defineCaseCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.CASE_DEFINE, "Case define failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                // The case name is recovered by re-reading the sent request body as CaseBody JSON;
                // it is null when that fails.
                String result = getCaseNameFromRequest(call.request().body());

                if (result != null && casesQueue != null) {
                    synchronized (lock) {
                        casesQueue.remove(result);
                    }
                }
                notifyObservers(LorrinoResponseType.CASE_DEFINE, result, null, null);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Reports the visited case name on success or the server's error text; a missing body reports
     * nothing.
     */
    private Callback<SyncRequestResponse> visitCaseCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.CASE_VISIT, "Case visit failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                if (response.body() != null) {
                    if (response.body().error == null) {
                        // The sent VisitBody is parsed with CaseBody, so the name is recovered
                        // only where both classes map the same JSON field.
                        String result = getCaseNameFromRequest(call.request().body());
                        notifyObservers(LorrinoResponseType.CASE_VISIT, result, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.CASE_VISIT, "Case visit failure",
                                response.body().error, null);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Same as visitCaseCallback, but the name is recovered through DynamicObjectBody and reported
     * as DYNAMIC_OBJECT_VISIT.
     */
    private Callback<SyncRequestResponse> visitDynamicObjectCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.DYNAMIC_OBJECT_VISIT, "Dynamic object visit failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {
            try {
                if (response.body() != null) {
                    if (response.body().error == null) {
                        String result = getDObjNameFromRequest(call.request().body());
                        notifyObservers(LorrinoResponseType.DYNAMIC_OBJECT_VISIT, result, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.DYNAMIC_OBJECT_VISIT, "Dynamic object visit failure",
                                response.body().error, null);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Visits of app triggers return a fresh sync reply, which replaces the saved one.
     */
    private Callback<SyncRequestResponse> visitAppTriggerCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.APP_TRIGGER_DISPLAYED, "App trigger visit failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                if (response.body() != null) {
                    if (response.body().error == null) {
                        initDataStorageIfNeeded();
                        // Replacing the saved response and re-sending app-trigger flags means
                        // showing a moment can change the show values of later moments.
                        dataStorage.saveSyncResponse(response.body());
                        notifyAboutAppTriggers(response.body());

                        String result = getCaseNameFromRequest(call.request().body());

                        // The visit was sent as name^version; only the part before ^ is reported.
                        // Example: OnBoarding^1 reports OnBoarding; a name without ^ reports
                        // nothing.
                        if (result != null && result.contains("^")) {
                            String[] momentWithVersion = result.split("\\^");
                            notifyObservers(LorrinoResponseType.APP_TRIGGER_DISPLAYED, momentWithVersion[0], null, null);
                        }
                    } else {
                        notifyObservers(LorrinoResponseType.APP_TRIGGER_DISPLAYED, "App trigger visit failure",
                                response.body().error, null);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Reports the goal's name on success or the server's error text; used for both case goals and
     * app-trigger goals.
     */
    private Callback<SyncRequestResponse> goalReachedCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.GOAL_REACH, "Goal reach failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                if (response.body() != null) {
                    if (response.body().error == null) {
                        String result = getCaseNameFromRequest(call.request().body());
                        notifyObservers(LorrinoResponseType.GOAL_REACH, result, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.GOAL_REACH, "Goal reach failure",
                                response.body().error, null);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * On success the acknowledged object is removed from the queue under the lock, then its name
     * is reported.
     */
    private Callback<SyncRequestResponse> defineDynamicObjectCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.DYNAMIC_OBJECT_DEFINE, "Dynamic object define failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                if (response.body() != null) {
                    if (response.body().error == null) {
                        String result = getDObjNameFromRequest(call.request().body());
                        if (result != null && dObjectsQueue != null) {
                            synchronized (lock) {
                                dObjectsQueue.remove(result);
                            }
                        }
                        notifyObservers(LorrinoResponseType.DYNAMIC_OBJECT_DEFINE, result, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.DYNAMIC_OBJECT_DEFINE, "Dynamic object define failure",
                                response.body().error, null);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Reports ACTION_DEFINE with no message on success, or the server's error text.
     */
    private Callback<DefineMomentsResponse> defineActionCallback = new Callback<DefineMomentsResponse>() {

        @Override
        public void onFailure(Call<DefineMomentsResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.ACTION_DEFINE, "Actions define failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<DefineMomentsResponse> call, Response<DefineMomentsResponse> response) {

            try {
                if (response.body() != null) {

                    if (response.body().error == null) {
                        notifyObservers(LorrinoResponseType.ACTION_DEFINE, null, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.ACTION_DEFINE, "Actions define failure",
                                response.body().error, null);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };


    /**
     * Reports MOMENT_DEFINE with no message on success, or the server's error text.
     */
    private Callback<DefineMomentsResponse> defineMomentCallback = new Callback<DefineMomentsResponse>() {

        @Override
        public void onFailure(Call<DefineMomentsResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.MOMENT_DEFINE, "Moments define failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<DefineMomentsResponse> call, Response<DefineMomentsResponse> response) {

            try {
                if (response.body() != null) {

                    if (response.body().error == null) {
                        notifyObservers(LorrinoResponseType.MOMENT_DEFINE, null, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.MOMENT_DEFINE, "Moments define failure",
                                response.body().error, null);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Reports TAKE_SNAPHOT with no message on success, or the server's error text; a missing body
     * reports nothing.
     */
    private Callback<SyncRequestResponse> takeSnaphotCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.TAKE_SNAPHOT, "Take snapshot failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                if (response.body() != null) {

                    if (response.body().error == null) {
                        notifyObservers(LorrinoResponseType.TAKE_SNAPHOT, null, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.TAKE_SNAPHOT, "Take snapshot failure",
                                response.body().error, null);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * A good reply is saved as the new sync response and announced before the event name is
     * parsed, so a parse failure still keeps the new response.
     */
    private Callback<SyncRequestResponse> eventCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.EVENT, "Event failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                if (response.body() != null) {

                    if (response.body().error == null) {
                        EventBody eventBody;
                        Buffer buffer = new Buffer();
                        try {
                            initDataStorageIfNeeded();
                            dataStorage.saveSyncResponse(response.body());
                            notifyAboutAppTriggers(response.body());

                            // The event name is recovered by writing the sent request body to a
                            // buffer and parsing it back as EventBody.
                            call.request().body().writeTo(buffer);
                            String jsonResultString = buffer.readUtf8();
                            eventBody = jsonMarshaller.fromJson(jsonResultString, EventBody.class);
                            notifyObservers(LorrinoResponseType.EVENT, eventBody.getEventName(), null, null);

                        } catch (Exception e) {
                            Log.e(TAG, "Cannot get event name from request");
                        }
                    } else {
                        notifyObservers(LorrinoResponseType.EVENT, "Event failure",
                                response.body().error, null);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Saves the reply as the new sync response and re-sends app-trigger flags before reporting
     * success.
     */
    private Callback<SyncRequestResponse> shareUserInfoCallback = new Callback<SyncRequestResponse>() {

        @Override
        public void onFailure(Call<SyncRequestResponse> call, Throwable t) {
            notifyObservers(LorrinoResponseType.SHARE_USER_INFO, "Share user info failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<SyncRequestResponse> call, Response<SyncRequestResponse> response) {

            try {
                if (response.body() != null) {

                    if (response.body().error == null) {
                        initDataStorageIfNeeded();
                        dataStorage.saveSyncResponse(response.body());
                        notifyAboutAppTriggers(response.body());
                        notifyObservers(LorrinoResponseType.SHARE_USER_INFO, null, null, null);
                    } else {
                        notifyObservers(LorrinoResponseType.SHARE_USER_INFO, "Share user info failure",
                                response.body().error, null);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /**
     * Reports EXPERIENCE_VISIT on any reply, whatever its HTTP status or body.
     */
    private Callback<Object> visitExpCallback = new Callback<Object>() {

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            notifyObservers(LorrinoResponseType.EXPERIENCE_VISIT, "Experience visit failure", t.getMessage(), null);
        }

        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {

            notifyObservers(LorrinoResponseType.EXPERIENCE_VISIT, null, null, null);
        }
    };

    /**
     * Needed before every storage access because restartSession sets the field to null.
     */
    private void initDataStorageIfNeeded() {
        if (dataStorage == null) {
            dataStorage =  DataStorage.getInstance(activity);
        }
    }

    /**
     * Built once with the values current at that moment; without params the timeouts are 20 and 5,
     * and later changes to the api key, offline flag or HTTPS setting do not reach the client.
     */
    private void initRestClientIfNeeded() {

        if (restClient == null) {

            restClient = new RestClient(
                    apiKey,
                    sessionParams == null ? 20 : sessionParams.getSettings().getConnectionTimeout(),
                    sessionParams == null ? 5 : sessionParams.getSettings().getImageDownloadTimeout(),
                    isOfflineMode,
                    activity,
                    isEnableHttps
            );
        }
    }

    /**
     * Cancels and forgets the moment whose images failed, drops any queued follow-up moment, then
     * releases a deferred on-launch; FAQUtils receives the same listener.
     */
    private MomentUtils.OnImageLoadingErrorListener imageLoadingErrorListener = new MomentUtils.OnImageLoadingErrorListener() {
        @Override
        public void onImageLoadingError() {

            if (DEBUG_LOG) {
                Log.d(TAG, "onImageLoadingError()");
            }

            if (currentMomentUtils != null) {
                // The helper is marked cancelled before the reference is dropped, so it can stop
                // its pending work.
                currentMomentUtils.setCancelled(true);
                currentMomentUtils = null;

                if (currentMomentInProgress != null) {
                    Log.d(TAG, "App trigger: " + currentMomentInProgress.name + " was closed");
                    currentMomentInProgress = null;

                    if (momentOnAction != null) {
                        momentOnAction = null;
                    }
                }

            }

            // Runs even when no moment was active; it always clears the wait flag but shows
            // on-launch only when the sync callback deferred it.
            showOnLaunchAfterGetFirstExperienceResponseIfNeeded();
        }
    };

    /**
     * Shows OnBoarding through the private showAppTrigger, which picks the server copy or the
     * asset copy; a refusal there reports ON_LAUNCH_DISPLAYED false, and nothing is reported when
     * on-launch is disabled, already shown, or params are missing.
     */
    private void showOnLaunch() {
        if (sessionParams != null && !sessionParams.getSettings().isDisabledOnLaunch() && !isOnLaunchShownOnce) {

            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                Log.e(TAG, "showAppTrigger failed: device is in landscape mode.");
                notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false);
                return;
            }

            if (!showAppTrigger("OnBoarding", null)) {
                notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false);
            }
        }
    }

    /**
     * Clears the wait flag first, so a sync reply that arrives later shows on-launch itself; when
     * the sync already deferred it, this takes the same online-or-timeout choice as the sync
     * callback and then clears the deferral.
     */
    private void showOnLaunchAfterGetFirstExperienceResponseIfNeeded() {
        needToWaitForGetFirstExperienceResponse = false;
        if (needToShowOnLaunchAfterGetFirstExperienceResponse) {
            initDataStorageIfNeeded();
            SyncRequestResponse syncRequestResponse = dataStorage.retrieveSyncResponse();
            if (syncRequestResponse != null && syncRequestResponse.serverKnownUserImages != null
                    && syncRequestResponse.serverKnownUserImages.knownImages != null
                    && syncRequestResponse.serverKnownUserImages.knownImages.cn != null
                    && syncRequestResponse.serverKnownUserImages.baseURL != null) {
                showOnLaunch();
            } else {
                showOnLaunchOnTimeout();
            }
            needToShowOnLaunchAfterGetFirstExperienceResponse = false;
        }
    }

    /**
     * A separate setting can turn off this path alone. It switches both the params' settings and
     * this class to offline mode before showing, so the private showAppTrigger reads
     * OnBoarding^version.json from assets and later definitions are not posted.
     */
    private void showOnLaunchOnTimeout() {
        if (sessionParams != null && !sessionParams.getSettings().isDisabledOnLaunch() && !sessionParams.getSettings().isOnTimeoutDisableOnLaunch() && !isOnLaunchShownOnce) {
            sessionParams.getSettings().setOfflineMode(true);

            isOfflineMode = true;

            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                Log.e(TAG, "showAppTrigger failed: device is in landscape mode.");
                notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false);
                return;
            }

            if (!showAppTrigger("OnBoarding", null)) {
                notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, false);
            }
        }
    }

    /**
     * Clearing faqUtils allows the next showFAQ call.
     */
    private DialogInterface.OnDismissListener faqDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

            if (faqUtils != null) {
                Log.d(TAG, "FAQ was closed");
                faqUtils = null;
            }
        }
    };

    /**
     * Clears the current moment and then opens a moment queued by showMomentFromAction through the
     * public showAppTrigger, so the queued one is also refused in landscape.
     */
    private DialogInterface.OnDismissListener momentDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

            if (currentMomentInProgress != null) {
                Log.d(TAG, "App trigger: " + currentMomentInProgress.name + " was closed");
                currentMomentInProgress = null;
                currentMomentUtils = null;

                if (momentOnAction != null) {
                    showAppTrigger(momentOnAction.getName());
                    momentOnAction = null;
                }
            }
        }
    };

    /**
     * Used for experience dialogs; reports the display without setting isOnLaunchShownOnce.
     */
    private DialogInterface.OnShowListener expShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, true);
        }
    };

    /**
     * Only the first app trigger dialog shown in the process reports ON_LAUNCH_DISPLAYED true and
     * sets the flag, whether or not it was OnBoarding.
     */
    private DialogInterface.OnShowListener appTriggerShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            if (!isOnLaunchShownOnce) {
                isOnLaunchShownOnce = true;
                notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, true);
            }
        }
    };

    /**
     * No state checks here; the public callers check first. Sends the object's element-0 server
     * value, or null, through the visitCase endpoint.
     */
    private void visitDynamicObject(final LorrinoDynamicObject dObject) {
        String selectedValue = getIndexFordynamicObject(dObject.getName());
        initDataStorageIfNeeded();
        String sessionID = dataStorage.getSessionId();

        if (!TextUtils.isEmpty(sessionID)) {

            VisitBody visitBody = new VisitBody(sessionID, dObject.getName(), selectedValue);

            if (lorrinoApiService != null) {
                Call<SyncRequestResponse> visitCaseRequest = lorrinoApiService.visitCase(visitBody);
                visitCaseRequest.enqueue(visitDynamicObjectCallback);
            } else {
                Log.d(TAG,"visitDynamicObject network call cannot be done: Lorrino® is in offline mode");
            }
        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "sessionId is empty");
            }
        }
    }

    /**
     * Dismisses the moment and FAQ dialogs if they are showing
     */
    static void dismissDialogsIfNeeded() {
        // Works on the singleton without clearing the references; the dismiss listeners clear
        // currentMomentUtils and faqUtils.
        if (instance != null) {

            if (instance.currentMomentUtils != null) {
                instance.currentMomentUtils.dismissMoment();
            }

            if (instance.faqUtils != null) {
                instance.faqUtils.dismissFAQ();
            }
        }
    }

    /**
     * Null rather than an empty list when no analytics are registered; the order follows the map's
     * key order.
     */
    private List<String> getThirdPartyAnalyticsForGetExperience() {
        if (thirdPartyAnalytics != null && !thirdPartyAnalytics.isEmpty()) {
            return new ArrayList<>(thirdPartyAnalytics.keySet());
        }
        return null;
    }

    /**
     * Writes the request body into an Okio buffer and parses it as CaseBody JSON; any exception
     * while writing or parsing gives null.
     */
    private String getCaseNameFromRequest(RequestBody body) {

        if (body == null) {
            if (DEBUG_LOG) {
                Log.d(TAG, "getCaseNameFromRequest body == null");
            }
            return null;
        }

        Buffer buffer = new Buffer();

        try {
            body.writeTo(buffer);
            String jsonResultString = buffer.readUtf8();
            CaseBody caseBody = jsonMarshaller.fromJson(jsonResultString, CaseBody.class);
            return caseBody.getCaseName();
        } catch (Exception e) {
            Log.e(TAG, "Cannot get case name from request");
        }

        return null;
    }

    /**
     * Same as getCaseNameFromRequest, but parses the body as DynamicObjectBody and returns its
     * object name.
     */
    private String getDObjNameFromRequest(RequestBody body) {
        if (body == null) {
            if (DEBUG_LOG) {
                Log.d(TAG, "getDObjNameFromRequest body == null");
            }
            return null;
        }
        Buffer buffer = new Buffer();

        try {
            body.writeTo(buffer);
            String jsonResultString = buffer.readUtf8();
            DynamicObjectBody dObjBody = jsonMarshaller.fromJson(jsonResultString, DynamicObjectBody.class);
            return dObjBody.getdObjName();
        } catch (Exception e) {
            Log.e(TAG, "Cannot get dynamic object name from request");
        }

        return null;
    }

    /**
     * Returns -1 for an undefined case. Otherwise the fallback is 0 for ignored cases or in
     * offline mode and -1 otherwise, and a server state is used only within [0, count). Example:
     * count 3, server "2" → 2; server "5" → fallback; ignored case with no valid server state → 0.
     * A server value that is not a number throws NumberFormatException.
     */
    private int getIndexForCase(String caseName) {
        initDataStorageIfNeeded();
        int max_value = dataStorage.getNumberOfStatesForCase(caseName);
        if (max_value == -1) {
            Log.e(TAG, "stateIndexForCase failed: case is not defined. Use Lorrino#defineCase() first");
            return -1;
        }

        int selectedState = dataStorage.isCaseInIgnoreList(caseName) || isOfflineMode ? 0 : -1;

        SyncRequestResponse response = dataStorage.retrieveSyncResponse();
        if (response != null) {

            Map<String, String> selectedStatePerCaseMap = response.selectedStatePerCase;

            if (selectedStatePerCaseMap != null && selectedStatePerCaseMap.containsKey(caseName)) {

                int serverState = Integer.valueOf(selectedStatePerCaseMap.get(caseName));

                if (max_value >= 0) {
                    if (serverState >= 0 && serverState < max_value) {
                        return serverState;
                    }
                } else {
                    return serverState;
                }
            }

        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "syncRequestResponse == null");
            }
        }
        return selectedState;
    }

    /**
     * Returns the index of the first listed moment with that name, or null when the list is null
     * or nothing matches; the saved sync response is read without a null check.
     */
    private String getIndexForMoment(String momentName) {
        initDataStorageIfNeeded();
        SyncRequestResponse syncRequestResponse = dataStorage.retrieveSyncResponse();

        List<Moment> moments = syncRequestResponse.moments;

        if (moments != null) {
            for (Moment moment : moments) {
                if (momentName.equals(moment.name)) {
                    return moment.index;
                }
            }
        }
        return null;
    }

    /**
     * Element 0 of the server list for the object, cast to String; no sync response, no list or an
     * empty list gives null.
     */
    private String getIndexFordynamicObject(String dObjectName) {
        initDataStorageIfNeeded();

        SyncRequestResponse syncResponse = dataStorage.retrieveSyncResponse();
        if (syncResponse != null) {
            Map<String, List<Object>> selectedValuePerDObj = syncResponse.selectedValuePerDObj;
            if (selectedValuePerDObj != null) {
                List<Object> dObjValues = selectedValuePerDObj.get(dObjectName);
                if (dObjValues != null) {
                    try {
                        return (String) dObjValues.get(0);
                    } catch (IndexOutOfBoundsException e) {
                        Log.d(TAG, e.getMessage(), e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sent as the client version in every request body built here.
     */
    private String getLorrinoVersion() {
        return "2.1.1";
    }

    /**
     * Gathers device, app and environment values into the sync body; booleans and numbers are sent
     * as strings, the debug flag as the inverse of inProduction, and the on-launch version falls
     * back to 1.0 without params.
     */
    private UserInfoBody populateUserInfoBody(String appName) {
        UserInfoProvider userInfoProvider = new UserInfoProvider(activity);

        UserInfoBody userInfoBody = new UserInfoBody(
                "Android",
                getLorrinoVersion(),
                userInfoProvider.getVersionCode(),
                userInfoProvider.getAppBundleIdentifier(),
                String.valueOf(userInfoProvider.isInstalledFromGooglePlay(activity.getPackageName())),
                userInfoProvider.getDeviceLanguage(),
                appName,
                apiKey,
                userInfoProvider.getVersionName(),
                String.valueOf(userInfoProvider.getBatteryLevel()),
                String.valueOf(!inProduction),
                userInfoProvider.getDeviceBrandName(),
                userInfoProvider.getDeviceModel(),
                String.valueOf(userInfoProvider.isDeviceRooted()),
                "Android",
                String.valueOf(userInfoProvider.getFreeInternalStorage()),
                String.valueOf(userInfoProvider.isHeadphonesPluggedIn()),
                userInfoProvider.getInstalledAppsList(),
                userInfoProvider.getNetworkType(),
                sessionParams != null ? sessionParams.getSettings().getOnLaunchVersion() : "1.0",
                String.valueOf(userInfoProvider.isPowerCableConnected()),
                "yes",
                String.valueOf(userInfoProvider.getScreenBrightness()),
                userInfoProvider.getResolution(),
                getSessionAttributes(),
                "Android",
                userInfoProvider.getSystemVersion(),
                userInfoProvider.getTimezone(),
                userInfoProvider.getTotalStorageSpace(),
                userInfoProvider.getDeviceId(),
                userEmail,
                appOldVersion
        );
        // The old version is saved after being read; the appOldVersion field still holds the value
        // read in the constructor.
        userInfoProvider.saveOldVersion();
        return userInfoBody;
    }

    /**
     * Adds an ec_3PA entry mapping each registered analytics name to an empty string; a new map is
     * created only when the params give none. Without analytics the params' attributes are
     * returned unchanged, possibly null.
     */
    private Map<String, Object> getSessionAttributes() {
        Map<String, Object> sessionAttributes = null;
        if (sessionParams != null && sessionParams.getData() != null) {
            sessionAttributes = sessionParams.getData().getSessionAttributes();
        }
        if (thirdPartyAnalytics != null) {
            Map<String, String> analyticsNames = new HashMap<>();
            for (String key : thirdPartyAnalytics.keySet()) {
                if (key != null) {
                    analyticsNames.put(key, "");
                }
            }
            if (sessionAttributes == null) {
                sessionAttributes = new HashMap<>();
            }
            sessionAttributes.put("ec_3PA", analyticsNames);
        }
        return sessionAttributes;
    }

    /**
     * Builds a name-to-show map from the moments list, a later moment with the same name
     * overwriting an earlier one; a null or empty list reports nothing.
     */
    private void notifyAboutAppTriggers(SyncRequestResponse syncRequestResponse) {

        if (syncRequestResponse == null) {
            if (DEBUG_LOG) {
                Log.d(TAG, "notifyAboutAppTriggers response == null");
            }
            return;
        }

        List<Moment> moments = syncRequestResponse.moments;

        if (moments != null && !moments.isEmpty()) {

            Map<String,Boolean> showPerMoment = new HashMap<>();
            for (Moment moment : moments) {

                if (moment != null) {
                    showPerMoment.put(moment.name, moment.show);
                }
            }
            notifyObservers(LorrinoResponseType.APP_TRIGGERS_DEFINED, "All defined app triggers with their 'show' values", null, showPerMoment);
        }
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first, and it clears
     * the flag again; observers run on the calling thread.
     */
    private void notifyObservers(LorrinoResponseType lorrinoResponseType, String responseMessage, String errorMessage, Object additionalData) {
        setChanged();
        notifyObservers(new LorrinoResponse(lorrinoResponseType, responseMessage, errorMessage, additionalData));
    }

    /**
     * Reports an experience as visited, with the code, type code and type stored by
     * doCheckAfterInit and the experience callback; appOldVersion is sent as it is, possibly null.
     */
    private void visitExp() {
        initDataStorageIfNeeded();

        final UserInfoProvider userInfoProvider = new UserInfoProvider(activity);

        VisitExpBody visitExpBody = new VisitExpBody(
                "Android",
                getLorrinoVersion(),
                apiKey,
                userInfoProvider.getVersionName(),
                userInfoProvider.getDeviceBrandName(),
                userInfoProvider.getDeviceModel(),
                userInfoProvider.getResolution(),
                "Android",
                userInfoProvider.getSystemVersion(),
                userInfoProvider.getDeviceId(),
                appOldVersion,
                dataStorage.getExpTypeCode(),
                dataStorage.getExpCode(),
                dataStorage.getExpType(),
                userEmail
        );

        if (lorrinoApiService != null) {
            Call<Object> expVisitRequest = lorrinoApiService.visitExp(visitExpBody);
            expVisitRequest.enqueue(visitExpCallback);
        } else {
            Log.d(TAG,"visitExp network call cannot be done: Lorrino® is in offline mode");
        }
    }


    /**
     * For experience dialogs: SYSTEM_PERMISSION and APP_TRIGGER_DISPLAYED are swallowed, three
     * action types are forwarded to momentUtilsObserver, and RETURN_CONTEXT and
     * ON_LAUNCH_DISPLAYED are not passed on.
     */
    private Observer momentUtilsExpObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (arg != null && o instanceof MomentUtils) {
                if (arg instanceof LorrinoResponse) {
                    LorrinoResponse lorrinoResponse = (LorrinoResponse) arg;

                    switch (lorrinoResponse.getType()) {
                        case SYSTEM_PERMISSION:

                            break;
                        case APP_TRIGGER_DISPLAYED:

                            break;
                        case LAUNCH_MOMENT:
                        case EVENT:
                        case CALL_GOAL_REACHED:
                            momentUtilsObserver.update(o, arg);
                            break;
                    }
                }
            }
        }
    };

    /**
     * Relays app trigger dialog events: action types become client calls, while the context and
     * on-launch display are re-reported to observers with the dialog's own data.
     */
    private Observer momentUtilsObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {

            if (arg != null && o instanceof MomentUtils) {
                if (arg instanceof LorrinoResponse) {
                    LorrinoResponse lorrinoResponse = (LorrinoResponse) arg;
                    String name;
                    switch (lorrinoResponse.getType()) {
                        case LAUNCH_MOMENT:
                            name = (String) lorrinoResponse.getAdditionalData();
                            if (!TextUtils.isEmpty(name)) {
                                showMomentFromAction(name);
                            } else {
                                if (DEBUG_LOG) {
                                    Log.d(TAG, "momentToLaunchName is empty");
                                }
                            }
                            break;
                        case EVENT:
                            name = (String) lorrinoResponse.getAdditionalData();
                            if (!TextUtils.isEmpty(name)) {
                                event(name);
                            } else {
                                if (DEBUG_LOG) {
                                    Log.d(TAG, "eventName is empty");
                                }
                            }
                            break;
                        case CALL_GOAL_REACHED:
                            name = (String) lorrinoResponse.getAdditionalData();
                            if (!TextUtils.isEmpty(name)) {
                                goalReachedForAppTrigger(name);
                            } else {
                                if (DEBUG_LOG) {
                                    Log.d(TAG, "momentName is empty");
                                }
                            }
                            break;
                        case RETURN_CONTEXT:
                            notifyObservers(LorrinoResponseType.RETURN_CONTEXT, "Return moment context", null, lorrinoResponse.getAdditionalData());
                            break;
                        case ON_LAUNCH_DISPLAYED:
                            // The dialog's additional data is passed through as it is, alongside
                            // the report appTriggerShowListener sends on first show.
                            notifyObservers(LorrinoResponseType.ON_LAUNCH_DISPLAYED, null, null, lorrinoResponse.getAdditionalData());
                            break;
                    }
                }
            }
        }
    };

    /**
     * When several stored definitions share the name, the last one is queued. If a moment is
     * showing, it is only dismissed here, and momentDismissListener then shows the queued one; so
     * does it for a moment its button has already dismissed. Otherwise it is shown directly, and
     * nothing stays queued.
     */
    private void showMomentFromAction(String momentToLaunchName) {

        initDataStorageIfNeeded();

        List<LorrinoMoment> actionMoments = dataStorage.retrieveMoments();

        if (actionMoments != null && !actionMoments.isEmpty()) {

            for (LorrinoMoment moment : actionMoments) {
                if (moment != null && momentToLaunchName.equals(moment.getName())) {
                    momentOnAction = moment;
                }
            }
        }

        // A moment still set but no longer showing leaves momentOnAction queued for
        // momentDismissListener instead of showing it here.
        if (momentOnAction != null) {

            if (currentMomentUtils != null && currentMomentUtils.isMomentShowing()) {
                currentMomentUtils.dismissMoment();
            } else if (currentMomentInProgress == null) {
                momentOnAction = null;
                showAppTrigger(momentToLaunchName);
            }
        } else {
            Log.e(TAG, "Launch moment failed: no moment defined with name: " + momentToLaunchName);
        }
    }

    /**
     * if context is null we take it from Lorrino dashboard else we get it from user
     */
    private boolean showAppTrigger(String momentName, Map<String, Object> context) {

        // Returns true when a dialog was started or, on the asset path, when the file was read
        // without error; false when another moment is showing, the activity is missing, no sync
        // happened, show is false, the name is unknown or the asset is absent.
        if (currentMomentUtils != null && currentMomentUtils.isMomentShowing()) {
            Log.e(TAG, "Show moment failed: another moment is showing");
            return false;
        }

        if (activity == null) {
            Log.e(TAG, "Activity instance is null. Call getInstance first");
            return false;
        }

        initRestClientIfNeeded();
        initDataStorageIfNeeded();
        SyncRequestResponse syncRequestResponse = dataStorage.retrieveSyncResponse();

        // The online path needs a saved sync reply and offline mode off; otherwise the moment is
        // read from assets.
        if (syncRequestResponse != null && !isOfflineMode) {

            // The synced check applies only online; an asset moment can show before any session.
            if (!synced) {
                Log.e(TAG, "showAppTrigger failed: cannot show moment before start session");
                return false;
            }

            List<Moment> moments = syncRequestResponse.moments;

            if (moments != null && !moments.isEmpty()) {

                // The loop does not stop at the first match, so the last moment in the list with
                // that name is kept.
                for (Moment moment : moments) {
                    if (momentName.equals(moment.name)) {
                        currentMomentInProgress = moment;
                    }
                }

                // A moment whose show value is null is treated like one that was not found.
                if (currentMomentInProgress != null && currentMomentInProgress.show != null) {

                    if (!currentMomentInProgress.show) {
                        Log.e(TAG, "Moment " + momentName + " show is false");
                        currentMomentInProgress = null;
                        return false;
                    }

                    if (context != null) {
                        currentMomentInProgress.context = context;
                    }
                    // Images come from the sync reply's known images, and observer events go to
                    // momentUtilsObserver.
                    currentMomentUtils = new MomentUtils(activity, currentMomentInProgress, restClient, syncRequestResponse.serverKnownUserImages, getActions(), context, momentDismissListener, getThirdPartyAnalytics(), false, appTriggerShowListener, imageLoadingErrorListener);
                    currentMomentUtils.addObserver(momentUtilsObserver);
                    currentMomentUtils.showMoment(momentName, null);
                    // Visits are keyed as name^version: version 1 for ordinary moments, and the
                    // on-launch version for OnBoarding, compared ignoring case. Example:
                    // "onboarding" with on-launch version 2 is visited as onboarding^2.
                    String momentVersion = "1";

                    if ("OnBoarding".equalsIgnoreCase(momentName)) {
                        momentVersion = sessionParams != null ? sessionParams.getSettings().getOnLaunchVersion() : "";
                    }

                    String fullMomentName = momentName + "^" + momentVersion;

                    if (lorrinoApiService != null) {
                        String sessionID = dataStorage.getSessionId();

                        if (!TextUtils.isEmpty(sessionID)) {

                            VisitBody visitBody;

                            if (currentMomentInProgress != null && currentMomentInProgress.name != null) {
                                // The index comes from the sync reply for the moment's own name;
                                // it is null when the reply does not list it.
                                visitBody = new VisitBody(sessionID, fullMomentName, getIndexForMoment(currentMomentInProgress.name));
                            } else {
                                if (DEBUG_LOG) {
                                    Log.d(TAG, "currentMomentInProgress == null || currentMomentInProgress.name == null");
                                }
                                return true;
                            }

                            Call<SyncRequestResponse> visitCaseRequest = lorrinoApiService.visitCase(visitBody);
                            visitCaseRequest.enqueue(visitAppTriggerCallback);
                        } else {
                            if (DEBUG_LOG) {
                                Log.d(TAG, "sessionId is empty");
                            }
                        }
                    } else {
                        if (DEBUG_LOG) {
                            Log.d(TAG, "lorrinoApiService == null");
                        }
                    }
                    // return true even if the moment can't be visited
                    return true;
                } else {
                    Log.e(TAG, "showAppTrigger failed: moment name: " + momentName + " is not found");
                }
            }
            return false;
        } else {
            if (DEBUG_LOG) {
                Log.d(TAG, "showAppTrigger: " + momentName + " from offline");
            }
            String momentVersion = "1";
            if ("OnBoarding".equalsIgnoreCase(momentName)) {
                momentVersion = sessionParams != null ? sessionParams.getSettings().getOnLaunchVersion() : "";
            }

            // Example: OnBoarding with on-launch version 3 reads the asset OnBoarding^3.json; any
            // other moment reads Name^1.json.
            String jsonName = momentName + "^" + momentVersion + ".json";

            try {
                InputStream inputStream = activity.getAssets().open(jsonName);

                if (inputStream != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                    Type listType = new TypeToken<List<SubObject>>(){}.getType();
                    // The asset holds a JSON array of SubObject, read with a Gson TypeToken for
                    // the generic list type.
                    List<SubObject> subObjects = jsonMarshaller.fromJson(reader, listType);
                    reader.close();

                    // An empty or null list shows nothing, yet the method still returns true.
                    if (subObjects != null && !subObjects.isEmpty()) {
                        currentMomentInProgress = new Moment();
                        currentMomentInProgress.name = momentName;
                        currentMomentInProgress.version = "1.0";
                        currentMomentInProgress.show = true;
                        currentMomentInProgress.subObjects = subObjects;
                        // Asset moments have no known image info and pass true where the online
                        // path passes false.
                        currentMomentUtils = new MomentUtils(activity, currentMomentInProgress, restClient, null, getActions(), context, momentDismissListener, getThirdPartyAnalytics(), true, appTriggerShowListener, imageLoadingErrorListener);
                        currentMomentUtils.addObserver(momentUtilsObserver);
                        currentMomentUtils.showMoment(momentName, null);
                    }
                }
            } catch (IOException e) {
                // A missing asset file is the one failure reported by returning false on this
                // path.
                Log.e(TAG, "Sorry, there is no json with such name: " + jsonName);
                return false;
            }
        }

        return true;
    }
}
