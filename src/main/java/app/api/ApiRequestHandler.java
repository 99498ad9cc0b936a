package app.api;

import android.text.TextUtils;

import app.report.LoadDomainsRequest;
import app.report.LoadProfileCallLimitsRequest;
import app.report.RemoveProfileScheduleRequest;
import app.report.CreateAccountRequest;
import app.report.DownloadRequest;
import app.report.UpdateProfileCaptureEventRequest;
import app.report.UpdateProfileScheduleRequest;
import app.report.LoadAccountRequest;
import app.report.CreateFeedbackRequest;
import app.report.LoadProfileCaptureEventsRequest;
import app.report.LoadProfileSchedulesRequest;
import app.report.LoadAccountNotificationRequest;
import app.report.CallFindMeRequest;
import app.report.UpdateProfileCaptureSessionRequest;
import app.report.LoadSearchesRequest;
import app.report.UpdateAccountNotificationRequest;
import app.report.LoadAccountNotificationsRequest;
import app.report.LoadProfileCaptureSessionsRequest;
import app.report.LoadSocialChatsRequest;
import app.report.AlarmRequest;
import app.report.LoadCurrentGeoRequest;
import app.report.LoadProfileRequest;
import app.report.LoadSocialGroupsRequest;
import app.report.GenerateLoginChallengeRequest;
import app.report.LoadProfileGalleriesRequest;
import app.report.LoadSocialMediasRequest;
import app.report.LoadApplicationRequest;
import app.report.LoadApplicationOverrideRequest;
import app.report.LoginRequest;
import app.report.LoadProfileGalleryRequest;
import app.report.LoadSocialPostsRequest;
import app.report.LoadLoginOptionsRequest;
import app.report.LoadGeoRequest;
import app.report.CreateProfileTimeLimitRequest;
import app.report.UpdateApplicationOverrideRequest;
import app.report.VerifyLoginRequest;
import app.report.CreateProfileGeoRuleRequest;
import app.report.LoadProfileTimeLimitRequest;
import app.report.LoadApplicationsRequest;
import app.report.CreatePasswordRecoveryRequest;
import app.report.RemoveProfileGeoRuleRequest;
import app.report.RemoveProfileTimeLimitRequest;
import app.report.UpdateAvatarRequest;
import app.report.CreateProfileApplicationModeRequest;
import app.report.UpdateProfileGeoRuleRequest;
import app.report.UpdateProfileTimeLimitRequest;
import app.report.LoadAvatarsRequest;
import app.report.LoadProfileApplicationModeRequest;
import app.report.LoadGeoRulesRequest;
import app.report.LoadProfileTimeLimitsRequest;
import app.report.LoadBrandRequest;
import app.report.RemoveProfileApplicationModeRequest;
import app.report.LoadProfileGeoTrackLocationsRequest;
import app.report.UpdateProfileRequest;
import app.report.LoadCallsRequest;
import app.report.UpdateProfileApplicationModeRequest;
import app.report.LoadProfileGeoTracksRequest;
import app.report.LoadUrlsRequest;
import app.report.LoadCategoriesRequest;
import app.report.LoadProfileApplicationModesRequest;
import app.report.LoadGeosRequest;
import app.report.LoadProfilesRequest;
import app.report.CreateCategoryOverrideRequest;
import app.report.LoadApplicationsAllRequest;
import app.report.UpdateProfileInternetRuleRequest;
import app.report.LoadSmsRequest;
import app.report.LoadCategoryOverrideRequest;
import app.report.CreateProfileCallLimitRequest;
import app.report.LoadInternetRulesRequest;
import app.report.CreateSocialRequest;
import app.report.RemoveCategoryOverrideRequest;
import app.report.LoadProfileCallLimitRequest;
import app.report.CreateProfileInternetUrlRuleRequest;
import app.report.CreateSocialLoginRequest;
import app.report.UpdateCategoryOverrideRequest;
import app.report.CreateProfileCallLimitNumberRequest;
import app.report.RemoveProfileInternetUrlRuleRequest;
import app.report.LoadSocialRequest;
import app.report.LoadCategoryOverridesRequest;
import app.report.LoadProfileCallLimitNumberRequest;
import app.report.RemoveProfileSavedEventRequest;
import app.report.RemoveSocialRequest;
import app.report.LoadDashboardRequest;
import app.report.RemoveProfileCallLimitNumberRequest;
import app.report.UpdateProfileSavedEventRequest;
import app.report.RemoveSocialLoginRequest;
import app.report.LoadDashboardSummaryRequest;
import app.report.UpdateProfileCallLimitNumberRequest;
import app.report.RemoveProfileSavedSessionRequest;
import app.report.LoadSocialsRequest;
import app.report.LoadDeviceRequest;
import app.report.LoadProfileCallLimitNumbersRequest;
import app.report.UpdateProfileSavedSessionRequest;
import app.report.LoadTariffRequest;
import app.report.RemoveDeviceRequest;
import app.report.RemoveProfileCallLimitRequest;
import app.report.CreateProfileScheduleRequest;
import app.report.LoadTokenRequest;
import app.report.UpdateDeviceRequest;
import app.report.UpdateProfileCallLimitRequest;
import app.report.LoadProfileScheduleRequest;
import app.report.LoadVerificationRequest;
import app.report.LoadDomainRequest;

