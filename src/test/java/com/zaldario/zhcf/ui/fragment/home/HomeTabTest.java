/*
 * Checks the home tab as user 1: the banner, the eight-item navigation grid with its unread-news
 * badge, the seven-day menu pager with its meal rows and dish lists, the empty view, and the dish
 * screen's rating and order paths. open logs in, builds HomeActivity, finds its HomeFragment,
 * waits for the banners and the menu pages, and drops one queued started intent; it also sets the
 * home field, which openDish then reads. Robolectric does not lay views out, so layout measures
 * and places the pager and the lists by hand before view holders are looked up. Tests edit the
 * server's store to set up read news, new banners and ratings.
 */
package com.zaldario.zhcf.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.core.bean.main.EatListBeanParentBean;
import com.zaldario.zhcf.core.bean.main.GoodsClassBean;
import com.zaldario.zhcf.core.bean.main.WeekCookbookBean;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.activity.home.bright.BrightActivity;
import com.zaldario.zhcf.ui.activity.home.foods.FoodsActivity;
import com.zaldario.zhcf.ui.activity.home.introduce.IntroduceActivity;
import com.zaldario.zhcf.ui.activity.home.introduction.IntroductionActivity;
import com.zaldario.zhcf.ui.activity.home.mealReservation.MealReservationActivity;
import com.zaldario.zhcf.ui.activity.home.news.NewsActivity;
import com.zaldario.zhcf.ui.activity.home.questionnaire.QuestionnaireListActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeAnAppointmentActivity;
import com.zaldario.zhcf.ui.activity.home.takeout.TakeoutMakeDetailActivity;
import com.zaldario.zhcf.ui.activity.home.teaching.TeachingActivity;
import com.zaldario.zhcf.ui.activity.login.LoginActivity;
import com.zaldario.zhcf.ui.adapter.home.NavigationAdapter;
import com.zaldario.zhcf.ui.fragment.home.adapter.HomeFoodsAdapter;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends TestApp {
    /**
     * Menu page i is compared with TODAY plus i days.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * Indexed by DayOfWeek value minus 1: Monday, value 1, maps to index 0.
     */
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * Set by open and used by openDish to read the intents the home screen starts.
     */
    private HomeActivity home;

    /** Logs user 1 in, opens the home screen and waits for its banner and restaurant 1's menu. */
    private HomeFragment open() {
        login("1");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment f = null;
        // If several fragments are HomeFragment, the last one found is used.
        for (Fragment x : home.getSupportFragmentManager().getFragments()) if (x instanceof HomeFragment) f = (HomeFragment) x;
        // Copied into a local that is never reassigned, so the lambdas can capture it.
        HomeFragment h = f;
        waitUntil(() -> banners(h) > 0 && pager(h).getAdapter() != null && pager(h).getAdapter().getCount() > 0);
        // Drops one started intent from the shadow queue, if any, so later next(home) calls see
        // only the intents from taps.
        next(home);
        return h;
    }

    private static int banners(HomeFragment f) {
        Banner<?, ?> b = f.requireView().findViewById(R.id.banner);
        // getRealCount counts the banner items themselves and is 0 until an adapter is set.
        return b.getAdapter() == null ? 0 : b.getAdapter().getRealCount();
    }

    private static ViewPager pager(HomeFragment f) {
        return f.requireView().findViewById(R.id.view_pager);
    }

    private static void layout(View v) {
        // The width is exactly 1000 px and the height at most 4000 px; layout then uses the
        // measured height, so the RecyclerViews create holders for their visible rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1000, v.getMeasuredHeight());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The meal rows (breakfast, lunch, supper) of a day's page. */
    private static RecyclerView meals(HomeFragment f, LocalDate day) {
        // The pager is laid out first so its child fragments have views to search.
        layout(pager(f));
        for (Fragment x : f.getChildFragmentManager().getFragments()) {
            // A page is matched by its bean's date string, which must equal LocalDate.toString,
            // the yyyy-MM-dd form.
            if (x instanceof HomeFoodsFragment && ((HomeFoodsFragment) x).getDataBean().getDate().equals(day.toString())) {
                RecyclerView rv = x.requireView().findViewById(R.id.rv_fragment_home_foods);
                layout(rv);
                return rv;
            }
        }
        // A day with no page fails the test instead of returning null.
        throw new AssertionError("no page for " + day);
    }

    private static RecyclerView dishes(RecyclerView meals, int meal) {
        // Meal position 0 is breakfast, 1 is lunch and 2 is supper; the row must already be laid
        // out or the holder lookup returns null.
        return meals.findViewHolderForAdapterPosition(meal).itemView.findViewById(R.id.rv_list_foods);
    }

    /** Taps a lunch dish of the day on the home tab and opens the dish screen it asks for. */
    private FoodsActivity openDish(LocalDate day, int index) {
        // Meal 1 is lunch; open() runs here, so each openDish call logs in and builds a new home
        // screen.
        dishes(meals(open(), day), 1).findViewHolderForAdapterPosition(index).itemView.performClick();
        Intent intent = next(home);
        assertEquals(FoodsActivity.class.getName(), intent.getComponent().getClassName());
        FoodsActivity fa = Robolectric.buildActivity(FoodsActivity.class, intent).setup().get();
        // The remark is filled in once the dish's rating status arrives, so its text marks the
        // screen as ready.
        waitUntil(() -> text(fa, R.id.tv_activity_foods_remark).length() > 0);
        return fa;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MaterialRatingBar userBar(Activity a) {
        return a.findViewById(R.id.materialRatingBar_user);
    }

    @Test
    public void homeTabShowsBannerGridAndUnreadCount() {
        int news;
        synchronized (server.store()) {
            // The news count is read before one item is marked as read for user 1.
            news = server.store().rows("news").size();
            JsonObject read = new JsonObject();
            read.addProperty("userId", "1");
            read.addProperty("newsId", "1");
            server.store().table("newsRead").add(read);
        }
        HomeFragment f = open();
        assertEquals(2, banners(f));
        RecyclerView nav = f.requireView().findViewById(R.id.recycleViewNav);
        NavigationAdapter adapter = (NavigationAdapter) nav.getAdapter();
        // The badge counts all news minus the one read row: with 5 news items it would show 4.
        waitUntil(() -> adapter.getData().get(3).getNewsNum() == news - 1);
        assertEquals(8, adapter.getItemCount());
        assertEquals("消息中心", adapter.getData().get(3).getName());
        layout(nav);
        TextView badge = nav.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_nav_news_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(news - 1), badge.getText().toString());

        // The screens are listed in grid order, position 0 through 7.
        Class<?>[] screens = {MealReservationActivity.class, TakeoutMakeAnAppointmentActivity.class,
                QuestionnaireListActivity.class, NewsActivity.class, BrightActivity.class,
                IntroductionActivity.class, IntroduceActivity.class, TeachingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            nav.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        // Without a saved phone, the message-center item sends the user to LoginActivity instead.
        SharedPreferencesUtil.clearPhone();
        nav.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());

        JsonObject banner = new JsonObject();
        banner.addProperty("id", "9");
        banner.addProperty("bannerUrl", "https://img.example/banner/9.jpg");
        banner.addProperty("state", 0);
        synchronized (server.store()) {
            server.store().table("banners").add(banner);
        }
        // After the refresh, the added banner raises the count from 2 to 3, and the refresh
        // indicator must be cleared.
        f.onRefresh();
        waitUntil(() -> banners(f) == 3);
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) f.requireView().findViewById(R.id.main_refresh)).isRefreshing());
    }

    @Test
    public void weeklyMenuHasOneTabADayWithItsMealsAndEmptyView() {
        HomeFragment f = open();
        assertEquals(7, pager(f).getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            LocalDate day = TODAY.plusDays(i);
            // Each title is the ISO date, a space and the weekday; a Monday gets WEEK[0].
            assertEquals(day + " " + WEEK[day.getDayOfWeek().getValue() - 1], f.getMTitleDataList().get(i));
        }
        RecyclerView meals = meals(f, TODAY);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < meals.getAdapter().getItemCount(); i++) {
            View row = meals.findViewHolderForAdapterPosition(i).itemView;
            types.add(((TextView) row.findViewById(R.id.tv_adapter_foods_type)).getText().toString());
            RecyclerView dishes = dishes(meals, i);
            assertTrue(dishes.getAdapter().getItemCount() > 0);
            TextView name = dishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_adapter_home_foods_item_name);
            assertFalse(name.getText().toString().isEmpty());
        }
        // The stand-in's restaurant 1 serves supper on every day but Saturday.
        assertEquals(TODAY.getDayOfWeek() == DayOfWeek.SATURDAY ? 2 : 3, types.size());
        assertEquals("【早餐】", types.get(0));
        assertEquals("【午餐】", types.get(1));

        // A meal row that showed three pages of dishes and is bound to a one-page meal (as on
        // scrolling) drops the page dots.
        WeekCookbookBean.DataBean.EatListBean dish = ((HomeFoodsAdapter) meals.getAdapter()).getData().get(0).getEatListBeanList().get(0);
        List<EatListBeanParentBean> rows = new ArrayList<>();
        rows.add(new EatListBeanParentBean(new ArrayList<>(Collections.nCopies(5, dish)), "【早餐】", TODAY.toString()));
        rows.add(new EatListBeanParentBean(new ArrayList<>(Collections.nCopies(1, dish)), "【午餐】", TODAY.toString()));
        RecyclerView rv = new RecyclerView(f.requireActivity());
        rv.setLayoutManager(new LinearLayoutManager(f.requireActivity()));
        HomeFoodsAdapter ad = new HomeFoodsAdapter(rows);
        rv.setAdapter(ad);
        // Binding the same holder to row 0 and then to row 1 imitates a recycled row.
        BaseViewHolder row = ad.createViewHolder(rv, 0);
        ad.bindViewHolder(row, 0);
        assertEquals(3, ((RecyclerView) row.getView(R.id.rv_indirator)).getAdapter().getItemCount());
        ad.bindViewHolder(row, 1);
        // On a one-page meal the indicator list has no adapter at all, not an empty one.
        assertNull(((RecyclerView) row.getView(R.id.rv_indirator)).getAdapter());

        // Restaurant 2 has no menu.
        f.reFreshData("2");
        waitUntil(() -> f.requireView().findViewById(R.id.ler_home_foods_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager(f).getVisibility());
    }

    @Test
    public void dishScreenShowsTheTappedDishAndItsRatingStatus() {
        FoodsActivity fa = openDish(TODAY, 0);
        WeekCookbookBean.DataBean.EatListBean bean = (WeekCookbookBean.DataBean.EatListBean) fa.getIntent().getSerializableExtra("bean");
        // The expected values come from the server's dishes row, matched by the goodsId of the
        // dish the intent carries.
        JsonObject row = server.store().find("dishes", "goodsId", bean.getGoodsId());
        assertEquals(row.get("goodsName").getAsString(), text(fa, R.id.tv_activity_foods_name));
        // Nutrition values are shown with two decimals, so 123.4 would read "123.40 cal".
        assertEquals(String.format("%.2f cal", row.get("calories").getAsDouble()), text(fa, R.id.tv_activity_foods_calorie_value));
        assertEquals(String.format("%.2f g", row.get("protein").getAsDouble()), text(fa, R.id.tv_activity_foods_protein_value));
        assertEquals(row.get("description").getAsString(), text(fa, R.id.tv_activity_foods_content));
        assertEquals(bean.getGoodsStar().floatValue(), ((MaterialRatingBar) fa.findViewById(R.id.rv_adapter_home_foods)).getRating(), 0.01f);
        assertEquals(1, bean.getType());
        assertEquals(fa.getString(R.string.text_comment_text), text(fa, R.id.tv_activity_foods_remark));
        // A dish for today can be rated: the remark invites a rating and the user's bar is
        // editable.
        assertFalse(userBar(fa).isIndicator());

        // A later day's dish cannot be rated yet.
        FoodsActivity later = openDish(TODAY.plusDays(1), 0);
        assertEquals(later.getString(R.string.text_comment_no), text(later, R.id.tv_activity_foods_remark));
        assertTrue(userBar(later).isIndicator());
    }

    @Test
    public void ratingADishIsKeptAndLocksTheBar() {
        FoodsActivity fa = openDish(TODAY, 1);
        // Only the first change, 4, reaches the server; the 5 set before the answer is not sent.
        userBar(fa).setRating(4f);
        // A second change before the server answers sends nothing more.
        userBar(fa).setRating(5f);
        waitUntil(() -> fa.getString(R.string.text_comment_finish).equals(text(fa, R.id.tv_activity_foods_remark)));
        assertTrue(userBar(fa).isIndicator());

        // Reopened with the same intent, the screen reads the saved rating back: 4 stars, with the
        // bar locked.
        FoodsActivity again = Robolectric.buildActivity(FoodsActivity.class, fa.getIntent()).setup().get();
        waitUntil(() -> userBar(again).isIndicator());
        assertEquals(4f, userBar(again).getRating(), 0.01f);
        assertEquals(again.getString(R.string.text_comment_finish), text(again, R.id.tv_activity_foods_remark));
    }

    @Test
    public void orderOpensTakeoutDetailWithTheDish() {
        // A later day's dish shows the order button.
        FoodsActivity fa = openDish(TODAY.plusDays(1), 0);
        View order = fa.findViewById(R.id.btn_activity_foods_commit);
        assertEquals(View.VISIBLE, order.getVisibility());
        order.performClick();
        Intent intent = next(fa);
        assertEquals(TakeoutMakeDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The dish is passed on as a goods bean with the same id, name, calories and price.
        GoodsClassBean.ChildrenBean.GoodsEntityListBean goods = (GoodsClassBean.ChildrenBean.GoodsEntityListBean) intent.getSerializableExtra("bean");
        WeekCookbookBean.DataBean.EatListBean dish = (WeekCookbookBean.DataBean.EatListBean) fa.getIntent().getSerializableExtra("bean");
        assertNotNull(goods);
        assertEquals(dish.getGoodsId(), goods.getGoodsId());
        assertEquals(dish.getGoodsName(), goods.getGoodsName());
        assertEquals(dish.getCalories(), goods.getCalories(), 0.001);
        assertEquals(dish.getPrice(), goods.getPrice(), 0.001);
    }
}
