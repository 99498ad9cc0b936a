package app.locker.api;

import net.bratelor.api.locker.models.Account;
import net.bratelor.api.locker.models.Application;
import net.bratelor.api.locker.models.ApplicationOverride;
import net.bratelor.api.locker.models.Avatar;
import net.bratelor.api.locker.models.BrowserUserStatus;
import net.bratelor.api.locker.models.Category;
import net.bratelor.api.locker.models.Favorite;
import net.bratelor.api.locker.models.Profile;
import net.bratelor.api.locker.models.ProfileCallLimit;
import net.bratelor.api.locker.models.ProfileGeo;
import net.bratelor.api.locker.models.ProfileLogApplication;
import net.bratelor.api.locker.models.ProfileLogCall;
import net.bratelor.api.locker.models.ProfileLogSms;
import net.bratelor.api.locker.models.ProfileLogUrl;
import net.bratelor.api.locker.models.ProfileMini;
import net.bratelor.api.locker.models.ProfileSchedule;
import net.bratelor.api.locker.models.ProfileSos;
import net.bratelor.api.locker.models.ProfileTimeLimit;
import net.bratelor.api.locker.models.ProfileUrl;
import net.bratelor.api.locker.models.SocialChat;
import net.bratelor.api.models.AccountStatus;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LockerApi {
    // region UrlLog
    @POST("url-log/")
    Call<ProfileLogUrl> createUrlLog(@Body ProfileLogUrl url);
    // endregion UrlLog

    // region Application
    @GET("application2/")
    Call<List<Application>> getApplications();

    /**
     * Lives under the application path but returns categories, not applications.
     */
    @GET("application/category/")
    Call<List<Category>> getCategories();

    @POST("application2/")
    Call<List<Application>> createApplications(@Body List<Application> applications);

    @HTTP(method = "DELETE", path = "application2/", hasBody = true)
    Call<Void> deleteApplications(@Body List<Application> applications);

    @POST("application-log/")
    Call<ProfileLogApplication> createApplicationLog(@Body ProfileLogApplication log);

    @POST("application-override/")
    Call<ApplicationOverride> createApplicationOverride(@Body ApplicationOverride override);

    @GET("application-override/{id}/")
    Call<ApplicationOverride> getApplicationOverride(@Path("id") Long id);
    // endregion Application

    // region Profile
    @GET("profile/schedule/")
    Call<List<ProfileSchedule>> getProfileSchedules();

    @GET("profile/schedule/{id}/")
    Call<ProfileSchedule> getProfileSchedule(@Path("id") Long id);
    // endregion Profile

    // region Authentication
    @GET("auth-check/")
    @Headers("Referer:https://locker.example/m/api/v2/")
    Call<Void> checkAuth(@Header("Cookie") String cookies, @Header("X-CSRFToken") String csrfToken);
    // endregion authentication

    // region url
    @POST("url/")
    Call<ProfileUrl> createUrl(@Body ProfileUrl url);
    // endregion url

    // region favorite
    @DELETE("favorite/{id}/")
    Call<Void> deleteFavorite(@Path("id") Long id);

    /**
     * Shares its path with getFavorites. Only the HTTP method tells create and list apart.
     */
    @POST("favorite/")
    Call<Favorite> createFavorite(@Body Favorite favorite);

    @GET("favorite/")
    Call<List<Favorite>> getFavorites();

    @PUT("favorite/{id}/")
    Call<Favorite> updateFavorite(@Path("id") Long id, @Body Favorite favorite);
    // endregion favorite

    // region Profile
    @GET("profile/calllimit/")
    Call<List<ProfileCallLimit>> getCallLimits();

    @GET("profile/time-limit/")
    Call<List<ProfileTimeLimit>> getTimeLimits();

    @GET("profile/calllimit/{id}/")
    Call<ProfileCallLimit> getCallLimit(@Path("id") Long id);

    @GET("profile/time-limit/{id}/")
    Call<ProfileTimeLimit> getTimeLimit(@Path("id") Long id);

    @GET("profile/0/")
    Call<Profile> getProfile();

    @PUT("profile/0/")
    Call<Profile> updateProfile(@Body Profile profile);

    /**
     * Changes only the battery level and the versions of the profile.
     */
    @PATCH("profile/0/")
    Call<ProfileMini> updateProfileMini(@Body ProfileMini profile);

    @POST("profile/")
    Call<Profile> createProfile(@Body Profile profile);
    // endregion Profile

    // region report
    @POST("sms/")
    Call<ProfileLogSms> createSms(@Body ProfileLogSms sms);

    @POST("call/")
    Call<ProfileLogCall> createCall(@Body ProfileLogCall call);

    @POST("geo/")
    Call<List<ProfileGeo>> createGeo(@Body List<ProfileGeo> geos);

    @POST("sos/")
    Call<ProfileSos> createSos(@Body ProfileSos sos);

    @POST("social-chat/")
    Call<SocialChat> createSocialChat(@Body SocialChat chat);

    @POST("notification/")
    Call<SocialChat> createNotification(@Body SocialChat notification);
    // endregion report

    // region account
    @POST("account/")
    Call<Account> createAccount(@Body Account account);

    @POST("account/validate/")
    Call<AccountStatus> validateAccount(@Body Account account);

    @GET("account/")
    Call<Account> getAccount();
    // endregion account

    // region browser user
    @POST("browseruser/")
    Call<Account> createBrowserUser(@Body Account account);

    /**
     * Retrofit URL-encodes the email as a query parameter, so characters such as '+' and '@'
     * arrive intact.
     */
    @GET("browseruser/verify/")
    Call<BrowserUserStatus> verifyBrowserUser(@Query("email") String email);
    // endregion browser user

    // region avatars
    @GET("avatars/")
    Call<List<Avatar>> getAvatars();
    // endregion avatars

    // region white-list
    @GET("domain-white-list/")
    Call<List<String>> getDomainWhiteList();
    // endregion white-list

    // region extension
    @GET("androidmodules/")
    Call<List<net.bratelor.api.locker.models.Module>> getModules();

    /**
     * Fetches a file, such as a module's link.
     */
    @GET
    Call<ResponseBody> download(@Url String url);
    // endregion extension
}
