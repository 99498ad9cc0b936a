/*
 * Declares the HTTP endpoints of the parent-side web API as a Retrofit interface. The annotation
 * on each method gives its verb and relative path, and its parameters fill path segments, query
 * values or the request body. ApiRequestHandler gets implementations through ApiClients and calls
 * one method per bus request, then enqueues the Call it returns. Most list reads take a profile id
 * and a page as query values and return wrapper types; single reads, updates and deletes put the
 * item id in the path, and create methods POST to a path with no id. Methods returning Call<Void>
 * carry no reply body, so callers learn only whether the request succeeded.
 */
package app.api;

import java.util.List;

import net.bratelor.api.models.AccountStatus;
import net.bratelor.api.parent.models.Account;
import net.bratelor.api.parent.models.AccountNotification;
import net.bratelor.api.parent.models.Application;
import net.bratelor.api.parent.models.ApplicationOverride;
import net.bratelor.api.parent.models.Avatar;
import net.bratelor.api.parent.models.CategoryOverride;
import net.bratelor.api.parent.models.Dashboard;
import net.bratelor.api.parent.models.DashboardSummary;
import net.bratelor.api.parent.models.Device;
import net.bratelor.api.parent.models.Domain;
import net.bratelor.api.parent.models.LogRecord;
import net.bratelor.api.parent.models.LoginOption;
import net.bratelor.api.parent.models.LoginOptions;
import net.bratelor.api.parent.models.LoginStatus;
import net.bratelor.api.parent.models.Profile;
import net.bratelor.api.parent.models.ProfileApplication;
import net.bratelor.api.parent.models.ProfileApplicationMode;
import net.bratelor.api.parent.models.ProfileCall;
import net.bratelor.api.parent.models.ProfileCallLimit;
import net.bratelor.api.parent.models.ProfileCallLimitNumber;
import net.bratelor.api.parent.models.ProfileCaptureEvent;
import net.bratelor.api.parent.models.ProfileCaptureSession;
import net.bratelor.api.parent.models.ProfileGallery;
import net.bratelor.api.parent.models.ProfileGeo;
import net.bratelor.api.parent.models.ProfileGeoRule;
import net.bratelor.api.parent.models.ProfileGeoTrack;
import net.bratelor.api.parent.models.ProfileGeoTrackLocation;
import net.bratelor.api.parent.models.ProfileInternetRule;
import net.bratelor.api.parent.models.ProfileInternetUrlRule;
import net.bratelor.api.parent.models.ProfileSchedule;
import net.bratelor.api.parent.models.ProfileSearch;
import net.bratelor.api.parent.models.ProfileSms;
import net.bratelor.api.parent.models.ProfileSocialChat;
import net.bratelor.api.parent.models.ProfileSocialGroup;
import net.bratelor.api.parent.models.ProfileSocialMedia;
import net.bratelor.api.parent.models.ProfileSocialPost;
import net.bratelor.api.parent.models.ProfileTimeLimit;
import net.bratelor.api.parent.models.ProfileUrl;
import net.bratelor.api.parent.models.RequestStatus;
import net.bratelor.api.parent.models.Social;
import net.bratelor.api.parent.models.SocialResponse;
import net.bratelor.api.parent.models.Tariff;
import net.bratelor.api.parent.models.Token;
import net.bratelor.api.parent.wrappers.AccountNotificationsWrapper;
import net.bratelor.api.parent.wrappers.ApplicationsWrapper;
import net.bratelor.api.parent.wrappers.CategoriesWrapper;
import net.bratelor.api.parent.wrappers.CategoryOverridesWrapper;
import net.bratelor.api.parent.wrappers.DomainsWrapper;
import net.bratelor.api.parent.wrappers.GenericWrapper;
import net.bratelor.api.parent.wrappers.ProfileApplicationModesWrapper;
import net.bratelor.api.parent.wrappers.ProfilesWrapper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints relative to the base URL. Each Call can run only once; clone it to retry.
 * Lists are DRF pages ({count,next,previous,results}) of a profile's items; an item is at its
 * list's path plus "{id}/", where PUT updates it and DELETE removes it.
 */
