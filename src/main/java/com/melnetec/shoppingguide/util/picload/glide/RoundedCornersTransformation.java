/*
 * Glide calls transform with each decoded bitmap. The source is drawn through a clamped shader
 * into a new bitmap of the same size, as a rounded rectangle inset by the margin. For TOP or
 * BOTTOM, a square-cornered band is then painted over the opposite edge, so only one pair of
 * corners stays round. getId builds Glide's key from the three settings, so results made with
 * different settings are cached apart.
 */
package com.melnetec.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds a picture's corners, within a margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    /**
     * Used directly as both the x and y corner radius in bitmap pixels; no density scaling is
     * applied here.
     */
    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(Glide.get(context).getBitmapPool());
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The result has the source's size. A new ARGB_8888 bitmap starts fully transparent, so
        // the margin and the cut corners stay see-through.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // For example, a 200x100 source with margin 10 gets its shape drawn in the box from
        // (10,10) to (190,90).
        float right = source.getWidth() - margin;
        float bottom = source.getHeight() - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // The band covers the last radius pixels above the inset bottom and squares off the
            // lower corners. With radius 20 and bottom 90 it spans y 70 to 90, which leaves only
            // the top corners round.
            canvas.drawRect(new RectF(margin, bottom - radius, right, bottom), paint);
        } else if (cornerType == CornerType.BOTTOM) {
            // This is the mirror case: a band from the inset top down by radius squares off the
            // upper corners.
            canvas.drawRect(new RectF(margin, margin, right, margin + radius), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(" + radius + "," + margin + "," + cornerType + ")";
    }
}
