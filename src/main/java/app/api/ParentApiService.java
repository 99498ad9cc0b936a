package app.api;

import java.util.List;

import net.bratelor.api.parent.models.Avatar;
import net.bratelor.api.parent.models.LogRecord;
import net.bratelor.api.parent.models.RequestStatus;
import net.bratelor.api.parent.wrappers.AccountNotificationsWrapper;
import net.bratelor.api.parent.wrappers.ProfilesWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit endpoints relative to the base URL. Each Call can run only once; clone it to retry.
 */
public interface ParentApiService {
    @GET("lead/")
    Call<RequestStatus> loadLead();

    @GET("avatars/")
    Call<List<Avatar>> loadAvatars();

    @GET("account/email/")
    Call<AccountNotificationsWrapper> loadAccountEmail();

    @GET("profile/")
    Call<ProfilesWrapper> loadProfiles();

    /**
     * Void means any response body is discarded; success shows only in the status.
     */
    @POST("app-log/")
    Call<Void> postAppLog(@Body LogRecord logRecord);

}
