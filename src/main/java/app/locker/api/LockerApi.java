package app.locker.api;

import net.bratelor.api.locker.models.Account;
import net.bratelor.api.locker.models.Application;
import net.bratelor.api.locker.models.Avatar;
import net.bratelor.api.locker.models.BrowserUserStatus;
import net.bratelor.api.locker.models.Category;
import net.bratelor.api.locker.models.Favorite;
import net.bratelor.api.locker.models.Profile;
import net.bratelor.api.locker.models.ProfileCallLimit;
import net.bratelor.api.locker.models.ProfileLogUrl;
import net.bratelor.api.locker.models.ProfileSchedule;
import net.bratelor.api.locker.models.ProfileTimeLimit;
import net.bratelor.api.locker.models.ProfileUrl;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
    // endregion Application

    // region Profile
    @GET("profile/schedule/")
    Call<List<ProfileSchedule>> getProfileSchedules();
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
    // endregion favorite

    // region Profile
    @GET("profile/calllimit/")
    Call<List<ProfileCallLimit>> getCallLimits();

    @GET("profile/time-limit/")
    Call<List<ProfileTimeLimit>> getTimeLimits();

    @GET("profile/0/")
    Call<Profile> getProfile();
    // endregion Profile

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
    // endregion extension
}
