/*
 * Bottom-anchored dialog that lists activity entries and lets the user mark one as chosen before
 * confirming. The item click handler keeps the choice in each bean's choose flag. The confirm
 * button then reads those flags back and reports each flagged bean to the caller's listener. The
 * list is held by reference, so the flags set here remain on the caller's beans after the dialog
 * closes.
 */
package com.zaldario.zhcf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zaldario.zhcf.R;
import com.zaldario.zhcf.core.bean.main.ActivityListBean;
import com.zaldario.zhcf.ui.activity.home.mealReservation.adapter.MealReservationActivityAdapter;

import java.util.ArrayList;

public class ActivityDialog extends Dialog {
    private Context mContext;
    private OnGetSelectedDataClickListener mListener;
    /**
     * Replaced by the caller's list in both constructors, so the empty default list never reaches
     * the adapter.
     */
    private ArrayList<ActivityListBean> activityListBeans = new ArrayList<>();
    /**
     * Stays empty when the three-argument constructor is used, which leaves the layout's own title
     * text in place.
     */
    private String title = "";

    public ActivityDialog(Context context, String title, ArrayList<ActivityListBean> activityListBeans, OnGetSelectedDataClickListener mListener) {
        super(context, R.style.myDialog_hideSoft);
        this.mContext = context;
        this.mListener = mListener;
        this.title = title;
        this.activityListBeans = activityListBeans;
    }

    public ActivityDialog(Context context, ArrayList<ActivityListBean> activityListBeans, OnGetSelectedDataClickListener mListener) {
        super(context, R.style.myDialog_hideSoft);
        this.mContext = context;
        this.mListener = mListener;
        this.activityListBeans = activityListBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The same style resource is used both for the dialog theme and for its window
            // animations.
            window.setWindowAnimations(R.style.myDialog_hideSoft);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    private void initView() {
        // Outside taps are ignored, so the dialog closes only through the cancel or confirm
        // button.
        setCanceledOnTouchOutside(false);
        RecyclerView rv_dailog_activity = findViewById(R.id.rv_dailog_activity);
        TextView tv_dialog_activity_title = findViewById(R.id.tv_dialog_activity_title);
        // A null or empty title skips this step and keeps the title from the layout.
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_activity_title.setText(title);
        }
        MealReservationActivityAdapter mealReservationActivityAdapter = new MealReservationActivityAdapter(activityListBeans);
        rv_dailog_activity.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_dailog_activity.setAdapter(mealReservationActivityAdapter);
        mealReservationActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps the choice to a single
                // item. For example, tapping position 2 after position 0 leaves only bean 2
                // flagged.
                for (ActivityListBean activityListBean : activityListBeans) {
                    activityListBean.setChoose(false);
                }
                ActivityListBean activityListBean = activityListBeans.get(position);
                activityListBean.setChoose(true);
                // A full refresh is needed because the previously chosen row changes as well as
                // the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener, but any flags set by taps
                // stay on the beans.
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Calls the listener once for each flagged bean. Taps leave at most one bean
                // flagged, but beans that were already flagged on arrival are reported too. If
                // nothing is flagged, the listener is not called at all.
                for (ActivityListBean activityListBean : activityListBeans) {
                    if (activityListBean.isChoose()) {
                        mListener.onGetSelectedData(activityListBean);
                    }
                }
            }
        });
    }

    public interface OnGetSelectedDataClickListener {
        void onGetSelectedData(ActivityListBean activityListBean);
    }
}
