/*
 * Presents one object that satisfies the HTTP, database and preference helper interfaces by
 * handing each call to the helper given to the constructor. Each method here is a single
 * forwarding call that keeps its arguments in the same positions and returns the helper's result
 * unchanged, adding no caching, scheduling or error handling. Network calls come back as RxJava
 * Observables wrapping BaseResponse, so callers subscribe and deal with threading and failures
 * themselves. The constructor stores its helpers without checks, so each must be non-null before
 * any method that uses it is called.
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
import com.zaldario.zhcf.core.db.DbHelper;
import com.zaldario.zhcf.core.http.prefs.PreferenceHelper;
import com.zaldario.zhcf.utils.update.VersionBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 数据处理
 *
 */

public class DataManager implements HttpHelper, DbHelper, PreferenceHelper {

    private HttpHelper mHttpHelper;
    private DbHelper mDbHelper;
    /**
     * Used only by the welcome-state pair; every other method goes to mHttpHelper.
     */
    private PreferenceHelper mPreferenceHelper;

    /**
     * Helpers are fixed once stored, as nothing in this class replaces them afterwards.
     */
    public DataManager(HttpHelper mHttpHelper, DbHelper mDbHelper, PreferenceHelper
            mPreferenceHelper) {
        this.mHttpHelper = mHttpHelper;
        this.mDbHelper = mDbHelper;
        this.mPreferenceHelper = mPreferenceHelper;
    }

    /**
     * Takes a boxed Boolean while getWelComeState returns a primitive boolean; how a null argument
     * is stored is left to the preference helper.
     */
    @Override
    public void setWelComeState(Boolean welComeState) {
        mPreferenceHelper.setWelComeState(welComeState);
    }

