/*
 * Declares each backend call as a Retrofit method that returns an RxJava Observable of the decoded
 * BaseResponse. Paged lists take page and page_size query values. Most user-scoped reads pass the
 * session token as a query value, while writes put their data in a request object. Parameter names
 * are the wire names, so renaming a Java parameter changes nothing, but changing a @Query string
 * or a path changes the request.
 */
package com.zaldario.zhcf.core.http;

import com.zaldario.zhcf.core.bean.BaseResponse;
import com.zaldario.zhcf.core.bean.PResponse;
import com.zaldario.zhcf.core.bean.alipay.AliPayBean;
import com.zaldario.zhcf.core.bean.alipay.AliPayRequest;
import com.zaldario.zhcf.core.bean.cart.AddCartRequest;
import com.zaldario.zhcf.core.bean.cart.CartListBean;
import com.zaldario.zhcf.core.bean.cart.DeleteCartRequest;
import com.zaldario.zhcf.core.bean.cart.UpdateCartRequest;
import com.zaldario.zhcf.core.bean.login.LoginBean;
import com.zaldario.zhcf.core.bean.login.LoginRegisterRequest;
import com.zaldario.zhcf.core.bean.login.LoginRequest;
import com.zaldario.zhcf.core.bean.login.UpdatePwdRequest;
import com.zaldario.zhcf.core.bean.main.ActivityListBean;
import com.zaldario.zhcf.core.bean.main.AnswerRequest;
import com.zaldario.zhcf.core.bean.main.BannerBean;
import com.zaldario.zhcf.core.bean.main.BrightListBean;
import com.zaldario.zhcf.core.bean.main.CommentStatusBean;
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest;
import com.zaldario.zhcf.core.bean.main.GoodsClassBean;
import com.zaldario.zhcf.core.bean.main.NewsListBean;
import com.zaldario.zhcf.core.bean.main.RestaurantListBean;
import com.zaldario.zhcf.core.bean.main.RestaurantTypeListBean;
import com.zaldario.zhcf.core.bean.main.SurveyListBean;
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean;
import com.zaldario.zhcf.core.bean.my.CancelDiningReserveRequest;
import com.zaldario.zhcf.core.bean.my.MyDiningReserveBean;
import com.zaldario.zhcf.core.bean.my.MyExpenseBean;
import com.zaldario.zhcf.core.bean.my.UpdateInfoRequest;
import com.zaldario.zhcf.core.bean.order.CancelAnOrderRequest;
import com.zaldario.zhcf.core.bean.order.OrderListBean;
import com.zaldario.zhcf.core.bean.order.OrderPayRequest;
import com.zaldario.zhcf.core.bean.order.OrderResultBean;
import com.zaldario.zhcf.core.bean.order.OrderUpdateRequest;
import com.zaldario.zhcf.core.bean.order.TakeoutMakeOrderRequest;
import com.zaldario.zhcf.core.bean.order.UpdateOrderBean;
import com.zaldario.zhcf.core.bean.wxpay.WxPayBean;
import com.zaldario.zhcf.utils.update.VersionBean;
import io.reactivex.Observable;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints, relative to HttpModule's base URL. Values go as query parameters on
 * GET and as a JSON body on POST; every answer is a BaseResponse envelope.
 */
public interface AppApi {
    /**
     * Answers with a LoginBean. The nickname update at app/user/update answers with the same type.
     */
    @POST("app/login")
    Observable<BaseResponse<LoginBean>> login(@Body LoginRequest request);

    @POST("app/login/register")
    Observable<BaseResponse<PResponse>> loginRegister(@Body LoginRegisterRequest request);

    /**
     * Shares its name with the nickname update further down. Java picks the overload from the
     * body's declared type, so the argument type alone decides which endpoint gets called.
     */
    @POST("app/user/password")
    Observable<BaseResponse<PResponse>> update(@Body UpdatePwdRequest request);

    /**
     * Takes the phone number as a query value and sends no body.
     */
    @GET("app/sms/send")
    Observable<BaseResponse<PResponse>> send(@Query("phone") String phone);

    @GET("app/version/list")
    Observable<BaseResponse<List<VersionBean>>> version();

    /**
     * Answers with the nested UserBean only, not the whole LoginBean that login returns.
     */
    @GET("app/user/info")
    Observable<BaseResponse<LoginBean.UserBean>> info(@Query("token") String token);

    @POST("app/user/update")
    Observable<BaseResponse<LoginBean>> update(@Body UpdateInfoRequest request);

    @GET("app/banner/list")
    Observable<BaseResponse<BannerBean>> bannerList();

    /**
     * Bookings come one page at a time. The bean's total counts every booking, so with total 23
     * and page_size 10 there are three pages and the last holds 3 rows.
     */
    @GET("app/reserve/my")
    Observable<BaseResponse<MyDiningReserveBean>> myDiningReserve(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size);

    @POST("app/reserve/cancel")
    Observable<BaseResponse<PResponse>> cancelDiningReserve(@Body CancelDiningReserveRequest request);

