/*
 * Wraps the Retrofit-generated NetworkService in a lazily built singleton, so any screen can start
 * a backend call with one line. Each public method takes a parameter map built by the caller and
 * an RxJava 1 Subscriber. It asks networkService for that endpoint's cold Observable and hands
 * both to toSubscribe. toSubscribe runs the request on the I/O scheduler and delivers the parsed
 * response to the subscriber on the Android main thread. The one OkHttpClient and Retrofit built
 * in the constructor are shared by every call, so the timeout, logging interceptor and base URL
 * apply to all of them, and nothing is cached or retried here.
 */
package com.nordato.student.network;

import android.util.Log;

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
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The wrapper methods keep no per-call state, so calls started from different screens at once only
 * share the client's connection pool and the proxy.
 */
public class HttpMethods {
    /**
     * In seconds, and applied only to the connect timeout below; once a connection is open, a slow
     * reply is bounded by OkHttp's own read and write defaults instead.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Retrofit proxy; each method invocation builds a new Call, so this one field serves every
     * request in turn.
     */
    private final NetworkService networkService;
    private final Retrofit retrofit;
    /**
     * Read once, when HttpMethods is first initialized, which happens before the holder runs the
     * constructor; the student.api.base system property replaces the built-in default. Any value
     * used must end with '/', because Retrofit's builder rejects a base URL without it and
     * resolves paths such as login.ashx against its last segment.
     */
    public static final String MAIN_ENGINE = System.getProperty("student.api.base", "http://api.example/api/sc/");

