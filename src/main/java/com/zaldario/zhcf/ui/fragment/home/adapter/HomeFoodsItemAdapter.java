/*
 * Banner adapter that takes one string per page and builds every page by inflating the
 * adapter_home_foods_item layout, wrapping the inflated root in a holder.
 */
package com.zaldario.zhcf.ui.fragment.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldario.zhcf.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * 首页食材列表Item适配器
 */

public class HomeFoodsItemAdapter extends BannerAdapter<String, HomeFoodsItemAdapter.BannerViewHolder> {
    public HomeFoodsItemAdapter(ArrayList<String> images) {
        super(images);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // attachToRoot is false because the banner's RecyclerView adds the returned view itself;
        // passing parent still applies the layout's own layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_foods_item, parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String imgUrl, int position, int size) {

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View view;

        /**
         * Stores the inflated root as view, giving binding code one handle for reaching the
         * layout's child views.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
