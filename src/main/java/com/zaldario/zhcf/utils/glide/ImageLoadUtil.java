package com.zaldario.zhcf.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from a URL into an ImageView with Glide. The type picks the scaling:
 * 1 fit centre, 2 circle crop, anything else centre crop.
 */
public class ImageLoadUtil {

    public static void displayImage(String url, ImageView imageView, int type) {
        Glide.with(imageView.getContext()).load(url).apply(options(type)).into(imageView);
    }

    /**
     * Centre crop with the corners rounded by the given radius in pixels.
     */
    public static void displayCornerspImage(String url, ImageView imageView, int type, int radius) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))))
                .into(imageView);
    }

    private static RequestOptions options(int type) {
        switch (type) {
            case 1:
                return new RequestOptions().fitCenter();
            case 2:
                return RequestOptions.bitmapTransform(new CircleCrop());
            default:
                return new RequestOptions().centerCrop();
        }
    }
}
