/*
 * AsyncTask that computes a duration string for a video URL on a background thread through
 * CommonUtils.getMediaPlayerTimeStr, then shows that string in the TextView passed to the
 * constructor.
 */
package com.zaldario.zhcf.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

/**
 * 获取视频时长
 */

public class VideoTimeAsyncTask extends AsyncTask<String, String, String> {

    private final String TAG = "TestAsyncTask";

    private TextView textView;

    private String resourceUrl = "";

    /**
     * Passed to CommonUtils.getMediaPlayerTimeStr and held for as long as the task object lives.
     */
    private Context mContext;

    /**
     * textView：视频时长text
     */
    public VideoTimeAsyncTask(TextView textView, Context c, String url) {

        this.textView = textView;

        resourceUrl = url;

        mContext = c;

    }

    /**
     * 耗时方法执行之前，UI显示操作
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * 后台任务
     */
    @Override
    protected String doInBackground(String... params) {

        // Off the main thread so probing the media does not block the UI; execute's arguments are
        // ignored in favor of the constructor's URL.
        return CommonUtils.getMediaPlayerTimeStr(resourceUrl, mContext);

    }

    /**
     * 耗时任务之后，UI的操作，不是必须重写的
     */
    @Override
    protected void onPostExecute(String s) {

        // Runs on the UI thread, showing the string exactly as returned.
        textView.setText(s);
    }

    /**
     * 执行UI更新操作
     */
    @Override
    protected void onProgressUpdate(String... values) {

    }

    /**
     * 当异步耗时操作被取消的时候，回调
     * 不是必须重写的
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
