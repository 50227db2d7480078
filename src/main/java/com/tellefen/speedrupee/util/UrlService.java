/*
 * Retrofit interface for the loan backend, created through HttpUtil.getDefault. Every method
 * returns an RxJava Observable of BaseResponse that wraps the typed data. POST methods are
 * form-encoded, and GET methods pass their arguments as query parameters.
 */
package com.tellefen.speedrupee.util;

import com.example.skn.framework.http.BaseResponse;
import com.tellefen.speedrupee.bean.CodeBean;
import com.tellefen.speedrupee.bean.GetPayTypeBean;
import com.tellefen.speedrupee.bean.GetUserInfoBean;
import com.tellefen.speedrupee.bean.KeyBean;
import com.tellefen.speedrupee.bean.LoansEntity;
import com.tellefen.speedrupee.bean.LoginEntity;
import com.tellefen.speedrupee.bean.OrderStatusBean;
import com.tellefen.speedrupee.bean.PayIndonesiaBean;
import com.tellefen.speedrupee.bean.PayType1Bean;
import com.tellefen.speedrupee.bean.PayType2Bean;
import com.tellefen.speedrupee.bean.ProductInfoBean;
import com.tellefen.speedrupee.bean.QutaHomePageBean;
import com.tellefen.speedrupee.bean.VipPayBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The loan backend's endpoints. The first argument named auth is "Bearer " + the login token.
 */
public interface UrlService {

    /**
     * The only GET that sends no Authorization header.
     */
    @GET("api/platform/secret")
    Observable<BaseResponse<KeyBean>> getPlatSecret();

    /**
     * Also sent without a header, as three form fields: channel, device and app id.
     */
    @FormUrlEncoded
    @POST("api/install/count")
    Observable<BaseResponse<Object>> countInstall(@Field("channel_id") String channelId, @Field("device") String device, @Field("app_id") String appId);

    /**
     * The request fields are the map's keys, so the caller builds them.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseResponse<CodeBean>> sendSmsByImg(@FieldMap Map<String, Object> map);

    /**
     * The returned LoginEntity is where a login token comes from.
     */
    @FormUrlEncoded
    @POST("api/login/code")
    Observable<BaseResponse<LoginEntity>> codeLogin(@FieldMap Map<String, Object> map);

    /**
     * Unlike the two map calls above, this map holds String values only.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<BaseResponse<Object>> register(@FieldMap Map<String, String> map);

    @GET("api/pay/type")
    Observable<BaseResponse<GetPayTypeBean>> getPayType(@Header("Authorization") String auth);

    /**
     * Form field money is a whole number. The reply carries the Razorpay order and its encoded
     * credentials.
     */
    @FormUrlEncoded
    @POST("api/pay/razorpay")
    Observable<BaseResponse<PayType1Bean>> payType1(@Header("Authorization") String auth, @Field("money") int money);

    /**
     * Takes the same single money field as payType1, but returns PayType2Bean.
     */
    @FormUrlEncoded
    @POST("api/pay/cashfree")
    Observable<BaseResponse<PayType2Bean>> payType2(@Header("Authorization") String auth, @Field("money") int money);

    /**
     * Takes the same money field and returns PayIndonesiaBean.
     */
    @FormUrlEncoded
    @POST("api/pay/va")
    Observable<BaseResponse<PayIndonesiaBean>> payType3(@Header("Authorization") String auth, @Field("money") int money);

    /**
     * Sends the paid amount again as money. The reply has no typed data.
     */
    @FormUrlEncoded
    @POST("api/pay/success")
    Observable<BaseResponse<Object>> successOrder1(@Header("Authorization") String auth, @Field("money") int money);

    /**
     * The step goes as text even though QutaHomePageBean holds it as an int.
     */
    @FormUrlEncoded
    @POST("api/user/process")
    Observable<BaseResponse<Object>> saveUserProcess(@Header("Authorization") String auth, @Field("step") String step);

    /**
     * A POST to the same path that getUserInfo reads with GET. It writes both fields at once.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Observable<BaseResponse<Object>> changeUserInfo(@Header("Authorization") String auth, @Field("name") String name, @Field("email") String email);

    @GET("api/user/info")
    Observable<BaseResponse<GetUserInfoBean>> getUserInfo(@Header("Authorization") String auth);

    /**
     * The product id goes in the query as platform_id.
     */
    @GET("api/platform/detail")
    Observable<BaseResponse<ProductInfoBean>> getPlatformOpenDetail(@Header("Authorization") String auth, @Query("platform_id") String platformId);

    /**
     * ProductSkipUtil calls this for every product tap.
     */
    @FormUrlEncoded
    @POST("api/platform/click")
    Observable<BaseResponse<Object>> productClick(@Header("Authorization") String auth, @Field("platform_id") String platformId);

    @GET("api/member/fee")
    Observable<BaseResponse<VipPayBean>> memberFee(@Header("Authorization") String auth);

    /**
     * The reply decides whether the product list is shown and which step comes next.
     */
    @GET("api/quota/home")
    Observable<BaseResponse<QutaHomePageBean>> quotaHomePage(@Header("Authorization") String auth);

    /**
     * Paged by the page and page_size query parameters, with app_id sent as text.
     */
    @GET("api/platform/list")
    Observable<BaseResponse<LoansEntity>> getPlatformList(@Header("Authorization") String auth, @Query("app_id") String appId, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * status 0: orders not paid yet, 1: paid orders.
     */
    @GET("api/order/list")
    Observable<BaseResponse<List<OrderStatusBean>>> orderList(@Header("Authorization") String auth, @Query("status") int status, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * One free-text field.
     */
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<BaseResponse<Object>> feedback(@Header("Authorization") String auth, @Field("content") String content);
}