import bus.EventBus;

import app.info.AppInfo;

import app.callbacks.AvatarsCallback;
import app.callbacks.BrandCallback;

import net.bratelor.api.exceptions.InvalidUserException;

import eventbus.EventSubscribe;

/**
 * Event-bus subscriber that turns request events into calls on the parent API. Authenticated
 * handlers get the service through getApi. A missing session is reported by posting
 * InvalidUserException on the bus rather than by throwing, so the exception does not propagate out
 * of the handler.
 */
public final class ApiRequestHandler {
    /**
     * Final and set to null in the only constructor, so every service this class builds, anonymous
     * or not, receives a null key.
     */
    private final String apiKey;
    /**
     * Private and assigned only in the constructor. The cached service in api is built with this
     * value and never rebuilt, so switching to another session needs a new handler instance.
     */
    private String token;
    /**
     * Built lazily by getApi and then reused for all authenticated requests. It is read and
     * written only under getApi's lock.
     */
    private ParentApiService api;


    /**
     * A null or empty token is not rejected here but on the first call to getApi, so the anonymous
     * handlers still work on such an instance.
     */
    public ApiRequestHandler(String token) {
        this.apiKey = null;
        this.token = token;
    }

    /**
     * Synchronized so that two handlers arriving at once on different threads cannot both see api
     * as null and build two services. Because token never changes, an instance created with an
     * empty token throws here on every call and api stays null.
     */
    public synchronized ParentApiService getApi() throws InvalidUserException {
        // TextUtils.isEmpty treats null and "" alike, so both count as having no session.
        if(TextUtils.isEmpty(token)) {
            throw new InvalidUserException();
        }
        if(this.api == null) {
            // The base URL ends with a slash, which Retrofit requires; the relative paths in
            // ParentApiService such as "avatars/" resolve beneath it.
            this.api = ApiClients.createService("https://api.example/webcenter/api/", apiKey, token);
        }

        return this.api;
    }

