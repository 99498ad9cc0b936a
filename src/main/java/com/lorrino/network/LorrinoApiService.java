package com.lorrino.network;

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
import com.lorrino.network.model.response.DefineMomentsResponse;
import com.lorrino.network.model.response.GetExperienceResponse;
import com.lorrino.network.model.response.GetFAQResponse;
import com.lorrino.network.model.response.SyncRequestResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The Lorrino server's calls, all JSON over POST except the multipart snapshot.
 */
public interface LorrinoApiService {

    @POST("sync")
    Call<SyncRequestResponse> sync(@Body UserInfoBody body);

    @POST("subsync")
    Call<SyncRequestResponse> subSync(@Body SubsyncBody body);

    @POST("cases/define")
    Call<SyncRequestResponse> defineCase(@Body CaseBody body);

    @POST("dynamic-objects/define")
    Call<SyncRequestResponse> defineDynamicObject(@Body DynamicObjectBody body);

    @POST("actions/define")
    Call<DefineMomentsResponse> defineActions(@Body ActionsBody body);

    @POST("moments/define")
    Call<DefineMomentsResponse> defineMoments(@Body MomentsBody body);

    @POST("visit")
    Call<SyncRequestResponse> visitCase(@Body VisitBody body);

    @POST("goal")
    Call<SyncRequestResponse> goalReached(@Body VisitBody body);

    @POST("event")
    Call<SyncRequestResponse> event(@Body EventBody body);

    @POST("user-info")
    Call<SyncRequestResponse> shareUserInfo(@Body ShareUserInfoBody body);

    @Multipart
    @POST("snapshot")
    Call<SyncRequestResponse> takeSnapShot(@Part("image\"; filename=\"image.jpg") RequestBody image,
                                           @Part("sessionId") RequestBody sessionId,
                                           @Part("caseName") RequestBody caseName,
                                           @Part("state") RequestBody state,
                                           @Part("snapshot") RequestBody flag);

    @POST("experiences/first")
    Call<GetExperienceResponse> getFirstExperience(@Body GetExperienceBody body);

    @POST("experiences")
    Call<GetExperienceResponse> getExperience(@Body GetExperienceBody body);

    @POST("faq")
    Call<GetFAQResponse> getFAQ(@Body GetFAQBody body);

    @POST("experiences/visit")
    Call<Object> visitExp(@Body VisitExpBody body);
}
