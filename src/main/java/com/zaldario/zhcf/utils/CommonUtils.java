package com.zaldario.zhcf.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldario.zhcf.R;

import org.joda.time.LocalDate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: network state, date and money texts, status names and small view set-ups.
 * Dates travel as "yyyy-MM-dd" and date-times as "yyyy-MM-dd HH:mm:ss".
 */
public class CommonUtils {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[e:([0-9a-fA-F]{5,6})]");

    private static Context context;

    /**
     * Set once by App.onCreate.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The millisecond of the current second, 0-999.
     */
    public static int getMillisecond() {
        return Calendar.getInstance().get(Calendar.MILLISECOND);
    }

    /**
     * Two decimals, half up: 12.5 gives "12.50".
     */
    public static String Decimal2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String exchangeTime(long millis) {
        return format(YMD_HMS, new Date(millis));
    }

    public static String exchangeTimeYMD(long millis) {
        return format(YMD, new Date(millis));
    }

    public static String getDateYearMonthDay(Date date) {
        return format(YMD, date);
    }

    public static String getDateYMDHMS(Date date) {
        return format(YMD_HMS, date);
    }

    public static String yearAndMonthAndDay(long millis) {
        return format("yyyy年MM月dd日", new Date(millis));
    }

    public static String yearAndMonthAndDay_(long millis) {
        return format(YMD, new Date(millis));
    }

    public static String getNowYMD() {
        return format(YMD, new Date());
    }

    public static String getNowYMDHMS() {
        return format(YMD_HMS, new Date());
    }

    /**
     * The weekday of a "yyyy-MM-dd" date, e.g. "星期一"; "" when the text is no date.
     */
    public static String dateToWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(YMD, date));
            return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static String getWeekStr(LocalDate date) {
        // Joda counts Monday as 1 and Sunday as 7.
        return WEEK[date.getDayOfWeek() % 7];
    }

    public static boolean isToday(LocalDate date) {
        return date != null && date.equals(LocalDate.now());
    }

    /**
     * True when the day {@code date} is not after the day {@code now} (both "yyyy-MM-dd").
     */
    public static boolean compareData(String now, String date) {
        try {
            return !parse(YMD, date).after(parse(YMD, now));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * True when both texts name the same day.
     */
    public static boolean todayData(String now, String date) {
        try {
            return parse(YMD, date).equals(parse(YMD, now));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * True when the date-time {@code other} is not after {@code now} (both "yyyy-MM-dd HH:mm:ss"),
     * that is, when it has passed.
     */
    public static boolean compareDataHms(String now, String other) {
        try {
            return !parse(YMD_HMS, other).after(parse(YMD_HMS, now));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * True when the day of {@code millis} is before today.
     */
    public static boolean compareMillionsTimeNowDay(long millis) {
        return exchangeTimeYMD(millis).compareTo(getNowYMD()) < 0;
    }

    /**
     * The hour of the day, 0-23.
     */
    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteTime() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * The meal of a use type: 0 breakfast, 1 lunch, 2 supper.
     */
    public static String statusEatStr(int useType) {
        switch (useType) {
            case 0:
                return "早餐";
            case 1:
                return "午餐";
            case 2:
                return "晚餐";
            default:
                return "";
        }
    }

    public static int statusEatCode(String meal) {
        if ("午餐".equals(meal)) {
            return 1;
        } else if ("晚餐".equals(meal)) {
            return 2;
        }
        return 0;
    }

    /**
     * The time by which a meal of the use type is served.
     */
    public static String statusEatEndtime(int useType) {
        switch (useType) {
            case 0:
                return "09:00";
            case 1:
                return "13:30";
            case 2:
                return "19:30";
            default:
                return "";
        }
    }

    /**
     * 0 staff, 1 temporary, 2 activity booking.
     */
    public static String reserveTypeStr(int reserveType) {
        switch (reserveType) {
            case 0:
                return "员工预约";
            case 1:
                return "临时预约";
            case 2:
                return "活动预约";
            default:
                return "";
        }
    }

    /**
     * The state of a booking.
     */
    public static String statusStr(int state) {
        switch (state) {
            case 0:
                return "待审核";
            case 1:
                return "预约成功";
            case 2:
                return "已用餐";
            case 3:
                return "已取消";
            case 4:
                return "未通过";
            default:
                return "";
        }
    }

    /**
     * The state of an order; 7 is an unpaid order whose time has passed.
     */
    public static String statusOrderStr(int state) {
        switch (state) {
            case 0:
                return "待支付";
            case 1:
                return "待取餐";
            case 2:
                return "已完成";
            case 3:
                return "已退款";
            case 4:
                return "退款中";
            case 5:
                return "已取消";
            case 7:
                return "已过期";
            default:
                return "";
        }
    }

    public static void setSwiSelectColor(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF2D2D"), Color.parseColor("#FFA64D"));
    }

    /**
     * Shows the hint in the adapter's empty view; type 0 is the order list, 2 the bookings.
     */
    public static void setEmptyView(Activity activity, int type, String hint, BaseQuickAdapter<?, ?> adapter) {
        if (activity == null) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty_hint)).setText(hint);
        adapter.setEmptyView(view);
    }

    public static void setHtmlText(TextView textView, String html) {
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    /**
     * Text for the server: each emoji (a character outside the basic plane) becomes "[e:hex]".
     */
    public static String encodeEmoji(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                sb.append("[e:").append(Integer.toHexString(cp)).append(']');
            } else {
                sb.append((char) cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * Text from the server, with the emoji that encodeEmoji encoded turned back.
     */
    public static CharSequence getEmoji(Context context, String text) {
        if (text == null) {
            return "";
        }
        Matcher m = EMOJI_CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int cp = Integer.parseInt(m.group(1), 16);
            String replacement = Character.isValidCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static void callPhone(String phone, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * The first frame of a network video, or null when it cannot be read.
     */
    public static Bitmap getNetVideosBitmap(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The length of a network video as "mm:ss" ("00:00" when it cannot be read).
     */
    public static String getMediaPlayerTimeStr(String url, Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long millis = 0;
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            millis = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            millis = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
