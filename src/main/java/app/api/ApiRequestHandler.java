/*
 * Turns request events from the event bus into asynchronous calls on the ParentApiService
 * endpoints. Each @EventSubscribe method takes one request object, picks out its id, profile, page
 * or body, calls the matching endpoint and enqueues the returned Call with a callback. Handlers
 * that need the token go through getApi, which builds one service from the token on first use and
 * reuses it after that. When the token is null or empty, getApi throws InvalidUserException, and
 * the handler posts it back on the bus instead of making a call. Account creation, password
 * recovery, login and verification use a fresh anonymous service each time, and downloads use a
 * service that carries the app's user agent.
 */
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
import app.callbacks.PageCallback;

import callbacks.ResponseCallback;

import net.bratelor.api.exceptions.InvalidUserException;

import eventbus.EventSubscribe;

public final class ApiRequestHandler {
    /**
     * Final and set to null by the only constructor, so every ApiClients factory call in this
     * class receives null for the key.
     */
    private final String apiKey;
    /**
     * Credential handed to createService. Only the constructor assigns it, so an instance keeps
     * one token for its whole life, and a different token needs a new handler.
     */
    private String token;
    /**
     * Null until the first getApi call that gets past the token check, then cached and reused. It
     * is read and written only inside the synchronized getApi.
     */
    private ParentApiService api;


    /**
     * A null or empty token is accepted here. The failure appears later, as an
     * InvalidUserException posted by each handler that calls getApi.
     */
    public ApiRequestHandler(String token) {
        this.apiKey = null;
        this.token = token;
    }

    /**
     * Synchronized so that two threads arriving while api is still null cannot each build a
     * service; the lock also makes the built instance visible to later callers. The token is
     * checked on every call, before the cache is read.
     */
    public synchronized ParentApiService getApi() throws InvalidUserException {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one throws.
        if(TextUtils.isEmpty(token)) {
            throw new InvalidUserException();
        }
        if(this.api == null) {
            // The base URL ends in a slash and the endpoint paths do not start with one, so a path
            // such as lead/ is appended after webcenter/api/. A path beginning with a slash would
            // replace that base path instead.
            this.api = ApiClients.createService("https://api.example/webcenter/api/", apiKey, token);
        }

        return this.api;
    }

