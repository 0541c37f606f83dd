/*
 * Gives the app an HttpHelper whose methods each pass their arguments unchanged to the AppApi
 * method of the same name and return that method's Observable as it is. The injected AppApi is the
 * only state, and it is set once by Dagger. No method subscribes, so the caller decides when the
 * request runs and on which thread. Only cancelDiningReserve wraps its arguments in a request
 * object.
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

import javax.inject.Inject;

public class HttpHelperImpl implements HttpHelper {

    /**
     * Set only by the constructor; every method below reads it and none replaces it.
     */
    private AppApi mDaikApi;

    @Inject
    HttpHelperImpl(AppApi daikApi) {
        this.mDaikApi = daikApi;
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(LoginRequest RequestParam) {
        return mDaikApi.login(RequestParam);
    }

    @Override
    public Observable<BaseResponse<PResponse>> loginRegister(LoginRegisterRequest loginregisterRequest) {
        return mDaikApi.loginRegister(loginregisterRequest);
    }

    /**
     * Overload chosen by argument type: an UpdatePwdRequest gets a PResponse, while the
     * UpdateInfoRequest overload below returns a LoginBean.
     */
    @Override
    public Observable<BaseResponse<PResponse>> update(UpdatePwdRequest updatePwdRequest) {
        return mDaikApi.update(updatePwdRequest);
    }

    @Override
    public Observable<BaseResponse<PResponse>> send(String phone) {
        // The phone string is forwarded as given, without any format or null check here.
        return mDaikApi.send(phone);
    }

    @Override
    public Observable<BaseResponse<List<VersionBean>>> version() {
        return mDaikApi.version();
    }

    /**
     * The token is passed explicitly here, besides the token the form interceptor may add to a
     * request body.
     */
    @Override
    public Observable<BaseResponse<LoginBean.UserBean>> info(String token) {
        return mDaikApi.info(token);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> update(UpdateInfoRequest updateInfoRequest) {
        return mDaikApi.update(updateInfoRequest);
    }

    @Override
    public Observable<BaseResponse<BannerBean>> bannerList() {
        return mDaikApi.bannerList();
    }

    /**
     * page and page_size go through unchecked, so their valid range and starting index are
     * whatever the server accepts; the same holds for every paged call below.
     */
    @Override
    public Observable<BaseResponse<MyDiningReserveBean>> myDiningReserve(String token, int page, int page_size) {
        return mDaikApi.myDiningReserve(token, page, page_size);
    }

    /**
     * The only method that builds its request itself: it packs reserveId and state into a
     * CancelDiningReserveRequest instead of taking one from the caller.
     */
    @Override
    public Observable<BaseResponse<PResponse>> cancelDiningReserve(String reserveId, String state) {
        return mDaikApi.cancelDiningReserve(new CancelDiningReserveRequest(reserveId, state));
    }

    @Override
    public Observable<BaseResponse<MyExpenseBean>> myExpense(String token, int page, int page_size) {
        return mDaikApi.myExpense(token, page, page_size);
    }

    @Override
    public Observable<BaseResponse<String>> unread(String token) {
        return mDaikApi.unread(token);
    }

    @Override
    public Observable<BaseResponse<WeekCookbookBean>> weekCookbook(String token) {
        return mDaikApi.weekCookbook(token);
    }

    /**
     * The whole list goes out in a single call; an empty list is forwarded too rather than
     * skipped.
     */
    @Override
    public Observable<BaseResponse<PResponse>> diningReserve(List<DiningReserveRequest> diningReserveRequest) {
        return mDaikApi.diningReserve(diningReserveRequest);
    }

    @Override
    public Observable<BaseResponse<List<GoodsClassBean>>> goodsClass(String token) {
        return mDaikApi.goodsClass(token);
    }

    @Override
    public Observable<BaseResponse<List<ActivityListBean>>> activityList(String restaurantId) {
        return mDaikApi.activityList(restaurantId);
    }

    /**
     * status is forwarded as is; null or an unknown value is left to the AppApi layer and the
     * server.
     */
    @Override
    public Observable<BaseResponse<OrderListBean>> orderList(String token, int page, int page_size, String status) {
        return mDaikApi.orderList(token, page, page_size, status);
    }

    /**
     * The response payload is a plain String, not a bean, so callers read the result from that
     * text.
     */
    @Override
    public Observable<BaseResponse<String>> createOrder(TakeoutMakeOrderRequest takeoutMakeOrderRequest) {
        return mDaikApi.createOrder(takeoutMakeOrderRequest);
    }

    @Override
    public Observable<BaseResponse<UpdateOrderBean>> updateOrder(OrderUpdateRequest orderUpdateRequest) {
        return mDaikApi.updateOrder(orderUpdateRequest);
    }

    @Override
    public Observable<BaseResponse<OrderResultBean>> cancelAnOrder(CancelAnOrderRequest request) {
        return mDaikApi.cancelAnOrder(request);
    }

    /**
     * Shares OrderResultBean as its result type with cancelAnOrder, so callers can handle both
     * replies the same way.
     */
    @Override
    public Observable<BaseResponse<OrderResultBean>> payBalanceOrder(OrderPayRequest request) {
        return mDaikApi.payBalanceOrder(request);
    }

    @Override
    public Observable<BaseResponse<RestaurantListBean>> restaurantList() {
        return mDaikApi.restaurantList();
    }

    /**
     * Fetches one message, while messageList below takes the same kind of id plus paging and
     * returns the full list bean.
     */
    @Override
    public Observable<BaseResponse<NewsListBean.ListBean>> messageInfo(String messageId) {
        return mDaikApi.messageInfo(messageId);
    }

    @Override
    public Observable<BaseResponse<NewsListBean>> messageList(String messageId, int page, int page_size) {
        return mDaikApi.messageList(messageId, page, page_size);
    }

    @Override
    public Observable<BaseResponse<BrightListBean>> restaurantVideoList(String token, String tenant_id, int page, int page_size) {
        return mDaikApi.restaurantVideoList(token, tenant_id, page, page_size);
    }

    @Override
    public Observable<BaseResponse<PResponse>> addCart(AddCartRequest addCartRequest) {
        return mDaikApi.addCart(addCartRequest);
    }

    /**
     * The count comes back as a String inside BaseResponse, so callers convert it themselves if
     * they need a number.
     */
    @Override
    public Observable<BaseResponse<String>> cartCount(String token, String restaurantId) {
        return mDaikApi.cartCount(token, restaurantId);
    }

    @Override
    public Observable<BaseResponse<PResponse>> cartUpdate(UpdateCartRequest updateCartRequest) {
        return mDaikApi.cartUpdate(updateCartRequest);
    }

    @Override
    public Observable<BaseResponse<CartListBean>> cartList(String token, int page, int page_size, String restaurantId) {
        return mDaikApi.cartList(token, page, page_size, restaurantId);
    }

    @Override
    public Observable<BaseResponse<PResponse>> cartDelete(DeleteCartRequest deleteCartRequest) {
        return mDaikApi.cartDelete(deleteCartRequest);
    }

    /**
     * restaurantType is an int here, but surveyList passes its restaurantType as a String; the two
     * calls are not interchangeable.
     */
    @Override
    public Observable<BaseResponse<RestaurantTypeListBean>> restaurantTypeList(String token, int page, int page_size, int restaurantType) {
        return mDaikApi.restaurantTypeList(token, page, page_size, restaurantType);
    }

    @Override
    public Observable<BaseResponse<SurveyListBean>> surveyList(String token, String restaurantType, int page, int page_size) {
        return mDaikApi.surveyList(token, restaurantType, page, page_size);
    }

    /**
     * The answers are sent together as one list in a single submission.
     */
    @Override
    public Observable<BaseResponse<PResponse>> surveyCommit(List<AnswerRequest> answerRequestsList) {
        return mDaikApi.surveyCommit(answerRequestsList);
    }

    @Override
    public Observable<BaseResponse<PResponse>> surveyDetail(String surveyId) {
        return mDaikApi.surveyDetail(surveyId);
    }

    @Override
    public Observable<BaseResponse<CommentStatusBean>> commentStatus(String orderId, String goodsId, String tenantId, String status) {
        return mDaikApi.commentStatus(orderId, goodsId, tenantId, status);
    }

    /**
     * star and context reach AppApi without any range or length check here.
     */
    @Override
    public Observable<BaseResponse<PResponse>> comment(String orderId, String goodsId, String tenantId, int star, String context) {
        return mDaikApi.comment(orderId, goodsId, tenantId, star, context);
    }

    @Override
    public Observable<BaseResponse<AliPayBean>> invokeAliPayService(AliPayRequest aliPayRequest) {
        return mDaikApi.invokeAliPayService(aliPayRequest);
    }

    /**
     * Takes the same AliPayRequest type as invokeAliPayService but returns a WxPayBean instead of
     * an AliPayBean.
     */
    @Override
    public Observable<BaseResponse<WxPayBean>> invokeWxPayService(AliPayRequest aliPayRequest) {
        return mDaikApi.invokeWxPayService(aliPayRequest);
    }
}