public interface ParentApiService {
    /**
     * Answers with a RequestStatus; ApiRequestHandler reaches it through onLoadBrand.
     */
    @GET("lead/")
    Call<RequestStatus> loadLead();

    /**
     * Returns a plain list rather than a paged wrapper, so it takes no page parameter.
     */
    @GET("avatars/")
    Call<List<Avatar>> loadAvatars();

    /**
     * Notification list; its items are read and updated at account/email/{id}/.
     */
    @GET("account/email/")
    Call<AccountNotificationsWrapper> loadAccountEmail();

    /**
     * No query parameters, so no page or profile filter is sent.
     */
    @GET("profile/")
    Call<ProfilesWrapper> loadProfiles();

    /**
     * Sends one LogRecord; the same type is also the body of createFeedback.
     */
    @POST("app-log/")
    Call<Void> postAppLog(@Body LogRecord logRecord);

    /**
     * Fetches the file at an absolute url, such as a gallery file or a screenshot.
     */
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * Called by onCreateAccount through a service built without a token.
     */
    @POST("account/")
    Call<Account> createAccount(@Body Account account);

    /**
     * Takes an Account body, as createAccount does, but replies with no body.
     */
    @POST("account/password-recovery/")
    Call<Void> createPasswordRecovery(@Body Account account);

    @GET("category/")
    Call<CategoriesWrapper> loadCategories(@Query("page") Integer page);

    /**
     * The credentials and the reply share the Token type.
     */
    @POST("login/")
    Call<Token> login(@Body Token credentials);

    @GET("account/{id}/")
    Call<Account> loadAccount(@Path("id") Long id);

    /**
     * One social item by id; the same base path is also used by createSocial, removeSocial and
     * loadSocials.
     */
    @GET("social/{id}/")
    Call<Social> loadSocial(@Path("id") Long id);

    /**
     * PUT sends the whole Profile body to the item's path.
     */
    @PUT("profile/{id}/")
    Call<Profile> updateProfile(@Path("id") Long id, @Body Profile profile);

    /**
     * Replies with a LoginStatus, as verifyLogin does.
     */
    @POST("login/challenge/")
    Call<LoginStatus> generateLoginChallenge(@Body LoginOption option);

    /**
     * The verification code travels inside a Token body.
     */
    @POST("login/verify/")
    Call<LoginStatus> verifyLogin(@Body Token code);

    /**
     * Takes no parameters.
     */
    @GET("login/options/")
    Call<LoginOptions> loadLoginOptions();

    /**
     * Takes no parameters; the service's own token is the only input.
     */
    @GET("token/")
    Call<Token> loadToken();

    /**
     * Tariff id in the path, for example tariff/3/.
     */
    @GET("tariff/{id}/")
    Call<Tariff> loadTariff(@Path("id") Long id);

    /**
     * email is a query value, so Retrofit URL-encodes it into account/verification/?email=...; a
     * null email drops the parameter.
     */
    @GET("account/verification/")
    Call<AccountStatus> loadVerification(@Query("email") String email);

    /**
     * Same path that updateAccountNotification writes to.
     */
    @GET("account/email/{id}/")
    Call<AccountNotification> loadAccountNotification(@Path("id") Long id);

    /**
     * Same path that updateProfile writes to.
     */
    @GET("profile/{id}/")
    Call<Profile> loadProfile(@Path("id") Long id);

    /**
     * Feedback reuses the LogRecord type of postAppLog.
     */
    @POST("feedback/")
    Call<Void> createFeedback(@Body LogRecord feedback);

    /**
     * The path id is a profile id, not an avatar id, so profile 5 gives profile/5/avatar/.
     */
    @PUT("profile/{id}/avatar/")
    Call<Avatar> updateAvatar(@Path("id") Long profile, @Body Avatar avatar);

    /**
     * POSTs to social/ with no id.
     */
    @POST("social/")
    Call<Social> createSocial(@Body Social social);

    /**
     * DELETE with a Void reply, so only the status of the response tells the outcome.
     */
    @DELETE("social/{id}/")
    Call<Void> removeSocial(@Path("id") Long id);