    /**
     * Creating an account needs no token, so this builds a new anonymous service on each call
     * instead of using getApi. It therefore cannot raise InvalidUserException.
     */
    @EventSubscribe
    public void onCreateAccount(CreateAccountRequest request) {
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey).createAccount(request.getBody())
                .enqueue(new ResponseCallback<>());
    }

    /**
     * Also anonymous. The body goes to account/password-recovery/, and the reply is Void, so there
     * is no data to read, only success or failure.
     */
    @EventSubscribe
    public void onCreatePasswordRecovery(CreatePasswordRecoveryRequest request) {
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey).createPasswordRecovery(request.getBody())
                .enqueue(new ResponseCallback<>());
    }

    /**
     * Brand data comes from the lead/ endpoint through loadLead. Its RequestStatus reply goes to a
     * BrandCallback rather than the generic ResponseCallback, and no field of the request is sent.
     */
    @EventSubscribe
    public void onLoadBrand(LoadBrandRequest request) {
        try {
            // enqueue returns immediately; the reply or the failure is delivered later to
            // BrandCallback, not to this method.
            this.getApi().loadLead()
                    .enqueue(new BrandCallback<>());
        } catch (InvalidUserException e) {
            // Posting the exception lets a bus subscriber react to the missing token. No request
            // reaches the server on this path.
            EventBus.getInstance().post(e);
        }
    }

    @EventSubscribe
    public void onDownload(DownloadRequest request) {
        // download has no @Streaming mark, so Retrofit reads the whole file into memory before the
        // callback runs; a large file costs its full size in heap.
        ApiClients.createServiceWithUserAgent("https://api.example/webcenter/api/", apiKey, AppInfo.getUserAgent()).download(request.getBody())
                .enqueue(new ResponseCallback<>());
    }

    /**
     * The avatar list needs only the token, so none of the request's fields are used. Results go
     * to AvatarsCallback.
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

    /**
     * Only page reaches the server; request.category goes to PageCallback and is never sent. With
     * page 3 this fetches category/?page=3, and a null page leaves the query out entirely.
     */
    @EventSubscribe
    public void onLoadCategories(LoadCategoriesRequest request) {
        try {
            this.getApi().loadCategories(request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * Login runs on the anonymous service. The credentials go as a Token body, and the reply is
     * also a Token.
     */
    @EventSubscribe
    public void onLogin(LoginRequest request) {
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey).login(request.getBody())
                .enqueue(new ResponseCallback<>());
    }

    /**
     * The notification list is read from account/email/ through loadAccountEmail. No page or id is
     * sent; only category goes to PageCallback.
     */
    @EventSubscribe
    public void onLoadAccountNotifications(LoadAccountNotificationsRequest request) {
        try {
            this.getApi().loadAccountEmail()
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Fetches profile/ with no page or profile filter; category is used only by the callback.
     */
    @EventSubscribe
    public void onLoadProfiles(LoadProfilesRequest request) {
        try {
            this.getApi().loadProfiles()
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * From here on, handlers share one shape. When the token is empty, the exception is posted on
     * the bus and the handler returns at once.
     */
    @EventSubscribe
    public void onLoadAccount(LoadAccountRequest request) {
        try {
            // request.id fills {id} in account/{id}/, so id 42 reads account/42/. Retrofit does
            // not accept a null @Path value, so id must be set before the request is posted.
            this.getApi().loadAccount(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * A single social is addressed by id, for example social/12/. The list of socials is loaded by
     * onLoadSocials further down.
     */
    @EventSubscribe
    public void onLoadSocial(LoadSocialRequest request) {
        try {
            this.getApi().loadSocial(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT sends request.getBody() to profile/{id}/. The target is chosen by request.id alone, not
     * by anything inside the body.
     */
    @EventSubscribe
    public void onUpdateProfile(UpdateProfileRequest request) {
        try {
            this.getApi().updateProfile(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Unlike onLogin, this goes through getApi, so generating a challenge needs a non-empty token.
     * The chosen LoginOption is the body, and the reply is a LoginStatus.
     */
    @EventSubscribe
    public void onGenerateLoginChallenge(GenerateLoginChallengeRequest request) {
        try {
            this.getApi().generateLoginChallenge(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * Sends the code wrapped in a Token body to login/verify/ through the token service. The reply
     * is a LoginStatus, like the challenge step.
     */
    @EventSubscribe
    public void onVerifyLogin(VerifyLoginRequest request) {
        try {
            this.getApi().verifyLogin(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * Reads login/options/ with no parameters; an empty token stops it before any request is made.
     */
    @EventSubscribe
    public void onLoadLoginOptions(LoadLoginOptionsRequest request) {
        try {
            this.getApi().loadLoginOptions()
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * GET token/ on the service built from the current token. Nothing from the request is sent.
     */
    @EventSubscribe
    public void onLoadToken(LoadTokenRequest request) {
        try {
            this.getApi().loadToken()
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * request.id picks the tariff, so id 3 reads tariff/3/.
     */
    @EventSubscribe
    public void onLoadTariff(LoadTariffRequest request) {
        try {
            this.getApi().loadTariff(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Anonymous, like login. request.getBody() becomes the email query value and is URL-encoded
     * into account/verification/?email=...; a null body drops the parameter.
     */
    @EventSubscribe
    public void onLoadVerification(LoadVerificationRequest request) {
        ApiClients.createAnonymousService("https://api.example/webcenter/api/", apiKey).loadVerification(request.getBody())
                .enqueue(new ResponseCallback<>());
    }

    /**
     * Reads one item at account/email/{id}/, the same path that onUpdateAccountNotification writes
     * to at the end of this class.
     */
    @EventSubscribe
    public void onLoadAccountNotification(LoadAccountNotificationRequest request) {
        try {
            this.getApi().loadAccountNotification(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * request.id fills profile/{id}/; the update handler above uses the same path.
     */
    @EventSubscribe
    public void onLoadProfile(LoadProfileRequest request) {
        try {
            this.getApi().loadProfile(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Feedback is sent as a LogRecord body to feedback/, and the reply is Void.
     */
    @EventSubscribe
    public void onCreateFeedback(CreateFeedbackRequest request) {
        try {
            this.getApi().createFeedback(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * request.profile, not an id, fills the path, so profile 5 gives PUT profile/5/avatar/ with
     * the avatar as the body.
     */
    @EventSubscribe
    public void onUpdateAvatar(UpdateAvatarRequest request) {
        try {
            this.getApi().updateAvatar(request.profile, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * POSTs the new social to social/ and gets back a Social.
     */
    @EventSubscribe
    public void onCreateSocial(CreateSocialRequest request) {
        try {
            this.getApi().createSocial(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE social/{id}/; the Void reply carries no body.
     */
    @EventSubscribe
    public void onRemoveSocial(RemoveSocialRequest request) {
        try {
            this.getApi().removeSocial(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * profile and page become query values in declaration order: profile 7 and page 2 request
     * profile/social/group/?profile=7&page=2, and a null page is left out of the URL.
     */
    @EventSubscribe
    public void onLoadSocialGroups(LoadSocialGroupsRequest request) {
        try {
            this.getApi().loadSocialGroups(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Same shape as onLoadSocialGroups, on profile/social/media/.
     */
    @EventSubscribe
    public void onLoadSocialMedias(LoadSocialMediasRequest request) {
        try {
            this.getApi().loadSocialMedias(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Same shape, on profile/social/chat/.
     */
    @EventSubscribe
    public void onLoadSocialChats(LoadSocialChatsRequest request) {
        try {
            this.getApi().loadSocialChats(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Same shape, on profile/social/post/.
     */
    @EventSubscribe
    public void onLoadSocialPosts(LoadSocialPostsRequest request) {
        try {
            this.getApi().loadSocialPosts(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Here profile is a path value, giving profile/{profile}/geo/, and the reply is a single
     * ProfileGeo rather than a page.
     */
    @EventSubscribe
    public void onLoadCurrentGeo(LoadCurrentGeoRequest request) {
        try {
            this.getApi().loadCurrentGeo(request.profile)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Filters profile/geo/ by a profile query, unlike onLoadCurrentGeo, which puts the profile in
     * the path.
     */
    @EventSubscribe
    public void onLoadGeos(LoadGeosRequest request) {
        try {
            this.getApi().loadGeos(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Reads one geo entry by its own id at profile/geo/{id}/.
     */
    @EventSubscribe
    public void onLoadGeo(LoadGeoRequest request) {
        try {
            this.getApi().loadGeo(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged geo rules for one profile; category is passed only to PageCallback.
     */
    @EventSubscribe
    public void onLoadGeoRules(LoadGeoRulesRequest request) {
        try {
            this.getApi().loadGeoRules(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * POSTs the rule body to profile/geo-rule/ with no id in the path; the reply is a
     * ProfileGeoRule.
     */
    @EventSubscribe
    public void onCreateProfileGeoRule(CreateProfileGeoRuleRequest request) {
        try {
            this.getApi().createProfileGeoRule(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE profile/geo-rule/{id}/ with request.id.
     */
    @EventSubscribe
    public void onRemoveProfileGeoRule(RemoveProfileGeoRuleRequest request) {
        try {
            this.getApi().removeProfileGeoRule(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT to profile/geo-rule/{id}/; the id in the path picks the rule and the body replaces it.
     */
    @EventSubscribe
    public void onUpdateProfileGeoRule(UpdateProfileGeoRuleRequest request) {
        try {
            this.getApi().updateProfileGeoRule(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Time limits follow a list, read, create, remove and update pattern on profile/time-limit/:
     * create posts to the bare path, and the other three act on {id}/.
     */
    @EventSubscribe
    public void onLoadProfileTimeLimits(LoadProfileTimeLimitsRequest request) {
        try {
            this.getApi().loadProfileTimeLimits(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Reads one time limit by request.id.
     */
    @EventSubscribe
    public void onLoadProfileTimeLimit(LoadProfileTimeLimitRequest request) {
        try {
            this.getApi().loadProfileTimeLimit(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Creates a time limit from request.getBody().
     */
    @EventSubscribe
    public void onCreateProfileTimeLimit(CreateProfileTimeLimitRequest request) {
        try {
            this.getApi().createProfileTimeLimit(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Removes a time limit by request.id.
     */
    @EventSubscribe
    public void onRemoveProfileTimeLimit(RemoveProfileTimeLimitRequest request) {
        try {
            this.getApi().removeProfileTimeLimit(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Replaces the time limit at request.id with the body.
     */
    @EventSubscribe
    public void onUpdateProfileTimeLimit(UpdateProfileTimeLimitRequest request) {
        try {
            this.getApi().updateProfileTimeLimit(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Device handlers take only an id; no device list is loaded in this class.
     */
    @EventSubscribe
    public void onRemoveDevice(RemoveDeviceRequest request) {
        try {
            this.getApi().removeDevice(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * GET device/{id}/ returns one Device.
     */
    @EventSubscribe
    public void onLoadDevice(LoadDeviceRequest request) {
        try {
            this.getApi().loadDevice(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT device/{id}/ with the new Device as the body.
     */
    @EventSubscribe
    public void onUpdateDevice(UpdateDeviceRequest request) {
        try {
            this.getApi().updateDevice(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Socials are listed from social/ and filtered by a profile query, unlike the single
     * social/{id}/ read above.
     */
    @EventSubscribe
    public void onLoadSocials(LoadSocialsRequest request) {
        try {
            this.getApi().loadSocials(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged category overrides for one profile; the reply type is CategoryOverridesWrapper.
     */
    @EventSubscribe
    public void onLoadCategoryOverrides(LoadCategoryOverridesRequest request) {
        try {
            this.getApi().loadCategoryOverrides(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * POSTs a new override to profile/category-override/.
     */
    @EventSubscribe
    public void onCreateCategoryOverride(CreateCategoryOverrideRequest request) {
        try {
            this.getApi().createCategoryOverride(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Reads one override by id.
     */
    @EventSubscribe
    public void onLoadCategoryOverride(LoadCategoryOverrideRequest request) {
        try {
            this.getApi().loadCategoryOverride(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Replaces one override by id.
     */
    @EventSubscribe
    public void onUpdateCategoryOverride(UpdateCategoryOverrideRequest request) {
        try {
            this.getApi().updateCategoryOverride(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Deletes one override by id.
     */
    @EventSubscribe
    public void onRemoveCategoryOverride(RemoveCategoryOverrideRequest request) {
        try {
            this.getApi().removeCategoryOverride(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged searches for one profile, from profile/search/.
     */
    @EventSubscribe
    public void onLoadSearches(LoadSearchesRequest request) {
        try {
            this.getApi().loadSearches(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * profile is a query value on dashboard/; a null profile drops the parameter and sends a plain
     * dashboard/ request.
     */
    @EventSubscribe
    public void onLoadDashboard(LoadDashboardRequest request) {
        try {
            this.getApi().loadDashboard(request.profile)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * Same query shape as onLoadDashboard, on dashboard/summary/.
     */
    @EventSubscribe
    public void onLoadDashboardSummary(LoadDashboardSummaryRequest request) {
        try {
            this.getApi().loadDashboardSummary(request.profile)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    @EventSubscribe
    public void onAlarm(AlarmRequest request) {
        try {
            this.getApi().alarm(request.profile)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged calls for one profile, from profile/call/.
     */
    @EventSubscribe
    public void onLoadCalls(LoadCallsRequest request) {
        try {
            this.getApi().loadCalls(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Same shape as onAlarm, on profile/{profile}/find-me/.
     */
    @EventSubscribe
    public void onCallFindMe(CallFindMeRequest request) {
        try {
            this.getApi().callFindMe(request.profile)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Schedules follow the same list, read, create, remove and update pattern as time limits, on
     * profile/schedule/.
     */
    @EventSubscribe
    public void onLoadProfileSchedule(LoadProfileScheduleRequest request) {
        try {
            this.getApi().loadProfileSchedule(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE profile/schedule/{id}/.
     */
    @EventSubscribe
    public void onRemoveProfileSchedule(RemoveProfileScheduleRequest request) {
        try {
            this.getApi().removeProfileSchedule(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT profile/schedule/{id}/ with the new schedule.
     */
    @EventSubscribe
    public void onUpdateProfileSchedule(UpdateProfileScheduleRequest request) {
        try {
            this.getApi().updateProfileSchedule(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * POST profile/schedule/ with no id.
     */
    @EventSubscribe
    public void onCreateProfileSchedule(CreateProfileScheduleRequest request) {
        try {
            this.getApi().createProfileSchedule(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged schedules filtered by profile.
     */
    @EventSubscribe
    public void onLoadProfileSchedules(LoadProfileSchedulesRequest request) {
        try {
            this.getApi().loadProfileSchedules(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Application modes live under profile/application-mode/; this reads one by id.
     */
    @EventSubscribe
    public void onLoadProfileApplicationMode(LoadProfileApplicationModeRequest request) {
        try {
            this.getApi().loadProfileApplicationMode(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Creates an application mode from the body.
     */
    @EventSubscribe
    public void onCreateProfileApplicationMode(CreateProfileApplicationModeRequest request) {
        try {
            this.getApi().createProfileApplicationMode(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Removes an application mode by id.
     */
    @EventSubscribe
    public void onRemoveProfileApplicationMode(RemoveProfileApplicationModeRequest request) {
        try {
            this.getApi().removeProfileApplicationMode(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Replaces an application mode by id.
     */
    @EventSubscribe
    public void onUpdateProfileApplicationMode(UpdateProfileApplicationModeRequest request) {
        try {
            this.getApi().updateProfileApplicationMode(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Call limits live under profile/calllimit/, and their numbers under
     * profile/calllimit/number/. A number is read, updated and removed by its own id, not by its
     * limit's id.
     */
    @EventSubscribe
    public void onLoadProfileCallLimit(LoadProfileCallLimitRequest request) {
        try {
            this.getApi().loadProfileCallLimit(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT profile/calllimit/{id}/ with the new limit.
     */
    @EventSubscribe
    public void onUpdateProfileCallLimit(UpdateProfileCallLimitRequest request) {
        try {
            this.getApi().updateProfileCallLimit(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * POSTs a new number to profile/calllimit/number/.
     */
    @EventSubscribe
    public void onCreateProfileCallLimitNumber(CreateProfileCallLimitNumberRequest request) {
        try {
            this.getApi().createProfileCallLimitNumber(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Reads one number by its id.
     */
    @EventSubscribe
    public void onLoadProfileCallLimitNumber(LoadProfileCallLimitNumberRequest request) {
        try {
            this.getApi().loadProfileCallLimitNumber(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Creation and removal of URL rules use profile/internet-rule/url/, while
     * onUpdateProfileInternetRule PUTs to profile/internet-rule/{id}/ with a ProfileInternetRule
     * body.
     */
    @EventSubscribe
    public void onCreateProfileInternetUrlRule(CreateProfileInternetUrlRuleRequest request) {
        try {
            this.getApi().createProfileInternetUrlRule(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * The id here addresses an internet rule under profile/internet-rule/, not a URL rule.
     */
    @EventSubscribe
    public void onUpdateProfileInternetRule(UpdateProfileInternetRuleRequest request) {
        try {
            this.getApi().updateProfileInternetRule(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE profile/internet-rule/url/{id}/.
     */
    @EventSubscribe
    public void onRemoveProfileInternetUrlRule(RemoveProfileInternetUrlRuleRequest request) {
        try {
            this.getApi().removeProfileInternetUrlRule(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE profile/calllimit/{id}/.
     */
    @EventSubscribe
    public void onRemoveProfileCallLimit(RemoveProfileCallLimitRequest request) {
        try {
            this.getApi().removeProfileCallLimit(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * POST profile/calllimit/ with the new limit.
     */
    @EventSubscribe
    public void onCreateProfileCallLimit(CreateProfileCallLimitRequest request) {
        try {
            this.getApi().createProfileCallLimit(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE profile/calllimit/number/{id}/.
     */
    @EventSubscribe
    public void onRemoveProfileCallLimitNumber(RemoveProfileCallLimitNumberRequest request) {
        try {
            this.getApi().removeProfileCallLimitNumber(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT profile/calllimit/number/{id}/.
     */
    @EventSubscribe
    public void onUpdateProfileCallLimitNumber(UpdateProfileCallLimitNumberRequest request) {
        try {
            this.getApi().updateProfileCallLimitNumber(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged numbers for one profile, from profile/calllimit/number/.
     */
    @EventSubscribe
    public void onLoadProfileCallLimitNumbers(LoadProfileCallLimitNumbersRequest request) {
        try {
            this.getApi().loadProfileCallLimitNumbers(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged call limits for one profile, from profile/calllimit/.
     */
    @EventSubscribe
    public void onLoadProfileCallLimits(LoadProfileCallLimitsRequest request) {
        try {
            this.getApi().loadProfileCallLimits(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged geo tracks for one profile.
     */
    @EventSubscribe
    public void onLoadProfileGeoTracks(LoadProfileGeoTracksRequest request) {
        try {
            this.getApi().loadProfileGeoTracks(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Track locations are paged by profile and page as well, from profile/geo-track/location/.
     */
    @EventSubscribe
    public void onLoadProfileGeoTrackLocations(LoadProfileGeoTrackLocationsRequest request) {
        try {
            this.getApi().loadProfileGeoTrackLocations(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Galleries are listed by profile and page, and a single gallery is read by id below.
     */
    @EventSubscribe
    public void onLoadProfileGalleries(LoadProfileGalleriesRequest request) {
        try {
            this.getApi().loadProfileGalleries(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * GET profile/gallery/{id}/.
     */
    @EventSubscribe
    public void onLoadProfileGallery(LoadProfileGalleryRequest request) {
        try {
            this.getApi().loadProfileGallery(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Lists capture events; saved events are changed through the capture-event/saved/ handlers
     * near the end.
     */
    @EventSubscribe
    public void onLoadProfileCaptureEvents(LoadProfileCaptureEventsRequest request) {
        try {
            this.getApi().loadProfileCaptureEvents(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * PUT profile/capture-event/{id}/, a different path from the saved-event update.
     */
    @EventSubscribe
    public void onUpdateProfileCaptureEvent(UpdateProfileCaptureEventRequest request) {
        try {
            this.getApi().updateProfileCaptureEvent(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Lists capture sessions by profile and page.
     */
    @EventSubscribe
    public void onLoadProfileCaptureSessions(LoadProfileCaptureSessionsRequest request) {
        try {
            this.getApi().loadProfileCaptureSessions(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * PUT profile/capture-session/{id}/, separate from the saved-session path.
     */
    @EventSubscribe
    public void onUpdateProfileCaptureSession(UpdateProfileCaptureSessionRequest request) {
        try {
            this.getApi().updateProfileCaptureSession(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged SMS records for one profile, from profile/sms/.
     */
    @EventSubscribe
    public void onLoadSms(LoadSmsRequest request) {
        try {
            this.getApi().loadSms(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged internet rules for one profile, from profile/internet-rule/.
     */
    @EventSubscribe
    public void onLoadInternetRules(LoadInternetRulesRequest request) {
        try {
            this.getApi().loadInternetRules(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Paged URLs for one profile, from profile/url/.
     */
    @EventSubscribe
    public void onLoadUrls(LoadUrlsRequest request) {
        try {
            this.getApi().loadUrls(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Reads one domain by id at domain/{id}/.
     */
    @EventSubscribe
    public void onLoadDomain(LoadDomainRequest request) {
        try {
            this.getApi().loadDomain(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * The reply type is ProfileApplicationModesWrapper rather than a GenericWrapper, but
     * PageCallback receives it the same way.
     */
    @EventSubscribe
    public void onLoadProfileApplicationModes(LoadProfileApplicationModesRequest request) {
        try {
            this.getApi().loadProfileApplicationModes(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Shares its name with the profile-scoped onLoadApplications below and differs only in
     * parameter type, which Java overloading allows. This one sends only page, to application/.
     */
    @EventSubscribe
    public void onLoadApplications(LoadApplicationsAllRequest request) {
        try {
            this.getApi().loadApplicationsAll(request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
        }
    }

    /**
     * Overrides live at the top-level application-override/{id}/, not under profile/.
     */
    @EventSubscribe
    public void onUpdateApplicationOverride(UpdateApplicationOverrideRequest request) {
        try {
            this.getApi().updateApplicationOverride(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * The profile-scoped list comes from profile/application/ and holds ProfileApplication items.
     */
    @EventSubscribe
    public void onLoadApplications(LoadApplicationsRequest request) {
        try {
            this.getApi().loadApplications(request.profile, request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Reads one application by id at application/{id}/.
     */
    @EventSubscribe
    public void onLoadApplication(LoadApplicationRequest request) {
        try {
            this.getApi().loadApplication(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Reads one override by id, on the path that onUpdateApplicationOverride writes.
     */
    @EventSubscribe
    public void onLoadApplicationOverride(LoadApplicationOverrideRequest request) {
        try {
            this.getApi().loadApplicationOverride(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Domains are paged with no profile filter; only page is sent.
     */
    @EventSubscribe
    public void onLoadDomains(LoadDomainsRequest request){
        try {
            this.getApi().loadDomains(request.page)
                    .enqueue(new PageCallback<>(request.category));
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * POST social/login/ with a Social body; unlike onLogin, this needs the token. The reply type
     * is SocialResponse.
     */
    @EventSubscribe
    public void onCreateSocialLogin(CreateSocialLoginRequest request){
        try {
            this.getApi().createSocialLogin(request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE social/login/{id}/.
     */
    @EventSubscribe
    public void onRemoveSocialLogin(RemoveSocialLoginRequest request){
        try {
            this.getApi().removeSocialLogin(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * Saved events sit at profile/capture-event/saved/{id}/, a different path from the
     * capture-event/{id}/ that onUpdateProfileCaptureEvent writes.
     */
    @EventSubscribe
    public void onRemoveProfileSavedEvent(RemoveProfileSavedEventRequest request) {
        try {
            this.getApi().removeProfileSavedEvent(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT on the saved-event path; the body type is still ProfileCaptureEvent.
     */
    @EventSubscribe
    public void onUpdateProfileSavedEvent(UpdateProfileSavedEventRequest request) {
        try {
            this.getApi().updateProfileSavedEvent(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * DELETE profile/capture-session/saved/{id}/.
     */
    @EventSubscribe
    public void onRemoveProfileSavedSession(RemoveProfileSavedSessionRequest request) {
        try {
            this.getApi().removeProfileSavedSession(request.id)
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT on the saved-session path with a ProfileCaptureSession body.
     */
    @EventSubscribe
    public void onUpdateProfileSavedSession(UpdateProfileSavedSessionRequest request){
        try {
            this.getApi().updateProfileSavedSession(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }

    /**
     * PUT to account/email/{id}/, the same item that onLoadAccountNotification reads.
     */
    @EventSubscribe
    public void onUpdateAccountNotification(UpdateAccountNotificationRequest request){
        try {
            this.getApi().updateAccountNotification(request.id, request.getBody())
                    .enqueue(new ResponseCallback<>());
        } catch (InvalidUserException e) {
            EventBus.getInstance().post(e);
            return;
        }
    }
}
