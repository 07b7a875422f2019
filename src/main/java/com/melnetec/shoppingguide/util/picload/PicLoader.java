/*
 * Both methods hand the URL to Glide, bound to the application context rather than the caller's,
 * and load the result into the view. The rounded variant also applies a
 * RoundedCornersTransformation built from the given radius, margin and corner type.
 */
package com.melnetec.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnetec.shoppingguide.util.picload.glide.RoundedCornersTransformation;

/**
 * Loads pictures from their address into image views.
 */
public class PicLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The application context ties the request to the app's lifetime rather than to an
        // activity's.
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }

    public static void loadRoundedImage(Context context, int radius, int margin, RoundedCornersTransformation.CornerType cornerType,
                                        String url, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url)
                .bitmapTransform(new RoundedCornersTransformation(context, radius, margin, cornerType)).into(imageView);
    }
}
