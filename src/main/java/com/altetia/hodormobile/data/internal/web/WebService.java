package com.altetia.hodormobile.data.internal.web;

import com.altetia.hodormobile.data.internal.model.BaseResponse;
import com.altetia.hodormobile.data.internal.model.account.AccessToken;
import com.altetia.hodormobile.data.internal.model.account.ChangeNameRequestBody;
import com.altetia.hodormobile.data.internal.model.account.CheckReceiptResponse;
import com.altetia.hodormobile.data.internal.model.account.GMSTokenRequestBody;
import com.altetia.hodormobile.data.internal.model.account.LogoutRequestBody;
import com.altetia.hodormobile.data.internal.model.account.PasswordResetRequestBody;
import com.altetia.hodormobile.data.internal.model.account.RegisterRequestBody;
import com.altetia.hodormobile.data.internal.model.account.StatusCodeRequestBody;
import com.altetia.hodormobile.data.internal.model.account.TrackingRequestBody;
import com.altetia.hodormobile.data.internal.model.account.UpdateTimeZoneRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.DeviceListResponse;
import com.altetia.hodormobile.data.internal.model.cam.EditScheduleResponse;
import com.altetia.hodormobile.data.internal.model.cam.EditScheldueRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.EmptyRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.EventListResponse;
import com.altetia.hodormobile.data.internal.model.cam.FeedbackRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.GetScheduleResponse;
import com.altetia.hodormobile.data.internal.model.cam.HubRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.MoveScheduleRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.MoveScheduleResponse;
import com.altetia.hodormobile.data.internal.model.cam.OrderDevicesRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.PostScheduleRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.ReceiptOrderRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.SyncDataResponseBody;
import com.altetia.hodormobile.data.internal.model.cam.TimeZoneResponse;
import com.altetia.hodormobile.data.internal.model.cam.VersionResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's web server. Paths are relative to ChannelInfo.api_baseurl; calls marked with
 * ACCOUNT_SERVER go to ChannelInfo.account_baseurl instead (see WebServiceClient). Bodies are
 * JSON, except the token request, which is a form. Calls whose answer carries nothing return
 * Completable (RxJava 2 cannot emit a Void value).
 */
public interface WebService {

    /**
     * Header that routes a call to the account server; WebServiceClient removes it.
     */
    String ACCOUNT_SERVER = "X-Hodor-Server: account";

    /**
     * OAuth 2 token request: grant "password" (username, password) or "refresh_token".
     */
    @Headers(ACCOUNT_SERVER)
    @FormUrlEncoded
    @POST("token")
    Observable<AccessToken> requestToken(@Field("grant_type") String grantType,
                                         @Field("client_id") String clientId,
                                         @Field("client_secret") String clientSecret,
                                         @Field("username") String username,
                                         @Field("password") String password,
                                         @Field("refresh_token") String refreshToken,
                                         @Field("scope") String scope);

    @Headers(ACCOUNT_SERVER)
    @POST("register")
    Observable<BaseResponse> register(@Body RegisterRequestBody body);

    /**
     * Mails a password reset link.
     */
    @Headers(ACCOUNT_SERVER)
    @POST("password/reset")
    Observable<BaseResponse> resetPassword(@Body PasswordResetRequestBody body);

    /**
     * Ends the session of the bearer token.
     */
    @Headers(ACCOUNT_SERVER)
    @POST("signout")
    Completable signOut();

    /**
     * Detaches this phone from the account, so pushes stop.
     */
    @POST("user/logout")
    Observable<BaseResponse> logout(@Body LogoutRequestBody body);

    @POST("user/push_token")
    Observable<BaseResponse> registerGmsToken(@Body GMSTokenRequestBody body);

    @POST("log/status_code")
    Completable sendStatusCode(@Body StatusCodeRequestBody body);

    @POST("log/track")
    Completable track(@Body TrackingRequestBody body);

    /**
     * The user's subscription, hubs and their cameras.
     */
    @GET("devices")
    Observable<DeviceListResponse> getDeviceList();

    @POST("devices/{sn}/sync")
    Observable<BaseResponse> syncData(@Path("sn") String sn, @Body SyncDataResponseBody body);

    /**
     * Binds the hub with this sn to the account.
     */
    @POST("hubs/bind")
    Observable<BaseResponse> addHub(@Body HubRequestBody body);

    /**
     * Unbinds the hub with this sn, with its cameras.
     */
    @POST("hubs/unbind")
    Observable<BaseResponse> deleteHub(@Body HubRequestBody body);

    @DELETE("devices/{sn}")
    Observable<BaseResponse> deleteDevice(@Path("sn") String sn);

    @POST("devices/{sn}/restart")
    Observable<BaseResponse> restartCam(@Path("sn") String sn, @Body EmptyRequestBody body);

    @PUT("devices/{sn}/name")
    Observable<BaseResponse> changeName(@Path("sn") String sn, @Body ChangeNameRequestBody body);

    @PUT("devices/order")
    Observable<BaseResponse> orderDevices(@Body OrderDevicesRequestBody body);

    @GET("devices/{sn}/schedule")
    Observable<GetScheduleResponse> getSchedule(@Path("sn") String sn);

    @PUT("devices/{sn}/schedule")
    Observable<EditScheduleResponse> editSchedule(@Path("sn") String sn, @Body EditScheldueRequestBody body);

    /**
     * Switches the camera between always recording (0) and its own schedule (1).
     */
    @PUT("devices/{sn}/schedule_type")
    Observable<BaseResponse> postSchedule(@Path("sn") String sn, @Body PostScheduleRequestBody body);

    /**
     * Shifts every schedule of the account to a new time zone offset.
     */
    @POST("schedules/move")
    Observable<MoveScheduleResponse> moveSchedule(@Body MoveScheduleRequestBody body);

    /**
     * Cloud events older than the cursor ("yyyy-MM-dd HH:mm:ss"); an empty cursor gives the
     * newest.
     */
    @GET("events")
    Observable<EventListResponse> getEventList(@Query("before") String cursor);

    /**
     * The time zones offered, for the device's time zone id.
     */
    @GET("timezones")
    Observable<TimeZoneResponse> getTimeZone(@Query("tz") String timeZoneId);

    @PUT("users/{userID}/timezone")
    Observable<BaseResponse> updateTimeZone(@Path("userID") String userID, @Body UpdateTimeZoneRequestBody body);

    /**
     * Firmware versions; null parameters are left out and give every model.
     */
    @GET("versions")
    Observable<VersionResponse> getVersionInfo(@Query("model") String model, @Query("hver") String hver);

    @POST("receipts/check")
    Observable<CheckReceiptResponse> checkReceipt(@Body ReceiptOrderRequestBody body);

    @POST("receipts")
    Observable<BaseResponse> updateReceiptOrder(@Body ReceiptOrderRequestBody body);

    @POST("feedback")
    Observable<BaseResponse> sendFeedback(@Body FeedbackRequestBody body);
}
