/*
 * Robolectric tests that drive MealReservationActivity through its three ViewPager tabs and
 * through MealReservationSuccessActivity, then check both the screens and the rows in the backend
 * store's "reservations" table. Before each test, setUp shifts the default java and Joda time
 * zones so the local clock reads 3 o'clock, logs in user "1" and selects restaurant "1"; tearDown
 * puts both zones back. The helpers open a tab and return its fragment's view, page the calendar
 * to pick days, and let the main looper run around each tap. They also read the tips dialog and
 * the success-screen Intent. The booking tests count the rows of one reserveType before acting and
 * index the new rows from that count, so they rely on new rows being appended at the end.
 */
package com.zaldario.zhcf.ui.activity.home.mealReservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.necer.calendar.BaseCalendar;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.base.adapter.PagerAdapter;
import com.zaldario.zhcf.core.bean.main.DiningReserveRequest;
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityBean;
import com.zaldario.zhcf.core.bean.takeout.MealReservationActivityParentBean;
import com.zaldario.zhcf.dialog.ActivityDialog;
import com.zaldario.zhcf.ui.activity.home.HomeActivity;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ActivityFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ExternalFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.InsideFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.adapter.ActivityTimeAdapter;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.adapter.InsideAdapter;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The three booking tabs and the success screen, for user 1 at restaurant 1 (seed/booking.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1800dp")
public class MealReservationTest extends TestApp {
    /**
     * Default zones captured before setLocalHour changes them, so tearDown can restore them;
     * otherwise the shifted zone would carry into later tests in the same JVM.
     */
    private TimeZone savedZone;
    private DateTimeZone savedJodaZone;
    private MealReservationActivity activity;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        savedJodaZone = DateTimeZone.getDefault();
        // Pins the local hour so which of today's meals are locked does not depend on when the
        // suite runs.
        setLocalHour(3);
        login("1");
        SharedPreferencesUtil.setRestaurantId("1");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(savedJodaZone);
    }

    /** Meals lock by the hour of the day: a time zone whose clock now shows that hour. */
    private static void setLocalHour(int hour) {
        // Works out the whole-hour UTC offset whose local clock shows the wanted hour, then folds
        // it into -12..11. Example: UTC hour 20 and hour 3 give floorMod(-17, 24) = 7, so
        // GMT+07:00, where 20 + 7 = 27 reads as 3. With UTC hour 0 and hour 12 the result 12
        // becomes -12, which shows 12 o'clock on the previous date, so the local date can change
        // too.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        if (offset > 11) offset -= 24;
        // %+03d always writes a sign and two digits, for example "GMT+07:00" or "GMT-05:00", which
        // is the custom-ID form TimeZone accepts.
        TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
        TimeZone.setDefault(zone);
        // Joda keeps its own default zone, separate from TimeZone's, so it is set as well;
        // LocalDate.now() and startOf in the tests then use the same shifted clock.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    /**
     * Builds a new activity on each call and keeps it in the field that successList reads. The
     * index must be the pager position of the given fragment type, or the loop finds no view and
     * the method fails with the type as the message.
     */
    private <T extends Fragment> View openTab(Class<T> type, int index) {
        activity = Robolectric.buildActivity(MealReservationActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(index);
        settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type);
    }

    private static void settle() {
        // Runs whatever has been posted to the main looper within 100 ms of fake time, so layout,
        // adapter binding and click callbacks finish before the next step.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; it returns
     * null when none matches, and callers dereference the result directly.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a day of the calendar, paging forward to its month. */
    private static void pickDate(View root, LocalDate date) {
        // Looks through at most three calendar pages, pressing the next arrow after each page.
        // Only an enabled cell whose item equals the date is clicked, so a disabled or more
        // distant day ends in an AssertionError.
        BaseCalendar calendar = root.findViewById(R.id.monthCalendar_inside);
        BaseAdapter days = calendar.getCalendarAdapter();
        for (int page = 0; page < 3; page++) {
            for (int i = 0; i < days.getCount(); i++) {
                if (days.isEnabled(i) && date.equals(days.getItem(i))) {
                    // The view argument is null; the position and id are both the cell index.
                    calendar.performItemClick(null, i, i);
                    settle();
                    return;
                }
            }
            root.findViewById(R.id.iv_inside_next).performClick();
        }
        throw new AssertionError(date);
    }

    /**
     * The first settle makes sure the holder is bound, because findViewHolderForAdapterPosition
     * returns null for an unlaid-out row. The second lets the click's effects run.
     */
    private static void tap(RecyclerView list, int position) {
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static String tipsText() {
        // Returns null when no dialog has been shown yet; otherwise it assumes the latest dialog
        // has the tips view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_dialog_tips_hint)).getText().toString();
    }

    /**
     * Copies the rows with the given reserveType, keeping their stored order. In these tests 0 is
     * the staff tab, 1 the temporary tab and 2 the activity tab. The store's lock is held while
     * iterating so the loop does not interleave with other code that synchronizes on the store.
     */
    private static List<JsonObject> reservations(int reserveType) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject r : server.store().rows("reservations")) {
                if (r.get("reserveType").getAsInt() == reserveType) out.add(r);
            }
        }
        return out;
    }

    private static long startOf(LocalDate day) {
        // Midnight of the day in the current default zone, in epoch millis, which is the form of
        // useTime in the reservation rows.
        return day.toDate().getTime();
    }

    /** The success screen the fragment started, with the requests it lists. */
    @SuppressWarnings("unchecked")
    private List<DiningReserveRequest> successList() {
        // Drains the started intents in order and skips any other screen. Intents are consumed, so
        // a second call after the success screen has been found fails.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(MealReservationSuccessActivity.class.getName())) {
                return (List<DiningReserveRequest>) next.getSerializableExtra("list");
            }
        }
        throw new AssertionError("no success screen");
    }

    @Test
    public void tabsSwitchByTapAndSwipe() {
        // Title taps and pager moves must keep the pager position and the title colours in step.
        activity = Robolectric.buildActivity(MealReservationActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View titles = activity.findViewById(R.id.magic_indicator);
        assertTrue(((PagerAdapter) pager.getAdapter()).getItem(0) instanceof InsideFragment);
        withText(titles, "活动预约").performClick();
        assertEquals(2, pager.getCurrentItem());
        withText(titles, "我是员工").performClick();
        assertEquals(0, pager.getCurrentItem());
        // A smooth scroll to the next page stands in for the swipe; the selected title takes
        // color_1f2 and the others color_333.
        pager.setCurrentItem(1, true); // where a swipe to the left ends
        assertEquals(ContextCompat.getColor(activity, R.color.color_1f2), withText(titles, "临时预约").getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.color_333), withText(titles, "我是员工").getCurrentTextColor());
    }

    @Test
    public void staffBookingMarksBookedMealsAndBooksTheChosenOnes() throws Exception {
        // Seeds an existing staff booking for tomorrow's midnight with useType 1, so the second
        // meal cell of the first day should show as booked.
        LocalDate first = LocalDate.now().plusDays(1);
        JsonObject booked = new JsonObject();
        booked.addProperty("reserveId", "R900");
        booked.addProperty("userId", "1");
        booked.addProperty("reserveType", 0);
        booked.addProperty("state", 0);
        booked.addProperty("useTime", startOf(first));
        booked.addProperty("useType", 1);
        booked.addProperty("createTime", System.currentTimeMillis());
        synchronized (server.store()) {
            server.store().table("reservations").add(booked);
        }
        View root = openTab(InsideFragment.class, 0);
        // Takes the first attached fragment as InsideFragment, since it sits at pager position 0.
        InsideFragment fragment = (InsideFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Reads the private list by reflection and waits until it holds the seeded booking, so the
        // booked state has loaded before any dates are picked.
        Field records = InsideFragment.class.getDeclaredField("recordsList");
        records.setAccessible(true);
        waitUntil(() -> {
            try {
                return ((List<?>) records.get(fragment)).size() == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        int before = reservations(0).size();
        // Submitting with no date picked shows the tips dialog rather than sending a request.
        root.findViewById(R.id.bt_fragment_inside).performClick();
        assertEquals("请选择预约时间", tipsText());

        pickDate(root, first);
        // Picking tomorrow and then the day after next selects the whole range, tomorrow through
        // +2, so three day cards appear.
        pickDate(root, first.plusDays(2)); // the days between are checked too
        RecyclerView cards = root.findViewById(R.id.rc_fragment_inside);
        InsideAdapter adapter = (InsideAdapter) cards.getAdapter();
        assertEquals(3, adapter.getData().size());
        assertEquals("已选3天", ((TextView) root.findViewById(R.id.tv_inside_select_days)).getText().toString());
        // Day 0, cell 1 is the seeded booking: it shows as chosen but can't be clicked.
        MealReservationActivityBean lunch = adapter.getData().get(0).getList().get(1);
        assertTrue(lunch.getPayChoose() && !lunch.isClick());

        settle();
        RecyclerView firstDay = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_adapter_inside_eat);
        // Taps cell 0 of the first day and cell 2 of the third day; the tap on the booked cell
        // changes nothing.
        tap(firstDay, 0);
        tap(firstDay, 1); // booked: stays as it is
        RecyclerView thirdDay = cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_adapter_inside_eat);
        tap(thirdDay, 2);
        assertTrue(adapter.getData().get(0).getList().get(1).getPayChoose());
        root.findViewById(R.id.bt_fragment_inside).performClick();
        waitUntil(activity::isFinishing);

        List<JsonObject> rows = reservations(0);
        // Only the two newly chosen meals are sent, not the booked one, in day order. Each useType
        // matches the tapped cell index: 0 for the first day and 2 for the third.
        assertEquals(before + 2, rows.size());
        assertEquals(startOf(first), rows.get(before).get("useTime").getAsLong());
        assertEquals(0, rows.get(before).get("useType").getAsInt());
        assertEquals(startOf(first.plusDays(2)), rows.get(before + 1).get("useTime").getAsLong());
        assertEquals(2, rows.get(before + 1).get("useType").getAsInt());
        List<DiningReserveRequest> listed = successList();
        assertEquals(2, listed.size());
        // The success list carries each date as an ISO yyyy-MM-dd string.
        assertEquals(first.toString(), listed.get(0).getUseTime());
    }

    @Test
    public void temporaryBookingBooksOneDayWithHeadCountAndRemark() {
        View root = openTab(ExternalFragment.class, 1);
        RecyclerView meals = root.findViewById(R.id.rv_meal_time);
        LocalDate day = LocalDate.now().plusDays(3);
        // A meal chosen on day +2 must be cleared when day +3 is picked, and the submit that
        // follows with no meal gives the meal-time tip.
        pickDate(root, day.minusDays(1));
        tap(meals, 1);
        pickDate(root, day); // another day clears the meals chosen
        assertFalse(((ActivityTimeAdapter) meals.getAdapter()).getData().get(1).getPayChoose());
        root.findViewById(R.id.bt_fragment_external).performClick();
        assertEquals("请选择就餐时间", tipsText());

        int before = reservations(1).size();
        tap(meals, 1);
        tap(meals, 2);
        // The head count starts at 1, so two presses make 3.
        root.findViewById(R.id.iv_add).performClick();
        root.findViewById(R.id.iv_add).performClick();
        ((EditText) root.findViewById(R.id.et_meal_reservation_info)).setText("靠窗");
        root.findViewById(R.id.bt_fragment_external).performClick();
        // This tab starts the success screen and stays open, unlike the other two tabs, which
        // finish.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // One row per chosen meal, all sharing the single date, the head count and the remark.
        for (JsonObject row : reservations(1).subList(before, before + 2)) {
            assertEquals(startOf(day), row.get("useTime").getAsLong());
            assertEquals(3, row.get("number").getAsInt());
            assertEquals("靠窗", row.get("userRemark").getAsString());
        }
        assertEquals(Arrays.asList(1, 2), Arrays.asList(reservations(1).get(before).get("useType").getAsInt(),
                reservations(1).get(before + 1).get("useType").getAsInt()));
        assertEquals(2, successList().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activityBookingOffersTheActivitysMealsForToday() {
        View root = openTab(ActivityFragment.class, 2);
        // Submitting with no activity chosen gives the activity tip dialog.
        root.findViewById(R.id.bt_fragment_inside).performClick();
        assertEquals("请选择活动", tipsText());

        root.findViewById(R.id.ler_active_choose).performClick();
        // The activity dialog appears only after the activity list has loaded.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ActivityDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle();
        RecyclerView choices = dialog.findViewById(R.id.rv_dailog_activity);
        assertEquals(2, choices.getAdapter().getItemCount()); // restaurant 1's activities
        // Chooses the second of restaurant 1's two activities and confirms; its name then fills
        // the field and its meals replace the meal list.
        tap(choices, 1);
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertEquals("迎新晚会", ((TextView) root.findViewById(R.id.tv_actice_name)).getText().toString());
        RecyclerView meals = root.findViewById(R.id.rv_meal_time);
        List<MealReservationActivityBean> offered = ((ActivityTimeAdapter) meals.getAdapter()).getData();
        assertEquals(Arrays.asList("午餐", "晚餐"), Arrays.asList(offered.get(0).getPayTypeName(), offered.get(1).getPayTypeName()));

        root.findViewById(R.id.bt_fragment_inside).performClick();
        // On this tab the missing-meal message comes as a toast, not the tips dialog.
        assertEquals("请选择就餐时间", ShadowToast.getTextOfLatestToast());
        int before = reservations(2).size();
        // Position 1 of the offered list is the second offered meal, which is stored as useType 2;
        // one add press gives a head count of 2.
        tap(meals, 1);
        root.findViewById(R.id.iv_add).performClick();
        ((EditText) root.findViewById(R.id.et_meal_reservation_info)).setText("素食");
        root.findViewById(R.id.bt_fragment_inside).performClick();
        waitUntil(activity::isFinishing);

        List<JsonObject> rows = reservations(2);
        assertEquals(before + 1, rows.size());
        JsonObject row = rows.get(before);
        assertEquals("2", row.get("activityId").getAsString());
        // An activity booking is dated today at midnight in the shifted zone.
        assertEquals(startOf(LocalDate.now()), row.get("useTime").getAsLong());
        assertEquals(2, row.get("useType").getAsInt());
        assertEquals(2, row.get("number").getAsInt());
        assertEquals("素食", row.get("userRemark").getAsString());
        assertEquals(1, successList().size());
    }

    @Test
    public void todaysPastMealsAreLocked() {
        // Set before the tab is built so the fragment reads noon as the current hour.
        setLocalHour(12);
        View root = openTab(ExternalFragment.class, 1);
        pickDate(root, LocalDate.now());
        RecyclerView meals = root.findViewById(R.id.rv_meal_time);
        tap(meals, 0);
        List<MealReservationActivityBean> cells = ((ActivityTimeAdapter) meals.getAdapter()).getData();
        // At noon the first two cells are locked, and a tap on the first one selects nothing.
        assertFalse(cells.get(0).isClick() || cells.get(0).getPayChoose());
        assertFalse(cells.get(1).isClick());
        assertTrue(cells.get(2).isClick());
        pickDate(root, LocalDate.now().plusDays(1));
        // The cell beans read earlier are updated in place, so the same list shows that the next
        // day unlocks every meal.
        assertTrue(cells.get(0).isClick() && cells.get(1).isClick());
    }

    @Test
    public void successScreenListsTheBookingsAndLeads() {
        ArrayList<DiningReserveRequest> list = new ArrayList<>();
        // Two requests whose meal values 1 and 2 must show as the two meal names after the date.
        list.add(new DiningReserveRequest("1", 0, 1, "2030-05-06", "1", 1, "", ""));
        list.add(new DiningReserveRequest("1", 1, 2, "2030-05-07", "1", 2, "", ""));
        Activity success = Robolectric.buildActivity(MealReservationSuccessActivity.class,
                new Intent().putExtra("list", list)).setup().get();
        settle();
        RecyclerView rows = success.findViewById(R.id.rv_adapter_meal_reservation);
        assertEquals("2030-05-06 午餐", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("2030-05-07 晚餐", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals("继续预约", ((TextView) success.findViewById(R.id.btn_success_red)).getText().toString());
        // The main button leads to HomeActivity, and the red button closes the success screen.
        success.findViewById(R.id.btn_success_main).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        success.findViewById(R.id.btn_success_red).performClick();
        assertTrue(success.isFinishing());
    }
}
