/*
 * Drives the home grid's content screens under Robolectric against the class's BackendServer,
 * logged in as user 1 with restaurant 1 stored. Screens are opened through full activity setup,
 * lists are forced through a large layout so any row can be looked up by position, and a tapped
 * row's started intent is checked for its target and then used to open that target. Assertions
 * read row texts, WebView HTML, toasts and the server's tables, whose rows the tests expect to
 * carry times of T0 plus a number of days. The questionnaire tests cover answering, submitting and
 * the rule that a reused row writes its answer only to the question it now shows.
 */
package com.zaldario.zhcf.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.TestApp;
import com.zaldario.zhcf.core.bean.main.SurveyListBean;
import com.zaldario.zhcf.ui.activity.home.bright.BrightActivity;
import com.zaldario.zhcf.ui.activity.home.introduce.IntroduceActivity;
import com.zaldario.zhcf.ui.activity.home.introduce.IntroduceDetailActivity;
import com.zaldario.zhcf.ui.activity.home.introduction.IntroductionActivity;
import com.zaldario.zhcf.ui.activity.home.introduction.IntroductionDetailActivity;
import com.zaldario.zhcf.ui.activity.home.news.NewsActivity;
import com.zaldario.zhcf.ui.activity.home.news.NewsDetailActivity;
import com.zaldario.zhcf.ui.activity.home.questionnaire.QuestionnaireAnswerListActivity;
import com.zaldario.zhcf.ui.activity.home.questionnaire.QuestionnaireListActivity;
import com.zaldario.zhcf.ui.activity.home.teaching.TeachingActivity;
import com.zaldario.zhcf.ui.activity.video.VideoActivity;
import com.zaldario.zhcf.ui.adapter.home.questionnaire.QuestionnaireAnswerAdapter;
import com.zaldario.zhcf.utils.CommonUtils;
import com.zaldario.zhcf.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/** The content screens of the home grid: news, videos, introductions/teaching, questionnaires. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends TestApp {
    /**
     * DAY is one day in milliseconds; T0 is the base time the expected row times are counted from.
     */
    private static final long DAY = 86_400_000L, T0 = 1717200000000L;

    @Before
    public void user() {
        // Runs before every test, so each one starts logged in with the same restaurant id and
        // name.
        login("1");
        SharedPreferencesUtil.setRestaurantId("1");
        SharedPreferencesUtil.setRestaurantName("第一食堂");
    }

    private static <A extends Activity> A open(Class<A> c, Intent i) {
        // setup runs create, start, resume and visible; a null intent serves screens that need no
        // extras.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static RecyclerView list(Activity a, int id) {
        return laidOut(a.findViewById(id));
    }

    /** Lays the list out tall enough for all its rows. */
    private static RecyclerView laidOut(RecyclerView rv) {
        // Exact specs of 1000 by 20000 pixels make every row of these lists get laid out, so
        // looking up a row by position finds its holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv;
    }

    private static View row(Activity a, int id, int pos) {
        // Throws NullPointerException if the position was not laid out.
        return list(a, id).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String html(Activity a, int id) {
        // Reads the HTML the screen last passed to loadDataWithBaseURL; content loaded any other
        // way is not seen.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity a, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    /** Taps a row and opens the screen it asks for. */
    private static <A extends Activity> A tap(Activity a, int rv, int pos, Class<A> next) {
        row(a, rv, pos).performClick();
        // Takes the intent off the shadow's list; if the tap started nothing it is null and the
        // next line throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), i.getComponent().getClassName());
        return open(next, i);
    }

    @Test
    public void newsListPagesRefreshesAndOpensDetail() {
        NewsActivity a = open(NewsActivity.class, null);
        BaseQuickAdapter<?, ?> ad = adapter(a, R.id.rv_activity_bright);
        // The first page holds 10 of the 12 news items, newest first, so row 0 is item 12.
        waitUntil(() -> ad.getData().size() == 10);
        View first = row(a, R.id.rv_activity_bright, 0);
        assertEquals("餐厅通知 12", text(first, R.id.tv_adapter_news_title));
        // Formats the expected time with the same CommonUtils.exchangeTime call, so the check does
        // not depend on the display format.
        assertEquals(CommonUtils.exchangeTime(T0 + 12 * DAY), text(first, R.id.tv_adapter_news_time));
        assertEquals("消息中心", text(a.getWindow().getDecorView(), R.id.title));

        // Triggers the load-more listener as reaching the end of the list would; the remaining 2
        // items bring the total to 12, item 1 last.
        ad.getLoadMoreModule().loadMoreToLoading();
        waitUntil(() -> ad.getData().size() == 12);
        assertEquals("餐厅通知 1", text(row(a, R.id.rv_activity_bright, 11), R.id.tv_adapter_news_title));

        JsonObject n = new JsonObject();
        n.addProperty("id", 99);
        n.addProperty("restaurantId", "1");
        n.addProperty("title", "新通知");
        n.addProperty("content", "<p>新内容</p>");
        n.addProperty("time", T0 + 99 * DAY);
        // Synchronized on the store, as every access in these tests is, since the server reads it
        // on its own threads.
        synchronized (server.store()) {
            server.store().table("news").add(n);
        }
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_bright);
        swipe.setRefreshing(true);
        // Calls the refresh handler directly after showing the spinner, as a swipe would; refresh
        // ends when the spinner stops.
        a.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        // A refresh reloads only the first page, so the count drops back to 10 with the new item
        // on top.
        assertEquals(10, ad.getData().size());
        assertEquals("新通知", text(row(a, R.id.rv_activity_bright, 0), R.id.tv_adapter_news_title));

        // After the refresh row 1 holds item 12, pushed down by the new item.
        NewsDetailActivity d = tap(a, R.id.rv_activity_bright, 1, NewsDetailActivity.class);
        waitUntil(() -> text(d.getWindow().getDecorView(), R.id.tv_activity_news_detail_title).equals("餐厅通知 12"));
        assertEquals(CommonUtils.exchangeTime(T0 + 12 * DAY), text(d.getWindow().getDecorView(), R.id.tv_activity_news_detail_time));
        assertTrue(html(d, R.id.wv_news).contains("第 12 条通知"));
        synchronized (server.store()) {
            // Opening the detail makes the server record that user 1 read item 12.
            assertTrue(server.store().find("newsRead", "newsId", "12").get("userId").getAsString().equals("1"));
        }
    }

    @Test
    public void brightVideosListAndPlay() {
        BrightActivity a = open(BrightActivity.class, null);
        // Three videos, newest first, so row 0 is number 3.
        waitUntil(() -> adapter(a, R.id.rv_activity_bright).getData().size() == 3);
        assertEquals("后厨直播 3", text(row(a, R.id.rv_activity_bright, 0), R.id.iv_adapter_bright_title));
        VideoActivity v = tap(a, R.id.rv_activity_bright, 0, VideoActivity.class);
        Jzvd player = v.findViewById(R.id.video_player);
        assertEquals("https://video.example/bright/3.mp4", player.jzDataSource.getCurrentUrl());
        // Any state other than normal shows that playback was started, not merely set up.
        assertNotEquals(Jzvd.STATE_NORMAL, player.state);
        assertEquals(CommonUtils.exchangeTime(T0 + 3 * DAY), text(v.getWindow().getDecorView(), R.id.tv_activity_video_time));
    }

    @Test
    public void introductionsAndTeachingListTheirOwnType() {
        // Two introductions; row 1's name and restaurant name are checked, then its detail
        // screen's title and HTML.
        IntroduceActivity a = open(IntroduceActivity.class, null);
        waitUntil(() -> adapter(a, R.id.rv_activity_bright).getData().size() == 2);
        View r = row(a, R.id.rv_activity_bright, 1);
        assertEquals("二楼包间", text(r, R.id.tv_adapter_introduce_name));
        assertEquals("第一食堂", text(r, R.id.tv_adapter_introduce_belong));
        IntroduceDetailActivity d = tap(a, R.id.rv_activity_bright, 1, IntroduceDetailActivity.class);
        assertEquals("二楼包间", text(d.getWindow().getDecorView(), R.id.tv_activity_introduce_title));
        assertTrue(html(d, R.id.wv_introduce).contains("二楼包间的详细介绍"));

        // Both screens use the same row layout and the same detail screen; each lists only its own
        // entries, 3 and 2, and the detail title differs per screen.
        Class<?>[] screens = {IntroductionActivity.class, TeachingActivity.class};
        String[][] names = {{"有机蔬菜", "散养土鸡", "东北大米"}, {"红烧肉做法", "清蒸鲈鱼做法"}};
        String[] titles = {"食材简介", "菜品教学"};
        for (int s = 0; s < 2; s++) {
            Activity l = open(screens[s].asSubclass(Activity.class), null);
            // Copied into a local so the lambda can capture it.
            int count = names[s].length;
            waitUntil(() -> adapter(l, R.id.rv_activity_bright).getData().size() == count);
            for (int i = 0; i < count; i++) {
                assertEquals(names[s][i], text(row(l, R.id.rv_activity_bright, i), R.id.tv_adapter_introduction_title));
            }
            IntroductionDetailActivity dd = tap(l, R.id.rv_activity_bright, count - 1, IntroductionDetailActivity.class);
            View root = dd.getWindow().getDecorView();
            assertEquals(titles[s], text(root, R.id.title));
            assertEquals(names[s][count - 1], text(root, R.id.tv_activity_introduction_name));
            assertTrue(html(dd, R.id.wv_acticity_introduction).contains(names[s][count - 1] + "的详细介绍"));
        }
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // ToastUtils puts the message in a view of its own, so the text is read from that view's
        // message TextView; null when no toast has been shown.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static List<JsonObject> answers() {
        synchronized (server.store()) {
            return server.store().rows("surveyAnswers");
        }
    }

    @Test
    public void questionnaireAnswerAndSubmit() {
        QuestionnaireListActivity l = open(QuestionnaireListActivity.class, null);
        BaseQuickAdapter<?, ?> ad = adapter(l, R.id.rv_questionnaire_list);
        waitUntil(() -> ad.getData().size() == 2);
        // Row 0 is an open survey and row 1 an ended one; tapping the ended row starts no screen.
        assertEquals("未完成", text(row(l, R.id.rv_questionnaire_list, 0), R.id.tv_adapter_questionnaire_list_status));
        assertEquals("问卷调查:菜品满意度调查", text(row(l, R.id.rv_questionnaire_list, 0), R.id.tv_adapter_questionnaire_list_title));
        assertEquals("已结束", text(row(l, R.id.rv_questionnaire_list, 1), R.id.tv_adapter_questionnaire_list_status));
        row(l, R.id.rv_questionnaire_list, 1).performClick();
        assertEquals(null, shadowOf(l).getNextStartedActivity());

        QuestionnaireAnswerListActivity q = tap(l, R.id.rv_questionnaire_list, 0, QuestionnaireAnswerListActivity.class);
        int rv = R.id.rv_questionnaire_list;
        // The answer list holds a header row, then one row per question: image options, a radio
        // choice with three options and a text field.
        assertEquals("菜品满意度调查", text(row(q, rv, 0), R.id.tv_layout_answer_title));
        assertEquals("1.您最喜欢哪道菜？", text(row(q, rv, 1), R.id.tv_adapter_question_answer_title));
        RadioGroup group = row(q, rv, 2).findViewById(R.id.login_radiogroup);
        assertEquals(3, group.getChildCount());
        assertEquals("一般", ((TextView) group.getChildAt(1)).getText().toString());

        // Radio button ids here are option indices, and the stored answer is the index plus one,
        // so checking 1 later submits 12=2.
        group.check(1);
        q.findViewById(R.id.btn_question_answer).performClick();
        // With only the choice answered, submitting is refused with a toast and nothing reaches
        // the server.
        waitUntil(() -> "请完成所有题后在提交！".equals(toast()));
        assertTrue(answers().isEmpty());

        // The image options are a nested list that needs its own layout; tapping position 1
        // answers B, giving 11=B.
        RecyclerView images = laidOut(row(q, rv, 1).findViewById(R.id.rv_answer_question_list_image));
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) row(q, rv, 3).findViewById(R.id.et_adapter_questionnaire_content)).setText("多放辣");
        q.findViewById(R.id.btn_question_answer).performClick();
        // On success the screen finishes first and then the success toast appears.
        waitUntil(q::isFinishing);
        waitUntil(() -> "提交成功".equals(toast()));
        List<JsonObject> sent = answers();
        assertEquals(3, sent.size());
        StringBuilder got = new StringBuilder();
        // Answers are joined as id=content; order is not checked, only that each expected pair is
        // present.
        for (JsonObject a : sent) got.append(a.get("appSurveyQuestionId").getAsString()).append('=').append(a.get("answerContent").getAsString()).append(';');
        for (String s : new String[]{"11=B;", "12=2;", "13=多放辣;"}) assertTrue(got.toString(), got.toString().contains(s));

        // Hands the list screen the answering screen's result; even with RESULT_CANCELED the list
        // reloads and shows the survey as done.
        shadowOf(l).receiveResult(q.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil(() -> "已完成".equals(text(row(l, R.id.rv_questionnaire_list, 0), R.id.tv_adapter_questionnaire_list_status)));
        assertFalse(((SwipeRefreshLayout) l.findViewById(R.id.swipe_questionnaire)).isRefreshing());
        row(l, R.id.rv_questionnaire_list, 0).performClick();
        // A completed survey opens nothing when tapped.
        assertEquals(null, shadowOf(l).getNextStartedActivity());
    }

    /** A row that showed one question and is bound to another (as on scrolling) shows and answers that one alone. */
    @Test
    public void aReboundQuestionRowAnswersTheQuestionItShows() {
        List<SurveyListBean.ListBean.QuestionListBean> qs = new ArrayList<>();
        // Two copies of survey 1's three questions give six, where positions 0/3, 1/4 and 2/5
        // share a question type.
        for (int n = 0; n < 2; n++) {
            for (JsonElement e : server.store().find("surveys", "surveyId", "1").getAsJsonArray("questionList")) {
                qs.add(new Gson().fromJson(e, SurveyListBean.ListBean.QuestionListBean.class));
            }
        }
        Activity host = open(QuestionnaireListActivity.class, null);
        // A bare RecyclerView gives the adapter a parent; holders are made and bound by hand to
        // mimic recycling.
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        QuestionnaireAnswerAdapter ad = new QuestionnaireAnswerAdapter(qs);
        rv.setAdapter(ad);

        BaseViewHolder images = ad.createViewHolder(rv, 1);
        ad.bindViewHolder(images, 0);
        ad.bindViewHolder(ad.createViewHolder(rv, 1), 3);
        // The same holder goes from question 0 to question 3, with another holder bound to 3 in
        // between.
        ad.bindViewHolder(images, 3);
        RecyclerView options = laidOut(images.getView(R.id.rv_answer_question_list_image));
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap reaches only the question the row shows now; question 0 stays unanswered.
        assertEquals("", qs.get(0).getAnswerContent());
        assertEquals("B", qs.get(3).getAnswerContent());

        BaseViewHolder choice = ad.createViewHolder(rv, 2);
        ad.bindViewHolder(choice, 1);
        RadioGroup group = choice.getView(R.id.login_radiogroup);
        group.check(1);
        // Rebinding must clear the earlier check and keep three options; checking 2 then answers
        // question 4 with "3" and leaves question 1 at "2".
        ad.bindViewHolder(choice, 4);
        assertEquals(3, group.getChildCount());
        assertEquals(-1, group.getCheckedRadioButtonId());
        group.check(2);
        assertEquals("2", qs.get(1).getAnswerContent());
        assertEquals("3", qs.get(4).getAnswerContent());

        BaseViewHolder typed = ad.createViewHolder(rv, 3);
        // The field is fetched once, before binding, so the same view is written through both
        // bindings.
        EditText field = typed.getView(R.id.et_adapter_questionnaire_content);
        ad.bindViewHolder(typed, 2);
        field.setText("多放辣");
        ad.bindViewHolder(typed, 5);
        // The new binding shows an empty field, and typing then changes question 5 only.
        assertEquals("", field.getText().toString());
        field.setText("少盐");
        assertEquals("多放辣", qs.get(2).getAnswerContent());
        assertEquals("少盐", qs.get(5).getAnswerContent());
    }
}
