/*
 * Banner adapter that shows one image per URL string: each page is a bare ImageView created in
 * code, and binding loads that page's URL into it through ImageLoadUtil.
 */
package com.zaldario.zhcf.ui.adapter.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldario.zhcf.utils.glide.ImageLoadUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * description: 首页banner   适配器
 */
public class BannerImagesAdapter extends BannerAdapter<String, BannerImagesAdapter.BannerViewHolder> {

    public BannerImagesAdapter(ArrayList<String> images) {
        super(images);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes each page fill the banner's page area, and
        // CENTER_CROP scales the image to cover it, trimming overflow instead of leaving empty
        // bands.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String imgUrl, int position, int size) {
        // Only the URL decides what a page shows; position and size are not used.
        ImageLoadUtil.displayImage(imgUrl, holder.imageView, 3);
    }

    /**
     * Keeps a typed reference to the ImageView so onBindView reaches it without a view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