    @Override
    public boolean getWelComeState() {
        return mPreferenceHelper.getWelComeState();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(LoginRequest request) {
        return mHttpHelper.login(request);
    }

    @Override
    public Observable<BaseResponse<PResponse>> loginRegister(LoginRegisterRequest request) {
        return mHttpHelper.loginRegister(request);
    }

    /**
     * One of two update overloads: Java picks this one for an UpdatePwdRequest and the other for
     * an UpdateInfoRequest, and they return different response types.
     */
    @Override
    public Observable<BaseResponse<PResponse>> update(UpdatePwdRequest request) {
        return mHttpHelper.update(request);
    }

    /**
     * The mobile string is forwarded with no format check in this class.
     */
    @Override
    public Observable<BaseResponse<PResponse>> send(String mobile) {
        return mHttpHelper.send(mobile);
    }

    @Override
    public Observable<BaseResponse<List<VersionBean>>> version() {
        return mHttpHelper.version();
    }

    @Override
    public Observable<BaseResponse<LoginBean.UserBean>> info(String userId) {
        return mHttpHelper.info(userId);
    }

    /**
     * Profile update overload; unlike the password one it yields a LoginBean rather than a
     * PResponse.
     */
    @Override
    public Observable<BaseResponse<LoginBean>> update(UpdateInfoRequest request) {
        return mHttpHelper.update(request);
    }

    @Override
    public Observable<BaseResponse<BannerBean>> bannerList() {
        return mHttpHelper.bannerList();
    }

    /**
     * Paging values pass through untouched, so a caller asking for page 2 with pageSize 10 sends
     * exactly 2 and 10; nothing here bounds or shifts them.
     */
    @Override
    public Observable<BaseResponse<MyDiningReserveBean>> myDiningReserve(String userId, int page, int pageSize) {
        return mHttpHelper.myDiningReserve(userId, page, pageSize);
    }


    /**
     * The state string is sent as given and is not checked against any set of values here.
     */
    @Override
    public Observable<BaseResponse<PResponse>> cancelDiningReserve(String reserveId, String state) {
        return mHttpHelper.cancelDiningReserve(reserveId, state);
    }

    @Override
    public Observable<BaseResponse<MyExpenseBean>> myExpense(String userId, int page, int pageSize) {
        return mHttpHelper.myExpense(userId, page, pageSize);
    }

    /**
     * The unread count arrives as a String inside BaseResponse, so callers must parse it before
     * using it as a number.
     */
    @Override
    public Observable<BaseResponse<String>> unread(String userId) {
        return mHttpHelper.unread(userId);
    }

    @Override
    public Observable<BaseResponse<WeekCookbookBean>> weekCookbook(String shopId) {
        return mHttpHelper.weekCookbook(shopId);
    }

    /**
     * The whole list goes out in one call; an empty list is forwarded as is rather than skipped.
     */
    @Override
    public Observable<BaseResponse<PResponse>> diningReserve(List<DiningReserveRequest> request) {
        return mHttpHelper.diningReserve(request);
    }

    @Override
    public Observable<BaseResponse<List<GoodsClassBean>>> goodsClass(String shopId) {
        return mHttpHelper.goodsClass(shopId);
    }

    /**
     * shopId fills the interface parameter named restaurantId, by position.
     */
    @Override
    public Observable<BaseResponse<List<ActivityListBean>>> activityList(String shopId) {
        return mHttpHelper.activityList(shopId);
    }

    /**
     * status is forwarded as a string next to the paging values, with no mapping from codes in
     * this class.
     */
    @Override
    public Observable<BaseResponse<OrderListBean>> orderList(String userId, int page, int pageSize, String status) {
        return mHttpHelper.orderList(userId, page, pageSize, status);
    }

    /**
     * Yields a String payload, unlike updateOrder and cancelAnOrder, which return structured
     * beans.
     */
    @Override
    public Observable<BaseResponse<String>> createOrder(TakeoutMakeOrderRequest request) {
        return mHttpHelper.createOrder(request);
    }

    @Override
    public Observable<BaseResponse<UpdateOrderBean>> updateOrder(OrderUpdateRequest request) {
        return mHttpHelper.updateOrder(request);
    }

    @Override
    public Observable<BaseResponse<OrderResultBean>> cancelAnOrder(CancelAnOrderRequest request) {
        return mHttpHelper.cancelAnOrder(request);
    }

    /**
     * Shares OrderResultBean as its result type with cancelAnOrder.
     */
    @Override
    public Observable<BaseResponse<OrderResultBean>> payBalanceOrder(OrderPayRequest request) {
        return mHttpHelper.payBalanceOrder(request);
    }

    @Override
    public Observable<BaseResponse<RestaurantListBean>> restaurantList() {
        return mHttpHelper.restaurantList();
    }


    /**
     * Yields one NewsListBean.ListBean, the nested element type of the NewsListBean that
     * messageList returns.
     */
    @Override
    public Observable<BaseResponse<NewsListBean.ListBean>> messageInfo(String id) {
        return mHttpHelper.messageInfo(id);
    }

    @Override
    public Observable<BaseResponse<NewsListBean>> messageList(String messageId, int page, int pageSize) {
        return mHttpHelper.messageList(messageId, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<BrightListBean>> restaurantVideoList(String userId, String shopId, int page, int pageSize) {
        return mHttpHelper.restaurantVideoList(userId, shopId, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<PResponse>> addCart(AddCartRequest cartRequest) {
        return mHttpHelper.addCart(cartRequest);
    }

    /**
     * Arguments are passed on in the order they arrive. The first is named userId here but token in
     * the interface, so check that order before changing a caller.
     */
    @Override
    public Observable<BaseResponse<String>> cartCount(String userId, String restaurantId) {
        return mHttpHelper.cartCount(userId, restaurantId);
    }

    @Override
    public Observable<BaseResponse<PResponse>> cartUpdate(UpdateCartRequest request) {
        return mHttpHelper.cartUpdate(request);
    }

    /**
     * userId and shopId fill the interface slots named token and restaurantId, with shopId last,
     * after the paging values.
     */
    @Override
    public Observable<BaseResponse<CartListBean>> cartList(String userId, int page, int pageSize, String shopId) {
        return mHttpHelper.cartList(userId, page, pageSize, shopId);
    }

    @Override
    public Observable<BaseResponse<PResponse>> cartDelete(DeleteCartRequest cartRequest) {
        return mHttpHelper.cartDelete(cartRequest);
    }

    /**
     * The first argument, named userId here, lands in the interface slot named shopId; typeId is
     * an int while every other id parameter here is a String.
     */
    @Override
    public Observable<BaseResponse<RestaurantTypeListBean>> restaurantTypeList(String userId, int page, int pageSize,
                                                                               int typeId) {
        return mHttpHelper.restaurantTypeList(userId, page, pageSize, typeId);
    }

    /**
     * type goes to the interface parameter restaurantType and userId to token, by position.
     */
    @Override
    public Observable<BaseResponse<SurveyListBean>> surveyList(String userId, String type, int page, int pageSize) {
        return mHttpHelper.surveyList(userId, type, page, pageSize);
    }

    /**
     * As with diningReserve, all answers go out in a single request.
     */
    @Override
    public Observable<BaseResponse<PResponse>> surveyCommit(List<AnswerRequest> request) {
        return mHttpHelper.surveyCommit(request);
    }

    /**
     * Returns only a PResponse body, which this class does not unpack.
     */
    @Override
    public Observable<BaseResponse<PResponse>> surveyDetail(String id) {
        return mHttpHelper.surveyDetail(id);
    }

    /**
     * status is passed as a string while the CommentStatusBean result carries commentStatus as an
     * int; no conversion happens here.
     */
    @Override
    public Observable<BaseResponse<CommentStatusBean>> commentStatus(String userId, String goodsId, String tenantId, String status) {
        return mHttpHelper.commentStatus(userId, goodsId, tenantId, status);
    }

    /**
     * Arguments keep their positions when forwarded. The interface names the first one orderId
     * rather than userId, and the order matters more than the names.
     */
    @Override
    public Observable<BaseResponse<PResponse>> comment(String userId, String goodsId, String tenantId, int star, String context) {
        return mHttpHelper.comment(userId, goodsId, tenantId, star, context);
    }

    @Override
    public Observable<BaseResponse<AliPayBean>> invokeAliPayService(AliPayRequest request) {
        return mHttpHelper.invokeAliPayService(request);
    }

    /**
     * Reuses AliPayRequest as its input; only the result type, WxPayBean, differs from
     * invokeAliPayService.
     */
    @Override
    public Observable<BaseResponse<WxPayBean>> invokeWxPayService(AliPayRequest request) {
        return mHttpHelper.invokeWxPayService(request);
    }
}