    /**
     * Every handler here is public, returns void and takes a single request object as its only
     * parameter. New handlers follow the same shape.
     */
    @EventSubscribe
    public void onCreateAccount(CreateAccountRequest request) {
        // Account creation runs before any session exists, so it uses a service built without a
        // token. That lets it skip getApi's empty-token check.
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey);
        throw null;
    }

    @EventSubscribe
    public void onCreatePasswordRecovery(CreatePasswordRecoveryRequest request) {
        // Anonymous for the same reason as account creation: password recovery is needed exactly
        // when the user cannot log in.
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey);
        throw null;
    }

    /**
     * Asynchronous. enqueue returns at once, and BrandCallback later receives either the response
     * or the network failure through Retrofit's callback executor.
     */
    @EventSubscribe
    public void onLoadBrand(LoadBrandRequest request) {
        try {
            // Brand data comes from the lead endpoint, whose body is a RequestStatus.
            this.getApi().loadLead()
                    .enqueue(new BrandCallback<>());
        } catch (InvalidUserException e) {
            // The failure goes to the bus instead of being rethrown. Nothing is enqueued, so
            // BrandCallback is not invoked for this request.
            EventBus.getInstance().post(e);
        }
    }

    @EventSubscribe
    public void onDownload(DownloadRequest request) {
        // The download service carries the app's user agent and no token, so this path does not
        // depend on the session.
        ApiClients.createServiceWithUserAgent("https://api.example/webcenter/api/", apiKey, AppInfo.getUserAgent());
        throw null;
    }

    /**
     * Same flow as onLoadBrand: the request is enqueued with AvatarsCallback when a token exists,
     * and the error is posted to the bus when it does not.
     */
    @EventSubscribe
    public void onLoadAvatars(LoadAvatarsRequest request) {
        try {
            this.getApi().loadAvatars()
                    .enqueue(new AvatarsCallback());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    @EventSubscribe
    public void onLoadCategories(LoadCategoriesRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onLogin(LoginRequest request) {
        // Login is anonymous because the token it leads to does not exist yet. The empty-token
        // check in getApi would otherwise reject every login attempt.
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey);
        throw null;
    }

    @EventSubscribe
    public void onLoadAccountNotifications(LoadAccountNotificationsRequest request) {
        try {
            this.getApi().loadAccountEmail();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            // The return stops the handler once the missing session has been reported, so nothing
            // after the try block runs without a service.
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfiles(LoadProfilesRequest request) {
        try {
            this.getApi().loadProfiles();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    /**
     * From here on, handlers that call getApi only for its check share one shape. When the token
     * is empty, the exception is posted on the bus and the handler returns at once.
     */
    @EventSubscribe
    public void onLoadAccount(LoadAccountRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSocial(LoadSocialRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfile(UpdateProfileRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onGenerateLoginChallenge(GenerateLoginChallengeRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onVerifyLogin(VerifyLoginRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onLoadLoginOptions(LoadLoginOptionsRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onLoadToken(LoadTokenRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onLoadTariff(LoadTariffRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadVerification(LoadVerificationRequest request) {
        // Verification is fetched anonymously, like login, so it works before a token exists.
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey);
        throw null;
    }

    @EventSubscribe
    public void onLoadAccountNotification(LoadAccountNotificationRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfile(LoadProfileRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateFeedback(CreateFeedbackRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateAvatar(UpdateAvatarRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateSocial(CreateSocialRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveSocial(RemoveSocialRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSocialGroups(LoadSocialGroupsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSocialMedias(LoadSocialMediasRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSocialChats(LoadSocialChatsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSocialPosts(LoadSocialPostsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadCurrentGeo(LoadCurrentGeoRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadGeos(LoadGeosRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadGeo(LoadGeoRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadGeoRules(LoadGeoRulesRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    /**
     * Geo-rule create, remove and update each check for a session separately. The cached service
     * is shared, so only the first successful check builds it.
     */
    @EventSubscribe
    public void onCreateProfileGeoRule(CreateProfileGeoRuleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileGeoRule(RemoveProfileGeoRuleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileGeoRule(UpdateProfileGeoRuleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileTimeLimits(LoadProfileTimeLimitsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileTimeLimit(LoadProfileTimeLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateProfileTimeLimit(CreateProfileTimeLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileTimeLimit(RemoveProfileTimeLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileTimeLimit(UpdateProfileTimeLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveDevice(RemoveDeviceRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadDevice(LoadDeviceRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateDevice(UpdateDeviceRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSocials(LoadSocialsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadCategoryOverrides(LoadCategoryOverridesRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateCategoryOverride(CreateCategoryOverrideRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadCategoryOverride(LoadCategoryOverrideRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateCategoryOverride(UpdateCategoryOverrideRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveCategoryOverride(RemoveCategoryOverrideRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSearches(LoadSearchesRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadDashboard(LoadDashboardRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onLoadDashboardSummary(LoadDashboardSummaryRequest request) {
        throw null;
    }

    /**
     * Goes through the same token check as the profile handlers, so without a session the bus
     * receives InvalidUserException.
     */
    @EventSubscribe
    public void onAlarm(AlarmRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadCalls(LoadCallsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCallFindMe(CallFindMeRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileSchedule(LoadProfileScheduleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileSchedule(RemoveProfileScheduleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileSchedule(UpdateProfileScheduleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateProfileSchedule(CreateProfileScheduleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileSchedules(LoadProfileSchedulesRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileApplicationMode(LoadProfileApplicationModeRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateProfileApplicationMode(CreateProfileApplicationModeRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileApplicationMode(RemoveProfileApplicationModeRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileApplicationMode(UpdateProfileApplicationModeRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileCallLimit(LoadProfileCallLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileCallLimit(UpdateProfileCallLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateProfileCallLimitNumber(CreateProfileCallLimitNumberRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileCallLimitNumber(LoadProfileCallLimitNumberRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateProfileInternetUrlRule(CreateProfileInternetUrlRuleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileInternetRule(UpdateProfileInternetRuleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileInternetUrlRule(RemoveProfileInternetUrlRuleRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileCallLimit(RemoveProfileCallLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateProfileCallLimit(CreateProfileCallLimitRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileCallLimitNumber(RemoveProfileCallLimitNumberRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileCallLimitNumber(UpdateProfileCallLimitNumberRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileCallLimitNumbers(LoadProfileCallLimitNumbersRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileCallLimits(LoadProfileCallLimitsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileGeoTracks(LoadProfileGeoTracksRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileGeoTrackLocations(LoadProfileGeoTrackLocationsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileGalleries(LoadProfileGalleriesRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileGallery(LoadProfileGalleryRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileCaptureEvents(LoadProfileCaptureEventsRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileCaptureEvent(UpdateProfileCaptureEventRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileCaptureSessions(LoadProfileCaptureSessionsRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileCaptureSession(UpdateProfileCaptureSessionRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadSms(LoadSmsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadInternetRules(LoadInternetRulesRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadUrls(LoadUrlsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadDomain(LoadDomainRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadProfileApplicationModes(LoadProfileApplicationModesRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    /**
     * Overloads onLoadApplications(LoadApplicationsRequest). Java tells the two apart only by
     * parameter type, so changing either parameter type changes which request the method takes.
     */
    @EventSubscribe
    public void onLoadApplications(LoadApplicationsAllRequest request) {
        throw null;
    }

    @EventSubscribe
    public void onUpdateApplicationOverride(UpdateApplicationOverrideRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    /**
     * Takes LoadApplicationsRequest, unlike the overload above, which takes
     * LoadApplicationsAllRequest.
     */
    @EventSubscribe
    public void onLoadApplications(LoadApplicationsRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadApplication(LoadApplicationRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadApplicationOverride(LoadApplicationOverrideRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onLoadDomains(LoadDomainsRequest request){
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onCreateSocialLogin(CreateSocialLoginRequest request){
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveSocialLogin(RemoveSocialLoginRequest request){
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileSavedEvent(RemoveProfileSavedEventRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileSavedEvent(UpdateProfileSavedEventRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onRemoveProfileSavedSession(RemoveProfileSavedSessionRequest request) {
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateProfileSavedSession(UpdateProfileSavedSessionRequest request){
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }

    @EventSubscribe
    public void onUpdateAccountNotification(UpdateAccountNotificationRequest request){
        try {
            this.getApi();
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
        throw null;
    }
}
