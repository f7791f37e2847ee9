/*
 * Declares the app's server calls for Retrofit. Every method is a POST to a path relative to the
 * base URL, and each returns an RxJava Observable that makes the call when subscribed and emits
 * the parsed response type. Methods with a @Body parameter send that request object as the body,
 * and those without one take no arguments. Several request types are shared between endpoints, so
 * a field added to one changes what each of those calls sends.
 */
package com.pribevan.xsb.api;

import com.pribevan.xsb.module.activity.bean.ActivityDetailResponse;
import com.pribevan.xsb.module.activity.bean.ActivityListResponse;
import com.pribevan.xsb.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivityInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivitySignUpRequest;
import com.pribevan.xsb.module.activity.request.GetActivityDetailRequest;
import com.pribevan.xsb.module.login.bean.CaptchaResponse;
import com.pribevan.xsb.module.login.bean.UserBean;
import com.pribevan.xsb.module.login.request.BindClientIdRequest;
import com.pribevan.xsb.module.login.request.BindPhoneRequest;
import com.pribevan.xsb.module.login.request.CaptchaRequest;
import com.pribevan.xsb.module.login.request.LoginRequest;
import com.pribevan.xsb.module.login.request.RegisterRequest;
import com.pribevan.xsb.module.login.request.ThirdLoginRequest;
import com.pribevan.xsb.module.mine.bean.ServiceSwitchResponse;
import com.pribevan.xsb.module.mine.bean.MineListResponse;
import com.pribevan.xsb.module.mine.bean.MyActivityListResponse;
import com.pribevan.xsb.module.mine.bean.MyComment;
import com.pribevan.xsb.module.mine.bean.MyFavorite;
import com.pribevan.xsb.module.mine.bean.MyPoint;
import com.pribevan.xsb.module.mine.bean.PointDetail;
import com.pribevan.xsb.module.mine.bean.SignInCalendarBean;
import com.pribevan.xsb.module.mine.bean.TaskInfo;
import com.pribevan.xsb.module.mine.request.MinePageRequest;
import com.pribevan.xsb.module.news.request.BatchSubscribeRequest;
import com.pribevan.xsb.module.news.request.GetNewsDetailRequest;
import com.pribevan.xsb.module.news.request.GetNewsRequest;
import com.pribevan.xsb.module.news.request.GetNewsTopicGroupRequest;
import com.pribevan.xsb.module.news.request.ShareCountRequest;
import com.pribevan.xsb.module.news.request.SubmitNewsCommentRequest;
import com.pribevan.xsb.module.news.request.ZanCommentRequest;
import com.pribevan.xsb.module.news.response.GetNewsTopicGroupDataResponse;
import com.pribevan.xsb.module.news.response.GetNewsTopicResponse;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.module.news.response.NewsListResponse;
import com.pribevan.xsb.module.news.response.NewsTabResponse;
import com.pribevan.xsb.module.service.bean.ServiceBean;
import com.pribevan.xsb.module.splash.bean.H5URLBean;
import com.pribevan.xsb.module.splash.bean.SplashBean;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 接口：每个请求以 JSON 发送，返回平铺的响应（resultCode、resultMsg 与数据字段）
 */
public interface ApiService {

    /**
     * The list call sends no request object; getActivityDetail and the three calls after it each
     * send their own request type.
     */
    @POST("activity/list")
    Observable<ActivityListResponse> getActivities();

    @POST("activity/detail")
    Observable<ActivityDetailResponse> getActivityDetail(@Body GetActivityDetailRequest request);

    /**
     * signUp, interest and cancelInterest answer only with the base response, so callers learn
     * just the outcome code and message.
     */
    @POST("activity/signUp")
    Observable<BaseBeanResponse> signUp(@Body ActivitySignUpRequest request);

    @POST("activity/interest")
    Observable<BaseBeanResponse> interest(@Body ActivityInterestRequest request);

    @POST("activity/cancelInterest")
    Observable<BaseBeanResponse> cancelInterest(@Body ActivityCancelInterestRequest request);

    /**
     * getH5Url and getSplash take no argument and parse straight into their own beans rather than
     * a base response.
     */
    @POST("common/h5Url")
    Observable<H5URLBean> getH5Url();

    @POST("common/splash")
    Observable<SplashBean> getSplash();

    @POST("news/columns")
    Observable<NewsTabResponse> getNewsTabs();

    /**
     * Headline and column lists each have a first call and a "more" call, and all four take
     * GetNewsRequest, so paging depends entirely on what that request carries.
     */
    @POST("news/headline")
    Observable<NewsListResponse> getHeadlineNews(@Body GetNewsRequest request);

    @POST("news/headline/more")
    Observable<NewsListResponse> getMoreHeadlineNews(@Body GetNewsRequest request);

    @POST("news/column")
    Observable<NewsListResponse> getColumnNews(@Body GetNewsRequest request);

    @POST("news/column/more")
    Observable<NewsListResponse> getMoreColumnNews(@Body GetNewsRequest request);

    @POST("common/serviceSwitches")
    Observable<ServiceSwitchResponse> getServiceSwitches();

    @POST("news/batchSubscribe")
    Observable<BaseBeanResponse> batchSubscribe(@Body BatchSubscribeRequest request);

