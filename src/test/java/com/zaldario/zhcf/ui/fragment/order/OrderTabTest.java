/*
 * Drives the orders tab and the order screens against the in-process server store from TestApp,
 * checking both the widgets and the stored rows. openOrders logs in user 1, waits for restaurant 1
 * and the first page of ten orders, and sets the fields home, fragment, rv and adapter that every
 * helper reads, so it must run first in each test. openDetail taps a row and builds the
 * OrderDetailActivity from the intent that tap started, while order and balance read the store
 * under its lock. The tests cover paging, refresh and reload over the bus, a paid order's detail
 * with its QR code, cancelling with a refund, and paying an unpaid order.
 */
package com.zaldario.zhcf.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.core.bean.order.OrderListBean.DataBean.RecordsBean;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.order.TakeoutMakeOrderActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.pay.TakeoutMakeOrderPaySuccessActivity;
import com.zaldario.zhcf.ui.activity.order.OrderCancelSuccessActivity;
import com.zaldario.zhcf.ui.activity.order.OrderDetailActivity;
import com.zaldario.zhcf.ui.fragment.order.adapter.OrderAdapter;
import com.zaldario.zhcf.utils.LiveDataBus;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The orders tab of user 1 at restaurant 1 (seed/order.json: DD0001..DD0012, newest last). */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest extends TestApp {

    /**
     * These four fields are set by openOrders and stay null until it runs.
     */
    private HomeActivity home;
    private OrderFragment fragment;
    private RecyclerView rv;
    private OrderAdapter adapter;

    /** Logs user 1 in, opens the orders tab and waits for its first page. */
    private void openOrders() {
        login("1");
        home = Robolectric.setupActivity(HomeActivity.class);
        // The tab is opened only after the home screen has stored restaurant id 1 in
        // SharedPreferences.
        waitUntil(() -> "1".equals(SharedPreferencesUtil.getRestaurantId()));
        home.findViewById(R.id.ler_order).performClick();
        // If more than one OrderFragment is attached, the last one found is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) fragment = (OrderFragment) f;
        }
        // Both the view and its adapter appear asynchronously, and getView is checked first
        // because it returns null until the view exists.
        waitUntil(() -> fragment.getView() != null && ((RecyclerView) fragment.getView().findViewById(R.id.rv_fragment_order)).getAdapter() != null);
        rv = fragment.getView().findViewById(R.id.rv_fragment_order);
        adapter = (OrderAdapter) rv.getAdapter();
        // The seed holds twelve orders, so the first page shows ten and leaves two for the next
        // page.
        waitUntil(() -> adapter.getData().size() == 10);
        // Waits out late replies so that the later size and duplicate checks see the final list.
        settle();
    }

    /** Lets late replies (a second request, say) arrive. */
    private static void settle() {
        // Twenty rounds of a waitUntil that is already satisfied, each followed by a 20 ms sleep,
        // give about 400 ms for replies to arrive.
        for (int i = 0; i < 20; i++) {
            waitUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private List<String> shownNums() {
        List<String> out = new ArrayList<>();
        for (RecordsBean r : adapter.getData()) out.add(r.getOrderNum());
        // Catches a page appended twice: a repeated order number makes the set smaller than the
        // list.
        assertEquals("each order once", out.size(), new HashSet<>(out).size());
        return out;
    }

    /** Taps the row of that order and opens the detail it starts. */
    private OrderDetailActivity openDetail(String orderNum) {
        // The order must already be in the loaded list.
        int pos = shownNums().indexOf(orderNum);
        rv.scrollToPosition(pos);
        // The view holder exists only after the row has been laid out following the scroll.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The intent that the row tap started is used to build and set up the detail activity.
        return Robolectric.buildActivity(OrderDetailActivity.class, next(home, OrderDetailActivity.class)).setup().get();
    }

    private static JsonObject order(String orderNum) {
        // The store is locked while it is read, and the row is deep-copied so the test holds a
        // snapshot that later writes cannot change.
        synchronized (server.store()) {
            return server.store().find("orders", "orderNum", orderNum).deepCopy();
        }
    }

    private static double balance() {
        synchronized (server.store()) {
            return server.store().user("1").get("balance").getAsDouble();
        }
    }

    @Test
    public void listPagesRefreshesAndReloadsOnBus() {
        openOrders();
        // The list shows the newest order first: DD0012 on top, and DD0003 as the tenth row.
        assertEquals("DD0012", shownNums().get(0));
        assertEquals("DD0003", shownNums().get(9));

        // Scrolling to the last row loads the next page, which brings the list to all twelve
        // orders with DD0001 last.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 12);
        settle();
        assertEquals("DD0001", shownNums().get(11));

        // The new order is copied from DD0001 and given id 99, number DD0099, a price of 9.9 and a
        // time one minute after DD0012, so it sorts first.
        JsonObject made = order("DD0001");
        made.addProperty("id", 99);
        made.addProperty("orderNum", "DD0099");
        made.addProperty("totalPrice", 9.9);
        made.addProperty("createTime", order("DD0012").get("createTime").getAsLong() + 60_000);
        synchronized (server.store()) {
            server.store().table("orders").add(made);
        }
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.mSwipeRefreshLayout);
        swipe.setRefreshing(true);
        // The spinner is set and onRefresh is called directly, as a pull would do; the fragment
        // clears the spinner when the reply lands.
        fragment.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        settle();
        // A refresh starts again from page one: 10 rows, not the 13 orders now stored.
        assertEquals(10, shownNums().size());
        assertEquals("DD0099", shownNums().get(0));
        TextView total = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_adapter_order_total);
        // The 9.9 total is shown with two decimals after the currency sign.
        assertEquals("¥ 9.90", total.getText().toString());

        synchronized (server.store()) {
            server.store().find("orders", "orderNum", "DD0099").addProperty("state", 3);
        }
        // The state change is written straight into the store, so only the reload fired by posting
        // on bus key "13" can make row 0 show state 3, and the list must still hold 10 rows.
        LiveDataBus.get().with("13").setValue("");
        waitUntil(() -> adapter.getData().size() == 10 && adapter.getData().get(0).getState() == 3);
        settle();
        assertEquals(10, shownNums().size());
    }

    @Test
    public void paidOrderDetailShowsGoodsSumsStateAndQrCode() throws Exception {
        openOrders();
        OrderDetailActivity d = openDetail("DD0010");
        // A paid order's detail shows two goods rows, a visible action button, and an order time
        // in June 2024.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_activity_order)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.botton_adapter_order_status_confirm).getVisibility());
        assertTrue(((TextView) d.findViewById(R.id.tv_activity_order_detail_time)).getText().toString().startsWith("下单时间： 2024-06-"));
        ImageView code = d.findViewById(R.id.iv_activity_order_code);
        // The QR image is set asynchronously.
        waitUntil(() -> code.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing reads the bitmap's pixels as luminance and decodes them; the code must hold
        // exactly the JSON with the order number.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals("{\"orderNum\":\"DD0010\"}", text);
    }

    @Test
    public void cancelPaidOrderRefundsBalanceAndListShowsItCancelled() {
        openOrders();
        // The balance is read before cancelling so the refund can be checked against it.
        double before = balance();
        OrderDetailActivity d = openDetail("DD0011");
        View button = d.findViewById(R.id.botton_adapter_order_status_confirm);
        freshClick();
        button.performClick();
        // Cancelling the dialog must change nothing: the button and status text stay visible and
        // the stored state stays 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_dialog_global).performClick();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_adapter_order_status_text).getVisibility());
        assertEquals(1, order("DD0011").get("state").getAsInt());
        freshClick();
        button.performClick();
        // Confirming the dialog starts OrderCancelSuccessActivity and finishes the detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_global).performClick();
        Intent success = next(d, OrderCancelSuccessActivity.class);
        assertTrue(d.isFinishing());
        Activity s = Robolectric.buildActivity(OrderCancelSuccessActivity.class, success).setup().get();
        assertEquals(2, ((RecyclerView) s.findViewById(R.id.rv_activity_order_cancel_success)).getAdapter().getItemCount());
        // The list updates in place, with row DD0011 showing state 3 and 10 rows; the balance
        // rises by 18.0 for the refund.
        waitUntil(() -> adapter.getData().size() == 10 && adapter.getData().get(shownNums().indexOf("DD0011")).getState() == 3);
        assertEquals(3, order("DD0011").get("state").getAsInt());
        assertEquals(before + 18.0, balance(), 0.001);
    }

    @Test
    public void payUnpaidOrderFromDetailPaysThatOrder() {
        openOrders();
        double before = balance();
        // The order rows are counted so the test can show that paying reuses DD0012 and creates no
        // new order.
        int orders = server.store().rows("orders").size();
        OrderDetailActivity d = openDetail("DD0012");
        TextView pay = d.findViewById(R.id.botton_adapter_order_status_confirm);
        // An unpaid order offers the pay label on its action button.
        assertEquals("去支付", pay.getText().toString());
        freshClick();
        pay.performClick();
        // An unpaid order hides its QR code once pay is tapped.
        assertEquals(View.GONE, d.findViewById(R.id.iv_activity_order_code).getVisibility());
        Intent make = next(d, TakeoutMakeOrderActivity.class);
        Activity m = Robolectric.buildActivity(TakeoutMakeOrderActivity.class, make).setup().get();
        // The make-order screen is opened with DD0012's two goods, and its pay button pays that
        // order.
        assertEquals(2, ((RecyclerView) m.findViewById(R.id.rv_activity_goods)).getAdapter().getItemCount());
        m.findViewById(R.id.bt_activity_takeout_pay).performClick();
        next(m, TakeoutMakeOrderPaySuccessActivity.class);
        // The row count is unchanged, DD0012 now has state 1, and the balance falls by 37.0.
        assertEquals(orders, server.store().rows("orders").size());
        assertEquals(1, order("DD0012").get("state").getAsInt());
        assertEquals(before - 37.0, balance(), 0.001);
    }
}
