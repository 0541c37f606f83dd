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
import com.zaldario.zhcf.utils.update.VersionBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * http 请求帮助类
 */

public interface HttpHelper {

    /**
     * 联系登录
     * @param request
     * @return
     */
    Observable<BaseResponse<LoginBean>> login(LoginRequest request);

    /**
     * 注册
     * @param request
     * @return
     */
    Observable<BaseResponse<PResponse>> loginRegister(LoginRegisterRequest request);

    /**
     * 忘记密码 提交修改
     * @param request
     * @return
     */
    Observable<BaseResponse<PResponse>> update(UpdatePwdRequest request);

    /**
     * 短信发送
     * @param mobile
     * @return
     */
    Observable<BaseResponse<PResponse>> send(String mobile);

    /***
     * 检查版本
     * @return
     */
    Observable<BaseResponse<List<VersionBean>>> version();

    /**
     * 获取用户信息
     * @param id
     * @return
     */
    Observable<BaseResponse<LoginBean.UserBean>> info(String id);

    /***
     * 编辑用户信息
     * @param request
     * @return
     */
    Observable<BaseResponse<LoginBean>> update(UpdateInfoRequest request);

    /***
     * 获取首页轮播图
     * @return
     */
    Observable<BaseResponse<BannerBean>> bannerList();
    /***
     * 我的订位
     * @return
     */

    Observable<BaseResponse<MyDiningReserveBean>> myDiningReserve(String userId, int pageIndex, int pageSize);

    /***
     * 取消订位
     * @return
     */

    Observable<BaseResponse<PResponse>> cancelDiningReserve(String reserveId, String state);

    /***
     * 消费记录
     * @return
     */

    Observable<BaseResponse<MyExpenseBean>> myExpense(String userId, int pageIndex, int pageSize);

    /***
     * 未读消息数
     * @return
     */
    Observable<BaseResponse<String>> unread(String userId);

    /***
     * 本周菜谱
     * @return
     */
    Observable<BaseResponse<WeekCookbookBean>> weekCookbook(String shopId);

    /***
     * 订位提交
     * @return
     */
    Observable<BaseResponse<PResponse>> diningReserve(List<DiningReserveRequest> request);

    /***
     * 店铺商品分类列表
     * @return
     */
    Observable<BaseResponse<List<GoodsClassBean>>> goodsClass(String shopId);

    /***
     * 店铺商品中店铺/商品活动列表
     * @return
     */

    Observable<BaseResponse<List<ActivityListBean>>> activityList(String restaurantId);

    /***
     * 订单列表
     * @return
     */
    Observable<BaseResponse<OrderListBean>> orderList(String userId,int pageIndex, int pageSize,String status);

    /***
     * 生成订单
     * @return
     */
    Observable<BaseResponse<String>> createOrder(TakeoutMakeOrderRequest request);

    /***
     * 订单修改
     * @return
     */
    Observable<BaseResponse<UpdateOrderBean>> updateOrder(OrderUpdateRequest request);

    /***
     * 订单取消
     * @return
     */
    Observable<BaseResponse<OrderResultBean>> cancelAnOrder(CancelAnOrderRequest request);

    /***
     * 订单支付
     * @return
     */

    Observable<BaseResponse<OrderResultBean>> payBalanceOrder(OrderPayRequest request);

    /***
     * 餐厅列表
     * @return
     */
    Observable<BaseResponse<RestaurantListBean>> restaurantList();

    /***
     * 消息详情
     * @return
     */
    Observable<BaseResponse<NewsListBean.ListBean>> messageInfo(String id);

    /***
     * 消息列表
     * @return
     */
    Observable<BaseResponse<NewsListBean>> messageList(String messageId,int pageIndex, int pageSize);

    /***
     * 餐厅视频列表
     * @return
     */
    Observable<BaseResponse<BrightListBean>> restaurantVideoList(String userId, String shopId,int pageIndex, int pageSize);

    /***
     * 添加商品到购物车
     * @param cartRequest
     * @return
     */
    Observable<BaseResponse<PResponse>> addCart(AddCartRequest cartRequest);

    /***
     *
     * 获取购物车数量（或者用户id）
     * @param token
     * @param restaurantId
     * @return
     */
    Observable<BaseResponse<String>> cartCount(String token, String restaurantId);

    /***
     *
     * 购物车商品数量修改
     * @param request
     * @return
     */
    Observable<BaseResponse<PResponse>> cartUpdate(UpdateCartRequest request);

    /***
     *
     * 商品列表
     * @param token
     * @return
     */
    Observable<BaseResponse<CartListBean>> cartList(String token, int pageIndex, int pageSize, String restaurantId);

    /***
     *
     * 删除购物车数量（或者用户id）
     * @param request
     * @return
     */
    Observable<BaseResponse<PResponse>> cartDelete(DeleteCartRequest request);

    /**
     * 餐饮分类
     *
     * @param typeId
     * @return
     */
    Observable<BaseResponse<RestaurantTypeListBean>> restaurantTypeList(String shopId,int pageIndex, int pageSize, int typeId);

    /**
     * 问卷调查列表
     *
     * @param token
     * @param restaurantType
     * @return
     */
    Observable<BaseResponse<SurveyListBean>> surveyList(String token, String restaurantType, int pageIndex, int pageSize);

    /**
     * 问卷调查提交
     *
     */
    Observable<BaseResponse<PResponse>> surveyCommit(List<AnswerRequest> commit);

    /*
    问卷调详情
     */
    Observable<BaseResponse<PResponse>> surveyDetail(String id);

    /**
     * 查看评价
     *
     * @param orderId
     * @param goodsId
     * @param tenantId
     * @param status
     * @return
     */
    Observable<BaseResponse<CommentStatusBean>> commentStatus(String orderId, String goodsId, String tenantId, String status);

    /***
     * 提交评价
     * @param orderId
     * @param goodsId
     * @param tenantId
     * @param star
     * @param context
     * @return
     */
    Observable<BaseResponse<PResponse>> comment(String orderId, String goodsId, String tenantId, int star, String context);

    /**
     * 生成支付宝订单
     *
     */
    Observable<BaseResponse<AliPayBean>> invokeAliPayService(AliPayRequest request);

    /**
     * 生成微信订单
     *
     */
    Observable<BaseResponse<WxPayBean>> invokeWxPayService(AliPayRequest request);
}