    /**
     * Paged like myDiningReserve. MyExpenseBean.total gives the count across all pages.
     */
    @GET("app/expense/my")
    Observable<BaseResponse<MyExpenseBean>> myExpense(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * The data comes back as a String, not a number, so a caller has to convert it before doing
     * arithmetic.
     */
    @GET("app/message/unread")
    Observable<BaseResponse<String>> unread(@Query("token") String token);

    @GET("app/cookbook/week")
    Observable<BaseResponse<WeekCookbookBean>> weekCookbook(@Query("token") String token);

    /**
     * Sends a JSON array with one DiningReserveRequest per booking, so several meals can be booked
     * in one call.
     */
    @POST("app/reserve/add")
    Observable<BaseResponse<PResponse>> diningReserve(@Body List<DiningReserveRequest> requests);

    @GET("app/goods/class")
    Observable<BaseResponse<List<GoodsClassBean>>> goodsClass(@Query("token") String token);

    /**
     * Keyed by restaurant alone. Unlike most reads here, it sends no token.
     */
    @GET("app/activity/list")
    Observable<BaseResponse<List<ActivityListBean>>> activityList(@Query("restaurantId") String restaurantId);

    /**
     * status is a String filter. OrderListBean wraps the page in one more data level, so the
     * records sit at the envelope's data.data.records.
     */
    @GET("app/order/list")
    Observable<BaseResponse<OrderListBean>> orderList(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size, @Query("status") String status);

    /**
     * Answers with a bare String, not an order bean.
     */
    @POST("app/order/create")
    Observable<BaseResponse<String>> createOrder(@Body TakeoutMakeOrderRequest request);

    /**
     * The request carries only the order number and the state to set. The answer echoes both back
     * in UpdateOrderBean.
     */
    @POST("app/order/update")
    Observable<BaseResponse<UpdateOrderBean>> updateOrder(@Body OrderUpdateRequest request);

    /**
     * Answers with the order's resulting state, so a caller can update the row without reloading
     * the list.
     */
    @POST("app/order/cancel")
    Observable<BaseResponse<OrderResultBean>> cancelAnOrder(@Body CancelAnOrderRequest request);

    /**
     * Pays from the balance. The answer has the same shape as cancelAnOrder's.
     */
    @POST("app/order/pay/balance")
    Observable<BaseResponse<OrderResultBean>> payBalanceOrder(@Body OrderPayRequest request);

    @GET("app/restaurant/list")
    Observable<BaseResponse<RestaurantListBean>> restaurantList();

    @GET("app/message/info")
    Observable<BaseResponse<NewsListBean.ListBean>> messageInfo(@Query("messageId") String messageId);

    /**
     * Takes a messageId as well as paging values. messageInfo answers with a single ListBean of
     * the same list type.
     */
    @GET("app/message/list")
    Observable<BaseResponse<NewsListBean>> messageList(@Query("messageId") String messageId, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * The only call here that also passes tenant_id.
     */
    @GET("app/video/list")
    Observable<BaseResponse<BrightListBean>> restaurantVideoList(@Query("token") String token, @Query("tenant_id") String tenant_id, @Query("page") int page, @Query("page_size") int page_size);

    @POST("app/cart/add")
    Observable<BaseResponse<PResponse>> addCart(@Body AddCartRequest request);

    /**
     * Like unread, the count arrives as a String.
     */
    @GET("app/cart/count")
    Observable<BaseResponse<String>> cartCount(@Query("token") String token, @Query("restaurantId") String restaurantId);

    @POST("app/cart/update")
    Observable<BaseResponse<PResponse>> cartUpdate(@Body UpdateCartRequest request);

    /**
     * The cart is paged and limited to one restaurant.
     */
    @GET("app/cart/list")
    Observable<BaseResponse<CartListBean>> cartList(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size, @Query("restaurantId") String restaurantId);

    @POST("app/cart/delete")
    Observable<BaseResponse<PResponse>> cartDelete(@Body DeleteCartRequest request);

    /**
     * restaurantType is an int here, while surveyList sends its restaurantType as a String.
     */
    @GET("app/restaurant/type/list")
    Observable<BaseResponse<RestaurantTypeListBean>> restaurantTypeList(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size, @Query("restaurantType") int restaurantType);

    @GET("app/survey/list")
    Observable<BaseResponse<SurveyListBean>> surveyList(@Query("token") String token, @Query("restaurantType") String restaurantType, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Sends all answers at once as a JSON array of AnswerRequest.
     */
    @POST("app/survey/commit")
    Observable<BaseResponse<PResponse>> surveyCommit(@Body List<AnswerRequest> answers);

    @GET("app/survey/detail")
    Observable<BaseResponse<PResponse>> surveyDetail(@Query("surveyId") String surveyId);

    /**
     * Every filter, status included, goes as a String query value.
     */
    @GET("app/comment/status")
    Observable<BaseResponse<CommentStatusBean>> commentStatus(@Query("orderId") String orderId, @Query("goodsId") String goodsId, @Query("tenantId") String tenantId, @Query("status") String status);

    /**
     * A GET, so the star rating and the comment text travel URL-encoded in the query string, not
     * in a body.
     */
    @GET("app/comment/add")
    Observable<BaseResponse<PResponse>> comment(@Query("orderId") String orderId, @Query("goodsId") String goodsId, @Query("tenantId") String tenantId, @Query("star") int star, @Query("context") String context);

    /**
     * Both payment calls take the same AliPayRequest body and differ only in path and answer type.
     */
    @POST("app/pay/alipay")
    Observable<BaseResponse<AliPayBean>> invokeAliPayService(@Body AliPayRequest request);

    /**
     * Answers with the WeChat parameters in WxPayBean.
     */
    @POST("app/pay/wxpay")
    Observable<BaseResponse<WxPayBean>> invokeWxPayService(@Body AliPayRequest request);
}
