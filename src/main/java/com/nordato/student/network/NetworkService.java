/*
 * Declares the backend endpoints as a Retrofit interface, which HttpMethods turns into a proxy
 * with retrofit.create and calls once per wrapper. Each method issues a POST to a path resolved
 * against MAIN_ENGINE and puts every map entry in the URL query string. It returns a cold RxJava 1
 * Observable that sends the request only when subscribed and emits the Gson-parsed body once. Some
 * paths are declared more than once with different response classes, so the same endpoint's reply
 * can be read through different shapes.
 */
package com.nordato.student.network;

import com.nordato.student.response.AddedRoomResponse;
import com.nordato.student.response.BandingACResponse;
import com.nordato.student.response.ComingAVLiveResponse;
import com.nordato.student.response.ComingRoomResponse;
import com.nordato.student.response.DelDataResponse;
import com.nordato.student.response.DelRoomResponse;
import com.nordato.student.response.EditedInfoResponse;
import com.nordato.student.response.EditedRoomResponse;
import com.nordato.student.response.ExitAVLiveResponse;
import com.nordato.student.response.GetABCRoomIDResponse;
import com.nordato.student.response.GetACStateResponse;
import com.nordato.student.response.GetAListsResponse;
import com.nordato.student.response.GetAboutUsResponse;
import com.nordato.student.response.GetApplyListsResponse;
import com.nordato.student.response.GetBBCListsResponse;
import com.nordato.student.response.GetMyClassroomsResponse;
import com.nordato.student.response.GetMyInfoResponse;
import com.nordato.student.response.GetPlayBacksResponse;
import com.nordato.student.response.GetQListsResponse;
import com.nordato.student.response.GetRECVideosResponse;
import com.nordato.student.response.GetRechPageURLResponse;
import com.nordato.student.response.GetSysMsg0Response;
import com.nordato.student.response.GetSysMsg1Response;
import com.nordato.student.response.GetSysMsg2Response;
import com.nordato.student.response.GetSysVersionResponse;
import com.nordato.student.response.GetVerifyCodeResponse;
import com.nordato.student.response.Login0Response;
import com.nordato.student.response.PicsSavedResponse;
import com.nordato.student.response.RegResponse;
import com.nordato.student.response.ResetPWD1Response;
import com.nordato.student.response.ResetPWDResponse;
import com.nordato.student.response.SavedABCUserIdResponse;
import com.nordato.student.response.SetFlagForAddedTechResponse;
import com.nordato.student.response.SetLoginPWDResponse;
import com.nordato.student.response.SmtUsedAPPResponse;
import com.nordato.student.response.SmtViewedMClassResponse;
import com.nordato.student.response.SubmitAnswerResponse;
import com.nordato.student.response.SubmitBdPushIDResponse;
import com.nordato.student.response.SubmitQuestionResponse;
import com.nordato.student.response.UnBoundResponse;
import com.nordato.student.response.smtFavoritesResponse;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NetworkService {
    @POST("GetVerifyCode.ashx")
    Observable<GetVerifyCodeResponse> getVerifyCodeResponse(@QueryMap Map<String, String> params);

    @POST("Reg.ashx")
    Observable<RegResponse> regResponse(@QueryMap Map<String, String> params);

    @POST("login.ashx")
    Observable<Login0Response> loginResponse(@QueryMap Map<String, String> params);

    @POST("ResetPWD.ashx")
    Observable<ResetPWDResponse> resetPWDResponse(@QueryMap Map<String, String> params);

    /**
     * ResetPWD.ashx is declared twice; Retrofit handles each method on its own, so the two differ
     * only in the response class Gson fills.
     */
    @POST("ResetPWD.ashx")
    Observable<ResetPWD1Response> resetPWD1Response(@QueryMap Map<String, String> params);

    @POST("GetMyInfo.ashx")
    Observable<GetMyInfoResponse> getMyInfoResponse(@QueryMap Map<String, String> params);

    @POST("GetMyClassrooms.ashx")
    Observable<GetMyClassroomsResponse> getMyClassroomsResponse(@QueryMap Map<String, String> params);

    @POST("AddedRoom.ashx")
    Observable<AddedRoomResponse> addedRoomResponse(@QueryMap Map<String, String> params);

    @POST("ComingRoom.ashx")
    Observable<ComingRoomResponse> comingRoomResponse(@QueryMap Map<String, String> params);

    @POST("ExitAVLive.ashx")
    Observable<ExitAVLiveResponse> exitAVLiveResponse(@QueryMap Map<String, String> params);

    @POST("DelRoom.ashx")
    Observable<DelRoomResponse> delRoomResponse(@QueryMap Map<String, String> params);

    @POST("EditedInfo.ashx")
    Observable<EditedInfoResponse> editedInfoResponse(@QueryMap Map<String, String> params);

    @POST("PicsSaved.ashx")
    Observable<PicsSavedResponse> picsSavedResponse(@QueryMap Map<String, String> params);

    /**
     * This endpoint and the two below return the same response class, so one parsing shape serves
     * all three paths.
     */
    @POST("ComingAVLive.ashx")
    Observable<ComingAVLiveResponse> comingAVLiveResponse(@QueryMap Map<String, String> params);

    @POST("ComingAVLiveT1.ashx")
    Observable<ComingAVLiveResponse> comingAVLiveT1Response(@QueryMap Map<String, String> params);

    @POST("ComingAVLiveT2.ashx")
    Observable<ComingAVLiveResponse> comingAVLiveT2Response(@QueryMap Map<String, String> params);

    @POST("EditedRoom.ashx")
    Observable<EditedRoomResponse> editedRoomResponse(@QueryMap Map<String, String> params);

    @POST("GetRechPageURL.ashx")
    Observable<GetRechPageURLResponse> getRechPageURLResponse(@QueryMap Map<String, String> params);

    @POST("GetAboutUs.ashx")
    Observable<GetAboutUsResponse> getAboutUsResponse(@QueryMap Map<String, String> params);

    @POST("GetACState.ashx")
    Observable<GetACStateResponse> getACStateResponse(@QueryMap Map<String, String> params);

    @POST("unBound.ashx")
    Observable<UnBoundResponse> unBoundResponse(@QueryMap Map<String, String> params);

    @POST("SetLoginPWD.ashx")
    Observable<SetLoginPWDResponse> setLoginPWDResponse(@QueryMap Map<String, String> params);

    @POST("BandingAC.ashx")
    Observable<BandingACResponse> bandingACResponse(@QueryMap Map<String, String> params);

    @POST("GetRECVideos.ashx")
    Observable<GetRECVideosResponse> getRECVideosResponse(@QueryMap Map<String, String> params);

    @POST("GetApplyLists.ashx")
    Observable<GetApplyListsResponse> getApplyListsResponse(@QueryMap Map<String, String> params);

    @POST("SetFlagForAddedTech.ashx")
    Observable<SetFlagForAddedTechResponse> setFlagForAddedTechResponse(@QueryMap Map<String, String> params);

    @POST("submitBdPushID.ashx")
    Observable<SubmitBdPushIDResponse> submitBdPushIDResponse(@QueryMap Map<String, String> params);

    @POST("GetBBCLists.ashx")
    Observable<GetBBCListsResponse> getBBCListsResponse(@QueryMap Map<String, String> params);

    @POST("GetQLists.ashx")
    Observable<GetQListsResponse> getQListsResponse(@QueryMap Map<String, String> params);

    @POST("GetALists.ashx")
    Observable<GetAListsResponse> getAListsResponse(@QueryMap Map<String, String> params);

    /**
     * Question and answer text also go out as query parameters, so their length adds to the URL
     * rather than to a request body, and any limit on URL length applies to them.
     */
    @POST("submitQuestion.ashx")
    Observable<SubmitQuestionResponse> submitQuestionResponse(@QueryMap Map<String, String> params);

    @POST("submitAnswer.ashx")
    Observable<SubmitAnswerResponse> submitAnswerResponse(@QueryMap Map<String, String> params);

    @POST("GetSysVersion.ashx")
    Observable<GetSysVersionResponse> getSysVersionResponse(@QueryMap Map<String, String> params);

    @POST("SavedABCUserId.ashx")
    Observable<SavedABCUserIdResponse> savedABCUserIdResponse(@QueryMap Map<String, String> params);

    /**
     * GetSysMsg.ashx is declared three times with three response classes; Retrofit caches each
     * method separately, so the three share nothing but the path.
     */
    @POST("GetSysMsg.ashx")
    Observable<GetSysMsg0Response> getSysMsg0Response(@QueryMap Map<String, String> params);

    @POST("GetSysMsg.ashx")
    Observable<GetSysMsg1Response> getSysMsg1Response(@QueryMap Map<String, String> params);

    @POST("GetSysMsg.ashx")
    Observable<GetSysMsg2Response> getSysMsg2Response(@QueryMap Map<String, String> params);

    @POST("smtUsedAPP.ashx")
    Observable<SmtUsedAPPResponse> smtUsedAPPResponse(@QueryMap Map<String, String> params);

    @POST("smtViewedMClass.ashx")
    Observable<SmtViewedMClassResponse> smtViewedMClassResponse(@QueryMap Map<String, String> params);

    @POST("GetABCRoomID.ashx")
    Observable<GetABCRoomIDResponse> getABCRoomIDResponse(@QueryMap Map<String, String> params);

    @POST("DelData.ashx")
    Observable<DelDataResponse> delDataResponse(@QueryMap Map<String, String> params);

    @POST("smtFavorites.ashx")
    Observable<smtFavoritesResponse> smtFavoritesResponse(@QueryMap Map<String, String> params);

    /**
     * A new endpoint needs only a method here plus a wrapper in HttpMethods; its return type has
     * to stay an rx Observable, because toSubscribe accepts only that type.
     */
    @POST("GetPlayBacks.ashx")
    Observable<GetPlayBacksResponse> getPlayBacksResponse(@QueryMap Map<String, String> params);
}
