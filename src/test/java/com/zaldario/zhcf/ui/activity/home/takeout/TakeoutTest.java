/*
 * Robolectric tests for the takeout flow: goods browsed by class, the goods detail screen, the
 * cart tab, and orders paid from the user's balance, through Alipay or through WeChat. They check
 * both the screens and the rows left in the backend store: "carts", "orders", "expenses" and the
 * user's balance. setUp restarts the backend on the port the app already uses, so each test begins
 * from the store's starting data, then logs in user 1 with restaurant 1. buyNow and cartTab build
 * the two routes into TakeoutMakeOrderActivity that the payment tests share; the other helpers let
 * the main looper run, find rows and texts, and copy store rows under the store's lock.
 */
package com.zaldario.zhcf.ui.activity.home.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.core.bean.main.GoodsClassBean;
import com.zaldario.zhcf.stub.server.BackendServer;
import com.zaldario.zhcf.core.bean.main.GoodsClassBean.ChildrenBean.GoodsEntityListBean;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.order.TakeoutMakeOrderActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.pay.TakeoutMakeOrderPaySuccessActivity;
import com.zaldario.zhcf.ui.fragment.cart.CartFragment;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TakeoutTest extends TestApp {

    /** A fresh stand-in per test on the same port (the App of this test already has its URL), user 1 in restaurant 1. */
    @Before
    public void setUp() {
        // The port is read before stopping, because the app keeps the old base URL; a server on
        // any other port would leave the app calling a closed one.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        stopServer();
        server = BackendServer.start(port);
        login("1");
        SharedPreferencesUtil.setRestaurantId("1");
        SharedPreferencesUtil.setRestaurantName("第一食堂");
    }

    private static boolean toasted(String text) {
        // Plain text toasts are matched first. Toasts with a custom view carry no text ShadowToast
        // can match, so their view trees are searched instead.
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && findText(t.getView(), text) != null) return true;
        }
        return false;
    }

    private static void frames() {
        // Runs main-looper work posted within 100 ms of fake time, so bindings and callbacks
        // finish before the next assertion.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        // Lets the looper run first, because an unbound position gives a null holder and then a
        // NullPointerException.
        frames();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject r : server.store().rows(table)) {
                // Rows are deep-copied under the lock so later writes by the backend can't change
                // what the test holds; a row without the field throws.
                if (value.equals(r.get(field).getAsString())) out.add(r.deepCopy());
            }
        }
        return out;
    }

    /**
     * Calories are fixed at 520 and the details contain a newline, which the detail test expects
     * to see as "520.00 cal" and as a <br> in the WebView.
     */
    private static GoodsEntityListBean goods(String goodsId, String name, double price, int stock) {
        GoodsEntityListBean b = new GoodsEntityListBean();
        b.setGoodsId(goodsId);
        b.setGoodsName(name);
        b.setPrice(price);
        b.setStock(stock);
        b.setCalories(520);
        b.setDetails("精选五花肉\n慢火红烧");
        List<String> img = new ArrayList<>();
        img.add("https://img.example.invalid/goods/" + goodsId + ".png");
        b.setGoodsListImg(img);
        return b;
    }

    private static TakeoutMakeDetailActivity detail(GoodsEntityListBean bean) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TakeoutMakeDetailActivity.class);
        return Robolectric.buildActivity(TakeoutMakeDetailActivity.class, i.putExtra("bean", bean)).setup().get();
    }

    /** Chooses tomorrow 12:00 in the picker that the row opens. */
    private static void pickTime(Activity a, int rowId) {
        // The row opens a DatePickerDialog. Confirming it opens a TimePickerDialog, and each step
        // needs the looper run before the next dialog becomes the latest one. Choosing tomorrow
        // keeps the pickup time in the future whenever the test runs.
        a.findViewById(rowId).performClick();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
    }

    /** Detail of 红烧肉 (18.00), quantity 2, bt_activity_takeout_buy, the order screen it starts. */
    private static TakeoutMakeOrderActivity buyNow() {
        // Quantity starts at 1 and one add press makes 2, so the order screen opens with 2 × 18.00
        // = 36.00.
        TakeoutMakeDetailActivity d = detail(goods("1", "红烧肉", 18.0, 50));
        d.findViewById(R.id.iv_add).performClick();
        freshClick();
        d.findViewById(R.id.bt_activity_takeout_buy).performClick();
        Intent i = next(d);
        assertEquals(TakeoutMakeOrderActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(TakeoutMakeOrderActivity.class, i).setup().get();
    }

    private static CartFragment cartTab() {
        // Opens the home screen's cart tab and waits until the cart shows user 1's two seeded
        // rows.
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        h.findViewById(R.id.ler_cart).performClick();
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                CartFragment cart = (CartFragment) f;
                waitUntil(() -> cart.getAdapter().getData().size() == 2);
                return cart;
            }
        }
        throw new AssertionError("no cart tab");
    }

    @Test
    public void goodsByClassShowsFirstClassAndSwitchesOnTap() {
        TakeoutMakeAnAppointmentActivity a = Robolectric.setupActivity(TakeoutMakeAnAppointmentActivity.class);
        // Classes load asynchronously; once both have arrived, the first class is selected and the
        // right list shows its children.
        waitUntil(() -> a.getLeftAdapter().getData().size() == 2);
        assertEquals("外卖预订", text(a, R.id.title));
        List<GoodsClassBean> classes = a.getLeftAdapter().getData();
        assertEquals("热菜", classes.get(0).getClassName());
        assertTrue(classes.get(0).isChoose());
        List<GoodsClassBean.ChildrenBean> right = a.getRightAdapter().getData();
        assertEquals(2, right.size());
        assertEquals("肉类", right.get(0).getClassName());
        assertEquals("红烧肉", right.get(0).getGoodsEntityList().get(0).getGoodsName());

        // Tapping the second class moves the selection and replaces the right list with that
        // class's children.
        row(a.findViewById(R.id.rv_takeout_an_appoint_left), 1).performClick();
        assertTrue(classes.get(1).isChoose());
        assertFalse(classes.get(0).isChoose());
        right = a.getRightAdapter().getData();
        assertEquals(1, right.size());
        assertEquals("米面", right.get(0).getClassName());
        assertEquals(2, right.get(0).getGoodsEntityList().size());
        // The goods list is nested: the inner list in row 0 of the right list, then row 1 of that
        // inner list.
        View goodsRow = row(row(a.findViewById(R.id.rv_takeout_an_appoint_right), 0)
                .findViewById(R.id.rv_adapter_appointment_right), 1);
        assertEquals("牛肉面", ((TextView) goodsRow.findViewById(R.id.tv_adapter_appointment_right_item)).getText().toString());
        freshClick();
        goodsRow.findViewById(R.id.iv_adapter_appointment_right_item).performClick();
        Intent open = next(a);
        assertEquals(TakeoutMakeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", ((GoodsEntityListBean) open.getSerializableExtra("bean")).getGoodsId());
    }

    @Test
    public void detailShowsGoodsAndAddsToCartUnlessOutOfStock() {
        TakeoutMakeDetailActivity a = detail(goods("1", "红烧肉", 18.0, 50));
        assertEquals("红烧肉", text(a, R.id.tv_activity_takeout_name));
        assertEquals("¥18.00", text(a, R.id.tv_activity_takeout_price));
        assertEquals("520.00 cal", text(a, R.id.tv_activity_takeout_entity));
        WebView web = a.findViewById(R.id.wv_activity_takeout_detail);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("精选五花肉<br>慢火红烧"));
        // The badge starts at 2, the number of user 1's cart rows.
        waitUntil(() -> "2".equals(text(a, R.id.tv_title_cart_num)));

        // Two add presses make a quantity of 3; adding creates a third cart row, so the badge goes
        // from 2 to 3.
        a.findViewById(R.id.iv_add).performClick();
        a.findViewById(R.id.iv_add).performClick();
        a.findViewById(R.id.bt_activity_takeout_addCart).performClick();
        waitUntil(() -> "3".equals(text(a, R.id.tv_title_cart_num)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title_cart_num).getVisibility());
        assertTrue(toasted("加入成功！"));
        JsonObject added = rows("carts", "userId", "1").get(2);
        assertEquals("1", added.get("goodsId").getAsString());
        assertEquals(3, added.get("goodsNum").getAsInt());

        int carts = rows("carts", "userId", "1").size();
        // With stock 0 the add is refused with a toast and the store gets no new row.
        TakeoutMakeDetailActivity none = detail(goods("4", "清炒时蔬", 6.0, 0));
        none.findViewById(R.id.bt_activity_takeout_addCart).performClick();
        frames();
        assertTrue(toasted("商品库存不足，添加失败"));
        assertEquals(carts, rows("carts", "userId", "1").size());
    }

    @Test
    public void cartListsRowsChangesQuantityDeletesAndGoesToOrder() {
        CartFragment cart = cartTab();
        RecyclerView rv = cart.requireView().findViewById(R.id.recycler_cart);
        assertEquals("番茄炒蛋", cart.getMDataList().get(0).getGoodsName());
        assertEquals(2, cart.getMDataList().get(0).getGoodsNum());
        TextView commit = cart.requireView().findViewById(R.id.btn_fragment_cart_commit);
        TextView total = cart.requireView().findViewById(R.id.tv_fragment_cart_total_price);

        SwipeRefreshLayout swipe = cart.requireView().findViewById(R.id.swipe_cart);
        Runnable pull = () -> {
            swipe.setRefreshing(true);
            cart.onRefresh();
            waitUntil(() -> !swipe.isRefreshing());
        };
        // With the second row back in stock, one row chosen leaves select-all unchecked. A pull to
        // refresh brings the rows back unchosen, and the total with them.
        synchronized (server.store()) {
            // Giving the second row's goods some stock makes that row selectable, so choosing just
            // the first row leaves select-all unchecked.
            server.store().find("goods", "goodsId", "4").addProperty("stock", 5);
        }
        pull.run();
        row(rv, 0).findViewById(R.id.mAllCheckedCb).performClick();
        assertEquals("结算(1)", commit.getText().toString());
        // A refresh reloads the rows unchosen, so the count and the total go back to zero.
        pull.run();
        assertEquals("结算(0)", commit.getText().toString());
        assertEquals("0.00", total.getText().toString());
        synchronized (server.store()) {
            // Stock goes back to 0 so the later checks see the second row as the seed left it.
            server.store().find("goods", "goodsId", "4").addProperty("stock", 0);
        }
        pull.run();

        // The add on row 0 is written to the store at once, taking cart row id 1 from 2 to 3.
        row(rv, 0).findViewById(R.id.iv_add).performClick();
        waitUntil(() -> rows("carts", "id", "1").get(0).get("goodsNum").getAsInt() == 3);

        // Delete is reached through the row's swipe menu; its clickable item is the parent of the
        // label, and a confirm dialog follows.
        View menu = findText(row(rv, 1), "删除");
        ((View) menu.getParent()).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm_dialog_global).performClick();
        waitUntil(() -> cart.getMDataList().size() == 1);
        assertTrue(rows("carts", "id", "2").isEmpty());

        row(rv, 0).findViewById(R.id.mAllCheckedCb).performClick();
        assertEquals("结算(1)", commit.getText().toString());
        // Only the remaining row is chosen, so the total is its three units: 25.50, or 8.50 each.
        assertEquals("25.50", total.getText().toString());
        freshClick();
        cart.requireView().findViewById(R.id.btn_fragment_cart_commit).performClick();
        Intent order = next(cart.requireActivity());
        assertEquals(TakeoutMakeOrderActivity.class.getName(), order.getComponent().getClassName());
        // The cart route marks the intent with isCart and passes the chosen beans, whose id is the
        // cart row id. The order screen then hides the quantity row.
        assertTrue(order.getBooleanExtra("isCart", false));
        List<?> chosen = (List<?>) order.getSerializableExtra("list");
        assertEquals(1, chosen.size());
        assertEquals("1", ((GoodsEntityListBean) chosen.get(0)).getId());
        Activity a = Robolectric.buildActivity(TakeoutMakeOrderActivity.class, order).setup().get();
        assertFalse(a.findViewById(R.id.ler_takeout_make_order_num).isShown());
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void payFromBalanceMakesPaidOrderAndRecordsExpense() {
        TakeoutMakeOrderActivity a = buyNow();
        // The quantity row changes the total by one unit: 36.00 to 54.00 and back to 36.00.
        assertEquals("¥36.00", text(a, R.id.tv_activity_takeout_total_money));
        View num = a.findViewById(R.id.ler_takeout_make_order_num);
        assertTrue(num.isShown());
        num.findViewById(R.id.iv_add).performClick();
        assertEquals("¥54.00", text(a, R.id.tv_activity_takeout_total_money));
        num.findViewById(R.id.iv_reduce).performClick();
        assertEquals("¥36.00", text(a, R.id.tv_activity_takeout_total_money));
        // Paying without a pickup time gives a toast and starts nothing.
        a.findViewById(R.id.bt_activity_takeout_pay).performClick();
        waitUntil(() -> toasted("请选择取餐时间"));
        assertNull(next(a));

        pickTime(a, R.id.rl_activity_takeout_time);
        assertNotEquals("请选择取餐时间", text(a, R.id.tv_activity_takeout_time));
        int orders = rows("orders", "userId", "1").size();
        a.findViewById(R.id.bt_activity_takeout_pay).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent success = next(a);
        assertEquals(TakeoutMakeOrderPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The balance goes from 128.5 to 92.5, that is minus 36, matching a paid order (state 1)
        // and an expense row of -36 whose remark carries the order number.
        assertEquals(92.5, server.store().user("1").get("balance").getAsDouble(), 0.001);
        List<JsonObject> mine = rows("orders", "userId", "1");
        assertEquals(orders + 1, mine.size());
        JsonObject made = mine.get(mine.size() - 1);
        assertEquals(1, made.get("state").getAsInt());
        assertEquals(36.0, made.get("totalPrice").getAsDouble(), 0.001);
        List<JsonObject> spent = rows("expenses", "balanceRemark", "外卖订单 " + made.get("orderNum").getAsString());
        assertEquals(-36.0, spent.get(0).get("balanceMoney").getAsDouble(), 0.001);

        TakeoutMakeOrderPaySuccessActivity s = Robolectric.buildActivity(TakeoutMakeOrderPaySuccessActivity.class, success).setup().get();
        assertEquals("支付完成", text(s, R.id.title));
        assertEquals(1, ((RecyclerView) s.findViewById(R.id.rv_activity_takeout_order_goods)).getAdapter().getItemCount());
    }

    @Test
    public void balanceTooSmallGivesServerMessageAndNoOrder() {
        // User 2 has a balance of 20, less than the 36 order, so the server's refusal is shown as
        // a toast and no order or balance change is stored.
        login("2");
        int orders = rows("orders", "userId", "2").size();
        TakeoutMakeOrderActivity a = buyNow();
        pickTime(a, R.id.rl_activity_takeout_time);
        a.findViewById(R.id.bt_activity_takeout_pay).performClick();
        waitUntil(() -> toasted("余额不足"));
        assertNull(next(a));
        assertEquals(orders, rows("orders", "userId", "2").size());
        assertEquals(20.0, server.store().user("2").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipayAndWechatLeaveOrderUnpaid() throws Exception {
        CartFragment cart = cartTab();
        RecyclerView rv = cart.requireView().findViewById(R.id.recycler_cart);
        // Orders the first cart row. Pay option 1 makes the order payType 2, and the cart row is
        // removed once the order exists.
        row(rv, 0).findViewById(R.id.mAllCheckedCb).performClick();
        freshClick();
        cart.requireView().findViewById(R.id.btn_fragment_cart_commit).performClick();
        TakeoutMakeOrderActivity a = Robolectric.buildActivity(TakeoutMakeOrderActivity.class, next(cart.requireActivity())).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ler_takeout_make_cart).getVisibility());
        assertEquals("第一食堂", text(a, R.id.tv_activity_takeout_cart_restaurantName));
        pickTime(a, R.id.rl_activity_takeout_cart_time);
        row(a.findViewById(R.id.rv_takeout_make_order_pay), 1).performClick();
        int before = rows("orders", "userId", "1").size();
        a.findViewById(R.id.bt_activity_takeout_pay).performClick();
        waitUntil(() -> rows("orders", "userId", "1").size() == before + 1);
        assertTrue(rows("carts", "id", "1").isEmpty());
        // Waits in real time and then runs the looper, so a success screen started late would
        // still be seen.
        Thread.sleep(300);
        frames();
        assertNull(next(a));
        List<JsonObject> mine = rows("orders", "userId", "1");
        JsonObject ali = mine.get(mine.size() - 1);
        assertEquals(0, ali.get("state").getAsInt());
        assertEquals(2, ali.get("payType").getAsInt());
        // Balance is untouched and the order stays unpaid (state 0).
        assertEquals(128.5, server.store().user("1").get("balance").getAsDouble(), 0.001);

        TakeoutMakeOrderActivity w = buyNow();
        pickTime(w, R.id.rl_activity_takeout_time);
        // Pay option 0 makes payType 1; without a WeChat login the app shows a toast, while an
        // unpaid order is still stored.
        row(w.findViewById(R.id.rv_takeout_make_order_pay), 0).performClick();
        w.findViewById(R.id.bt_activity_takeout_pay).performClick();
        waitUntil(() -> toasted("请先登录微信，再进行微信支付"));
        assertNull(next(w));
        mine = rows("orders", "userId", "1");
        assertEquals(0, mine.get(mine.size() - 1).get("state").getAsInt());
        assertEquals(1, mine.get(mine.size() - 1).get("payType").getAsInt());
    }

    @Test
    public void paidAlipayResultOpensSuccessScreen() {
        TakeoutMakeOrderActivity a = buyNow();
        pickTime(a, R.id.rl_activity_takeout_time);
        row(a.findViewById(R.id.rv_takeout_make_order_pay), 1).performClick();
        // PayTask.resultStatus is a static field, so it is put back to "6001" in finally, letting
        // later tests see the value the other Alipay test relies on. With "9000" the payment
        // result leads to the success screen.
        PayTask.resultStatus = "9000";
        try {
            a.findViewById(R.id.bt_activity_takeout_pay).performClick();
            waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertEquals(TakeoutMakeOrderPaySuccessActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
