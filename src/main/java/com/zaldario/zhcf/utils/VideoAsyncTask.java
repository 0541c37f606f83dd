/*
 * AsyncTask that fetches a still image for a video URL on a background thread through
 * CommonUtils.getNetVideosBitmap and, back on the UI thread, sets it on the ImageView given at
 * construction.
 */
package com.zaldario.zhcf.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 获取网络视频图片
 */
public class VideoAsyncTask extends AsyncTask<Bitmap, Bitmap, Bitmap> {

    private final String TAG = "TestAsyncTask";

    private ImageView imageView;

    private String resourceUrl = "";

    /**
     * ImageView：显示视频图片，通过调用setImageBitmap()方法设置图片
     */
    public VideoAsyncTask(ImageView iv, String url) {

        imageView = iv;

        resourceUrl = url;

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
    protected Bitmap doInBackground(Bitmap... bitmap) {

        // Runs off the main thread so the network fetch cannot block the UI; the arguments passed
        // to execute are ignored in favor of resourceUrl.
        return CommonUtils.getNetVideosBitmap(resourceUrl);

    }

    /**
     * 耗时任务之后，UI的操作，不是必须重写的
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {

        // Runs on the UI thread, where touching the ImageView is allowed; the bitmap is set
        // exactly as the fetch returned it.
        imageView.setImageBitmap(bitmap);

    }

    /**
     * 执行UI更新操作
     */
    @Override
    protected void onProgressUpdate(Bitmap... values) {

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
