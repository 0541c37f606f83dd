/*
 * Compares a server-provided version number with the installed app's version code and, when the
 * server's is higher, shows a SimpleUpdateFragment dialog. The dialog gets its status through the
 * constructor and a VersionInfo built by initGoData through its arguments Bundle. The version
 * comes either from a VersionBean passed to the constructor or from JSON fetched by getVersion,
 * whose callback switches to the UI thread before showing the dialog. The activity kept from the
 * constructor supplies resources, the UI thread and the fragment manager.
 */
package com.zaldario.zhcf.utils.update;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.zaldario.zhcf.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UpdateUtis {

    /**
     * Set only when the constructor receives a live activity. Every other method dereferences it,
     * so they need that case.
     */
    private Activity mActivity;

    /**
     * With server version 5 and installed version 4 the dialog shows at once, while 4 against 4
     * does nothing. newVersionBean must not be null.
     */
    public UpdateUtis(Activity mActivity, VersionBean newVersionBean) {
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        this.mActivity = mActivity;

        /**
         * 判断服务器上的versionCode 和 当前app的VersionCode
         */
        int LocalVersionCode = AppUtils.getAppVersionCode();
        if (newVersionBean.getVersion() > LocalVersionCode) {
            startUpdate(newVersionBean.getStatus(), newVersionBean.getMessage(), newVersionBean.getOpenUrl());
        }
    }

    public void startUpdate(String status, String message, String url) {
        // The cast below throws ClassCastException unless the activity is a FragmentActivity.
        SimpleUpdateFragment updateDialogFragment = new SimpleUpdateFragment(status);

        Bundle bundle = new Bundle();
        // 10010 becomes the VersionInfo view style. putSerializable stores it under
        // BaseUpdateDialogFragment.INTENT_KEY, which requires VersionInfo to be Serializable.
        bundle.putSerializable(BaseUpdateDialogFragment.INTENT_KEY, initGoData(10010, message, url));
        updateDialogFragment.setArguments(bundle);
        updateDialogFragment.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "tag");
    }

    /**
     * The title is the app name string resource. mustup is always false here, whatever status the
     * caller has.
     */
    public VersionInfo initGoData(int vewType, String newVersionContent, String url) {
        VersionInfo mVersionInfo = new VersionInfo();
        mVersionInfo.setTitle(mActivity.getResources().getString(R.string.app_name));
        mVersionInfo.setContent(newVersionContent);
        mVersionInfo.setMustup(false);
        mVersionInfo.setUrl(url);
        mVersionInfo.setViewStyle(vewType);
        return mVersionInfo;
    }


    public void getVersion() {
        try {
            // Any exception thrown while enqueuing is printed and swallowed. Nothing is returned,
            // so the only visible result is a possible dialog.
            OkhttpUtils.getAsync("https://update.example/api/zhihuichufang-api/http://test.example/api/zhihuichufang-api/app/version/list", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Non-2xx responses are ignored (their body is only closed), as are network
                    // failures, since onFailure is empty.
                    if (response.isSuccessful()) {

                        try {
                            Gson gson = new Gson();
                            // string() reads the whole body into memory. Malformed JSON, or an
                            // empty body that leaves newVersionBean null, ends in the catch and is
                            // only printed.
                            String jsonData = response.body().string();
                            VersionBean newVersionBean = gson.fromJson(jsonData, VersionBean.class);
                            int LocalVersionCode = AppUtils.getAppVersionCode();
                            if (newVersionBean.getVersion() > LocalVersionCode) {
                                // onResponse runs on an OkHttp thread; the dialog is shown on the main one.
                                mActivity.runOnUiThread(() -> startUpdate(newVersionBean.getStatus(), newVersionBean.getMessage(), newVersionBean.getOpenUrl()));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Runs after parsing even when parsing failed, so the connection is released
                    // on every response.
                    response.close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