    /**
     * GetNewsDetailRequest is the body for detail, collect, cancel collect, praise, both comment
     * lists and topic, so any change to it reaches all seven calls.
     */
    @POST("news/detail")
    Observable<NewsDetailResponse> getNewsDetail(@Body GetNewsDetailRequest request);

    @POST("news/comment/submit")
    Observable<BaseBeanResponse> submitComment(@Body SubmitNewsCommentRequest request);

    @POST("news/collect")
    Observable<BaseBeanResponse> collect(@Body GetNewsDetailRequest request);

    @POST("news/collect/cancel")
    Observable<BaseBeanResponse> cancelCollect(@Body GetNewsDetailRequest request);

    @POST("news/praise")
    Observable<BaseBeanResponse> praiseNews(@Body GetNewsDetailRequest request);

    /**
     * getComments and loadMoreComments send the same request type and return the same
     * NewsCommentResponse; they differ only in path.
     */
    @POST("news/comments")
    Observable<NewsCommentResponse> getComments(@Body GetNewsDetailRequest request);

    @POST("news/comments/more")
    Observable<NewsCommentResponse> loadMoreComments(@Body GetNewsDetailRequest request);

    @POST("news/comment/zan")
    Observable<BaseBeanResponse> zanComment(@Body ZanCommentRequest request);

    @POST("news/share")
    Observable<BaseBeanResponse> shareCount(@Body ShareCountRequest request);

    @POST("news/topic")
    Observable<GetNewsTopicResponse> getTopic(@Body GetNewsDetailRequest request);

    @POST("news/topic/group")
    Observable<GetNewsTopicGroupDataResponse> getTopicGroup(@Body GetNewsTopicGroupRequest request);

    // mine lists
    @POST("mine/point")
    Observable<MyPoint> getMyPoint();

    /**
     * getPointDetail, getMyComments and getMyFavorites share MinePageRequest, while getMyPoint and
     * getTasks send no body.
     */
    @POST("mine/point/detail")
    Observable<PointDetail> getPointDetail(@Body MinePageRequest request);

    /**
     * The type argument of MineListResponse is part of the declared return type, which Retrofit
     * hands to the converter, so each list parses into its own element class.
     */
    @POST("mine/tasks")
    Observable<MineListResponse<TaskInfo>> getTasks();

    @POST("mine/comments")
    Observable<MineListResponse<MyComment>> getMyComments(@Body MinePageRequest request);

    @POST("mine/favorites")
    Observable<MineListResponse<MyFavorite>> getMyFavorites(@Body MinePageRequest request);

    @POST("activity/mine")
    Observable<MyActivityListResponse> getMyActivities();

    /**
     * Posts with no body and parses the reply as a SignInCalendarBean rather than a base response.
     */
    @POST("mine/signIn")
    Observable<SignInCalendarBean> signIn();
    // activities

    // services
    @POST("service/data")
    Observable<ServiceBean> getServiceData();

    // login

    @POST("account/login")
    Observable<UserBean> login(@Body LoginRequest request);

    /**
     * login and thirdLogin both parse into UserBean, so either login path yields the same user
     * object shape.
     */
    @POST("account/thirdLogin")
    Observable<UserBean> thirdLogin(@Body ThirdLoginRequest request);

    @POST("account/captcha")
    Observable<CaptchaResponse> sendCaptcha(@Body CaptchaRequest request);

    /**
     * register and resetPassword send the same RegisterRequest and differ only in path.
     */
    @POST("account/register")
    Observable<BaseBeanResponse> register(@Body RegisterRequest request);

    @POST("account/resetPassword")
    Observable<BaseBeanResponse> resetPassword(@Body RegisterRequest request);

    @POST("account/bindPhone")
    Observable<BaseBeanResponse> bindPhone(@Body BindPhoneRequest request);

    @POST("account/clientId")
    Observable<BaseBeanResponse> bindClientId(@Body BindClientIdRequest request);

    // mine
    @POST("user/info")
    Observable<com.pribevan.xsb.module.mine.bean.UserInfo> getUserInfo();

    /**
     * updateNickName and submitInviteCode name their request types in full, and like the other
     * profile edits they return only the base response.
     */
    @POST("user/nickName")
    Observable<BaseBeanResponse> updateNickName(@Body com.pribevan.xsb.module.mine.request.UpdateNickNameRequest request);

    @POST("user/invitationCode")
    Observable<BaseBeanResponse> submitInviteCode(@Body com.pribevan.xsb.module.mine.request.InviteCodeRequest request);

    /**
     * uploadAvatar answers with the full UserInfo, the same type getUserInfo returns, instead of a
     * base response.
     */
    @POST("user/avatar")
    Observable<com.pribevan.xsb.module.mine.bean.UserInfo> uploadAvatar(@Body com.pribevan.xsb.module.mine.request.UploadAvatarRequest request);

    @POST("user/level")
    Observable<com.pribevan.xsb.module.mine.bean.MyLevel> getMyLevel();

    /**
     * logout sends no body; the answer is only the base response.
     */
    @POST("user/logout")
    Observable<BaseBeanResponse> logout();
}