    /**
     * Paged list with query values in declaration order: profile 7 and page 1 give
     * profile/social/group/?profile=7&page=1. The three methods below differ only in the last path
     * segment.
     */
    @GET("profile/social/group/")
    Call<GenericWrapper<ProfileSocialGroup>> loadSocialGroups(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/social/media/")
    Call<GenericWrapper<ProfileSocialMedia>> loadSocialMedias(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/social/chat/")
    Call<GenericWrapper<ProfileSocialChat>> loadSocialChats(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/social/post/")
    Call<GenericWrapper<ProfileSocialPost>> loadSocialPosts(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * Current position of one profile, addressed by profile id in the path; loadGeos filters by
     * query instead.
     */
    @GET("profile/{id}/geo/")
    Call<ProfileGeo> loadCurrentGeo(@Path("id") Long profile);

    /**
     * Paged positions, with profile and page as query values.
     */
    @GET("profile/geo/")
    Call<GenericWrapper<ProfileGeo>> loadGeos(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * One position by its own id.
     */
    @GET("profile/geo/{id}/")
    Call<ProfileGeo> loadGeo(@Path("id") Long id);

    /**
     * Paged geo rules for a profile.
     */
    @GET("profile/geo-rule/")
    Call<GenericWrapper<ProfileGeoRule>> loadGeoRules(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * POSTs to the list path with no id.
     */
    @POST("profile/geo-rule/")
    Call<ProfileGeoRule> createProfileGeoRule(@Body ProfileGeoRule rule);

    @DELETE("profile/geo-rule/{id}/")
    Call<Void> removeProfileGeoRule(@Path("id") Long id);

    /**
     * The path id picks the rule, and the body replaces it.
     */
    @PUT("profile/geo-rule/{id}/")
    Call<ProfileGeoRule> updateProfileGeoRule(@Path("id") Long id, @Body ProfileGeoRule rule);

    /**
     * Time limits use the hyphenated segment time-limit, for both the list and the items.
     */
    @GET("profile/time-limit/")
    Call<GenericWrapper<ProfileTimeLimit>> loadProfileTimeLimits(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/time-limit/{id}/")
    Call<ProfileTimeLimit> loadProfileTimeLimit(@Path("id") Long id);

    @POST("profile/time-limit/")
    Call<ProfileTimeLimit> createProfileTimeLimit(@Body ProfileTimeLimit timeLimit);

    @DELETE("profile/time-limit/{id}/")
    Call<Void> removeProfileTimeLimit(@Path("id") Long id);

    @PUT("profile/time-limit/{id}/")
    Call<ProfileTimeLimit> updateProfileTimeLimit(@Path("id") Long id, @Body ProfileTimeLimit timeLimit);

    /**
     * Devices are addressed only by id; no list method is declared here.
     */
    @DELETE("device/{id}/")
    Call<Void> removeDevice(@Path("id") Long id);

    @GET("device/{id}/")
    Call<Device> loadDevice(@Path("id") Long id);

    @PUT("device/{id}/")
    Call<Device> updateDevice(@Path("id") Long id, @Body Device device);

    /**
     * social/ also serves as the list path, filtered by profile and page.
     */
    @GET("social/")
    Call<GenericWrapper<Social>> loadSocials(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * Returns a dedicated CategoryOverridesWrapper rather than GenericWrapper.
     */
    @GET("profile/category-override/")
    Call<CategoryOverridesWrapper> loadCategoryOverrides(@Query("profile") Long profile, @Query("page") Integer page);

    @POST("profile/category-override/")
    Call<CategoryOverride> createCategoryOverride(@Body CategoryOverride override);

    @GET("profile/category-override/{id}/")
    Call<CategoryOverride> loadCategoryOverride(@Path("id") Long id);

    @PUT("profile/category-override/{id}/")
    Call<CategoryOverride> updateCategoryOverride(@Path("id") Long id, @Body CategoryOverride override);

    @DELETE("profile/category-override/{id}/")
    Call<Void> removeCategoryOverride(@Path("id") Long id);

    @GET("profile/search/")
    Call<GenericWrapper<ProfileSearch>> loadSearches(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * profile is a query value here, unlike alarm and callFindMe, which put it in the path.
     */
    @GET("dashboard/")
    Call<Dashboard> loadDashboard(@Query("profile") Long profile);

    @GET("dashboard/summary/")
    Call<DashboardSummary> loadDashboardSummary(@Query("profile") Long profile);

    @POST("profile/{id}/alarm/")
    Call<Void> alarm(@Path("id") Long profile);

    @GET("profile/call/")
    Call<GenericWrapper<ProfileCall>> loadCalls(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * Same shape as alarm, on find-me/.
     */
    @POST("profile/{id}/find-me/")
    Call<Void> callFindMe(@Path("id") Long profile);

    @GET("profile/schedule/{id}/")
    Call<ProfileSchedule> loadProfileSchedule(@Path("id") Long id);

    @DELETE("profile/schedule/{id}/")
    Call<Void> removeProfileSchedule(@Path("id") Long id);

    @PUT("profile/schedule/{id}/")
    Call<ProfileSchedule> updateProfileSchedule(@Path("id") Long id, @Body ProfileSchedule schedule);

    @POST("profile/schedule/")
    Call<ProfileSchedule> createProfileSchedule(@Body ProfileSchedule schedule);

    /**
     * Paged schedules for one profile.
     */
    @GET("profile/schedule/")
    Call<GenericWrapper<ProfileSchedule>> loadProfileSchedules(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/application-mode/{id}/")
    Call<ProfileApplicationMode> loadProfileApplicationMode(@Path("id") Long id);

    @POST("profile/application-mode/")
    Call<ProfileApplicationMode> createProfileApplicationMode(@Body ProfileApplicationMode mode);

    @DELETE("profile/application-mode/{id}/")
    Call<Void> removeProfileApplicationMode(@Path("id") Long id);

    @PUT("profile/application-mode/{id}/")
    Call<ProfileApplicationMode> updateProfileApplicationMode(@Path("id") Long id, @Body ProfileApplicationMode mode);

    /**
     * The segment is calllimit without a hyphen, unlike time-limit and geo-rule, and any new
     * call-limit path must keep that spelling.
     */
    @GET("profile/calllimit/{id}/")
    Call<ProfileCallLimit> loadProfileCallLimit(@Path("id") Long id);

    @PUT("profile/calllimit/{id}/")
    Call<ProfileCallLimit> updateProfileCallLimit(@Path("id") Long id, @Body ProfileCallLimit callLimit);

    /**
     * Numbers POST to their own list path, separate from the call limits themselves.
     */
    @POST("profile/calllimit/number/")
    Call<ProfileCallLimitNumber> createProfileCallLimitNumber(@Body ProfileCallLimitNumber number);

    @GET("profile/calllimit/number/{id}/")
    Call<ProfileCallLimitNumber> loadProfileCallLimitNumber(@Path("id") Long id);

    /**
     * Creates under internet-rule/url/, while updateProfileInternetRule PUTs to
     * internet-rule/{id}/ with a different model type.
     */
    @POST("profile/internet-rule/url/")
    Call<ProfileInternetUrlRule> createProfileInternetUrlRule(@Body ProfileInternetUrlRule rule);

    @PUT("profile/internet-rule/{id}/")
    Call<ProfileInternetRule> updateProfileInternetRule(@Path("id") Long id, @Body ProfileInternetRule rule);

    @DELETE("profile/internet-rule/url/{id}/")
    Call<Void> removeProfileInternetUrlRule(@Path("id") Long id);

    @DELETE("profile/calllimit/{id}/")
    Call<Void> removeProfileCallLimit(@Path("id") Long id);

    @POST("profile/calllimit/")
    Call<ProfileCallLimit> createProfileCallLimit(@Body ProfileCallLimit callLimit);

    @DELETE("profile/calllimit/number/{id}/")
    Call<Void> removeProfileCallLimitNumber(@Path("id") Long id);

    @PUT("profile/calllimit/number/{id}/")
    Call<ProfileCallLimitNumber> updateProfileCallLimitNumber(@Path("id") Long id, @Body ProfileCallLimitNumber number);

    /**
     * Paged numbers filtered by profile.
     */
    @GET("profile/calllimit/number/")
    Call<GenericWrapper<ProfileCallLimitNumber>> loadProfileCallLimitNumbers(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/calllimit/")
    Call<GenericWrapper<ProfileCallLimit>> loadProfileCallLimits(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/geo-track/")
    Call<GenericWrapper<ProfileGeoTrack>> loadProfileGeoTracks(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * Locations are paged by profile, not by track.
     */
    @GET("profile/geo-track/location/")
    Call<GenericWrapper<ProfileGeoTrackLocation>> loadProfileGeoTrackLocations(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/gallery/")
    Call<GenericWrapper<ProfileGallery>> loadProfileGalleries(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/gallery/{id}/")
    Call<ProfileGallery> loadProfileGallery(@Path("id") Long id);

    @GET("profile/capture-event/")
    Call<GenericWrapper<ProfileCaptureEvent>> loadProfileCaptureEvents(@Query("profile") Long profile, @Query("page") Integer page);

    @PUT("profile/capture-event/{id}/")
    Call<ProfileCaptureEvent> updateProfileCaptureEvent(@Path("id") Long id, @Body ProfileCaptureEvent event);

    @GET("profile/capture-session/")
    Call<GenericWrapper<ProfileCaptureSession>> loadProfileCaptureSessions(@Query("profile") Long profile, @Query("page") Integer page);

    @PUT("profile/capture-session/{id}/")
    Call<ProfileCaptureSession> updateProfileCaptureSession(@Path("id") Long id, @Body ProfileCaptureSession session);

    @GET("profile/sms/")
    Call<GenericWrapper<ProfileSms>> loadSms(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/internet-rule/")
    Call<GenericWrapper<ProfileInternetRule>> loadInternetRules(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("profile/url/")
    Call<GenericWrapper<ProfileUrl>> loadUrls(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("domain/{id}/")
    Call<Domain> loadDomain(@Path("id") Long id);

    /**
     * Returns ProfileApplicationModesWrapper rather than GenericWrapper.
     */
    @GET("profile/application-mode/")
    Call<ProfileApplicationModesWrapper> loadProfileApplicationModes(@Query("profile") Long profile, @Query("page") Integer page);

    /**
     * Lists all applications at application/, with page as the only filter.
     */
    @GET("application/")
    Call<ApplicationsWrapper> loadApplicationsAll(@Query("page") Integer page);

    /**
     * Overrides sit at the top level, not under profile/.
     */
    @PUT("application-override/{id}/")
    Call<ApplicationOverride> updateApplicationOverride(@Path("id") Long id, @Body ApplicationOverride override);

    /**
     * Profile-scoped application list, with ProfileApplication items.
     */
    @GET("profile/application/")
    Call<GenericWrapper<ProfileApplication>> loadApplications(@Query("profile") Long profile, @Query("page") Integer page);

    @GET("application/{id}/")
    Call<Application> loadApplication(@Path("id") Long id);

    @GET("application-override/{id}/")
    Call<ApplicationOverride> loadApplicationOverride(@Path("id") Long id);

    /**
     * Domains are paged with no profile filter.
     */
    @GET("domain/")
    Call<DomainsWrapper> loadDomains(@Query("page") Integer page);

    /**
     * The reply type SocialResponse differs from the body type Social.
     */
    @POST("social/login/")
    Call<SocialResponse> createSocialLogin(@Body Social social);

    @DELETE("social/login/{id}/")
    Call<Void> removeSocialLogin(@Path("id") Long id);

    /**
     * Saved events have their own path under capture-event/saved/.
     */
    @DELETE("profile/capture-event/saved/{id}/")
    Call<Void> removeProfileSavedEvent(@Path("id") Long id);

    @PUT("profile/capture-event/saved/{id}/")
    Call<ProfileCaptureEvent> updateProfileSavedEvent(@Path("id") Long id, @Body ProfileCaptureEvent event);

    /**
     * Saved sessions have their own path under capture-session/saved/.
     */
    @DELETE("profile/capture-session/saved/{id}/")
    Call<Void> removeProfileSavedSession(@Path("id") Long id);

    @PUT("profile/capture-session/saved/{id}/")
    Call<ProfileCaptureSession> updateProfileSavedSession(@Path("id") Long id, @Body ProfileCaptureSession session);

    /**
     * Same path as loadAccountNotification; PUT replaces the item.
     */
    @PUT("account/email/{id}/")
    Call<AccountNotification> updateAccountNotification(@Path("id") Long id, @Body AccountNotification notification);
}