    /**
     * Holder idiom: the JVM initializes this nested class only on the first getInstance call and
     * only once, so construction is deferred and concurrent first callers all receive the same
     * object without locking. If the constructor throws, that first call fails with
     * ExceptionInInitializerError and later calls fail with NoClassDefFoundError.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * Private so that the holder is the only creator. The order of steps matters: the interceptor
     * has to be on the builder before httpClient.build(), and Retrofit has to be built before
     * create(), because changes made to a builder after build() do not reach objects already
     * built.
     */
    private HttpMethods() {
        //请求参数在地址里，含密码和Token，不打印到日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Called by the interceptor for each line it emits; with level NONE set below,
                // this callback is never reached.
                Log.d("fan", "retrofitBack = " + message);
            }
        });
        // With NONE, the interceptor passes each request straight through; any higher level would
        // route the request line, whose query string holds every map entry, through the callback
        // above to Log.d.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);    //这里可以选择拦截级别
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();      //创建OKHttpClient
        httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).addInterceptor(loggingInterceptor);

        //创建retrofit对象
        retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create()) //gson数据转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // rx转换器
                .baseUrl(MAIN_ENGINE)
                .build();
        // By default create() checks nothing up front; each interface method's annotations are
        // parsed on its first invocation, so a malformed declaration throws synchronously from the
        // wrapper that first calls it, not through onError.
        networkService = retrofit.create(NetworkService.class);
    }

    //获取单例
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Raw types let one helper serve every response type. subscribeOn(io) moves the blocking
     * request off the caller's thread, and observeOn(mainThread) lets onNext, onError and
     * onCompleted touch views. unsubscribeOn(io) keeps cancellation of the call off the main
     * thread. Non-2xx replies, I/O failures and JSON that Gson cannot read all arrive as onError
     * on the main thread. The Subscription returned by subscribe() is dropped, so callers cancel
     * by calling unsubscribe() on the Subscriber they passed in.
     */
    private void toSubscribe(Observable o, Subscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Every wrapper below has this shape: the map goes out as URL query parameters of a POST with
     * no body, and onNext receives the parsed response once, then onCompleted. Pass a fresh
     * Subscriber to each call, because RxJava unsubscribes a subscriber once its stream finishes,
     * which would also cancel any other request it was given.
     */
    public void getVerifyCode(Subscriber<GetVerifyCodeResponse> subscriber, Map<String, String> params) {
        Observable<GetVerifyCodeResponse> observable = networkService.getVerifyCodeResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void reg(Subscriber<RegResponse> subscriber, Map<String, String> params) {
        Observable<RegResponse> observable = networkService.regResponse(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * Like every other call, nothing is sent in the body; the whole map travels in the query
     * string.
     */
    public void login(Subscriber<Login0Response> subscriber, Map<String, String> params) {
        Observable<Login0Response> observable = networkService.loginResponse(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * resetPWD and resetPWD1 post to the same endpoint and differ only in the class Gson parses
     * the reply into.
     */
    public void resetPWD(Subscriber<ResetPWDResponse> subscriber, Map<String, String> params) {
        Observable<ResetPWDResponse> observable = networkService.resetPWDResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void resetPWD1(Subscriber<ResetPWD1Response> subscriber, Map<String, String> params) {
        Observable<ResetPWD1Response> observable = networkService.resetPWD1Response(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * GsonConverterFactory fills the response class by field name: JSON keys with no matching
     * field are ignored, and missing keys leave fields at null or zero. A changed server reply
     * therefore tends to show up as empty fields rather than as onError.
     */
    public void getMyInfo(Subscriber<GetMyInfoResponse> subscriber, Map<String, String> params) {
        Observable<GetMyInfoResponse> observable = networkService.getMyInfoResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getMyClassrooms(Subscriber<GetMyClassroomsResponse> subscriber, Map<String, String> params) {
        Observable<GetMyClassroomsResponse> observable = networkService.getMyClassroomsResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void addedRoom(Subscriber<AddedRoomResponse> subscriber, Map<String, String> params) {
        Observable<AddedRoomResponse> observable = networkService.addedRoomResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void comingRoom(Subscriber<ComingRoomResponse> subscriber, Map<String, String> params) {
        Observable<ComingRoomResponse> observable = networkService.comingRoomResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void exitAVLive(Subscriber<ExitAVLiveResponse> subscriber, Map<String, String> params) {
        Observable<ExitAVLiveResponse> observable = networkService.exitAVLiveResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void delRoom(Subscriber<DelRoomResponse> subscriber, Map<String, String> params) {
        Observable<DelRoomResponse> observable = networkService.delRoomResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void editedInfo(Subscriber<EditedInfoResponse> subscriber, Map<String, String> params) {
        Observable<EditedInfoResponse> observable = networkService.editedInfoResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void picsSaved(Subscriber<PicsSavedResponse> subscriber, Map<String, String> params) {
        Observable<PicsSavedResponse> observable = networkService.picsSavedResponse(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * comingAVLive, comingAVLiveT1 and comingAVLiveT2 share ComingAVLiveResponse, so one
     * subscriber type can handle any of them; only the endpoint differs.
     */
    public void comingAVLive(Subscriber<ComingAVLiveResponse> subscriber, Map<String, String> params) {
        Observable<ComingAVLiveResponse> observable = networkService.comingAVLiveResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void comingAVLiveT1(Subscriber<ComingAVLiveResponse> subscriber, Map<String, String> params) {
        Observable<ComingAVLiveResponse> observable = networkService.comingAVLiveT1Response(params);
        toSubscribe(observable, subscriber);
    }

    public void comingAVLiveT2(Subscriber<ComingAVLiveResponse> subscriber, Map<String, String> params) {
        Observable<ComingAVLiveResponse> observable = networkService.comingAVLiveT2Response(params);
        toSubscribe(observable, subscriber);
    }

    public void editedRoom(Subscriber<EditedRoomResponse> subscriber, Map<String, String> params) {
        Observable<EditedRoomResponse> observable = networkService.editedRoomResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getRechPageURL(Subscriber<GetRechPageURLResponse> subscriber, Map<String, String> params) {
        Observable<GetRechPageURLResponse> observable = networkService.getRechPageURLResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getAboutUs(Subscriber<GetAboutUsResponse> subscriber, Map<String, String> params) {
        Observable<GetAboutUsResponse> observable = networkService.getAboutUsResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getACState(Subscriber<GetACStateResponse> subscriber, Map<String, String> params) {
        Observable<GetACStateResponse> observable = networkService.getACStateResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void unBound(Subscriber<UnBoundResponse> subscriber, Map<String, String> params) {
        Observable<UnBoundResponse> observable = networkService.unBoundResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void setLoginPWD(Subscriber<SetLoginPWDResponse> subscriber, Map<String, String> params) {
        Observable<SetLoginPWDResponse> observable = networkService.setLoginPWDResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void bandingAC(Subscriber<BandingACResponse> subscriber, Map<String, String> params) {
        Observable<BandingACResponse> observable = networkService.bandingACResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getRECVideos(Subscriber<GetRECVideosResponse> subscriber, Map<String, String> params) {
        Observable<GetRECVideosResponse> observable = networkService.getRECVideosResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getApplyLists(Subscriber<GetApplyListsResponse> subscriber, Map<String, String> params) {
        Observable<GetApplyListsResponse> observable = networkService.getApplyListsResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void setFlagForAddedTech(Subscriber<SetFlagForAddedTechResponse> subscriber, Map<String, String> params) {
        Observable<SetFlagForAddedTechResponse> observable = networkService.setFlagForAddedTechResponse(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * The request is started only when toSubscribe subscribes, so calling a wrapper is what sends
     * it; building the map alone sends nothing.
     */
    public void submitBdPushID(Subscriber<SubmitBdPushIDResponse> subscriber, Map<String, String> params) {
        Observable<SubmitBdPushIDResponse> observable = networkService.submitBdPushIDResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getBBCLists(Subscriber<GetBBCListsResponse> subscriber, Map<String, String> params) {
        Observable<GetBBCListsResponse> observable = networkService.getBBCListsResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getQLists(Subscriber<GetQListsResponse> subscriber, Map<String, String> params) {
        Observable<GetQListsResponse> observable = networkService.getQListsResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getALists(Subscriber<GetAListsResponse> subscriber, Map<String, String> params) {
        Observable<GetAListsResponse> observable = networkService.getAListsResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void submitQuestion(Subscriber<SubmitQuestionResponse> subscriber, Map<String, String> params) {
        Observable<SubmitQuestionResponse> observable = networkService.submitQuestionResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void submitAnswer(Subscriber<SubmitAnswerResponse> subscriber, Map<String, String> params) {
        Observable<SubmitAnswerResponse> observable = networkService.submitAnswerResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getSysVersion(Subscriber<GetSysVersionResponse> subscriber, Map<String, String> params) {
        Observable<GetSysVersionResponse> observable = networkService.getSysVersionResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void savedABCUserId(Subscriber<SavedABCUserIdResponse> subscriber, Map<String, String> params) {
        Observable<SavedABCUserIdResponse> observable = networkService.savedABCUserIdResponse(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * getSysMsg0, getSysMsg1 and getSysMsg2 post to one endpoint and differ only in the response
     * class, so the map passed must produce a reply that fits the class of the method chosen.
     */
    public void getSysMsg0(Subscriber<GetSysMsg0Response> subscriber, Map<String, String> params) {
        Observable<GetSysMsg0Response> observable = networkService.getSysMsg0Response(params);
        toSubscribe(observable, subscriber);
    }

    public void getSysMsg1(Subscriber<GetSysMsg1Response> subscriber, Map<String, String> params) {
        Observable<GetSysMsg1Response> observable = networkService.getSysMsg1Response(params);
        toSubscribe(observable, subscriber);
    }

    public void getSysMsg2(Subscriber<GetSysMsg2Response> subscriber, Map<String, String> params) {
        Observable<GetSysMsg2Response> observable = networkService.getSysMsg2Response(params);
        toSubscribe(observable, subscriber);
    }

    public void SmtUsedAPP(Subscriber<SmtUsedAPPResponse> subscriber, Map<String, String> params) {
        Observable<SmtUsedAPPResponse> observable = networkService.smtUsedAPPResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void smtViewedMClass(Subscriber<SmtViewedMClassResponse> subscriber, Map<String, String> params) {
        Observable<SmtViewedMClassResponse> observable = networkService.smtViewedMClassResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void getABCRoomID(Subscriber<GetABCRoomIDResponse> subscriber, Map<String, String> params) {
        Observable<GetABCRoomIDResponse> observable = networkService.getABCRoomIDResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void DelData(Subscriber<DelDataResponse> subscriber, Map<String, String> params) {
        Observable<DelDataResponse> observable = networkService.delDataResponse(params);
        toSubscribe(observable, subscriber);
    }

    public void smtFavorites(Subscriber<smtFavoritesResponse> subscriber, Map<String, String> params) {
        Observable<smtFavoritesResponse> observable = networkService.smtFavoritesResponse(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * To add an endpoint, declare it in NetworkService and add a wrapper here that pairs the typed
     * Subscriber with the matching Observable before calling toSubscribe.
     */
    public void GetPlayBacks(Subscriber<GetPlayBacksResponse> subscriber, Map<String, String> params) {
        Observable<GetPlayBacksResponse> observable = networkService.getPlayBacksResponse(params);
        toSubscribe(observable, subscriber);
    }
}
