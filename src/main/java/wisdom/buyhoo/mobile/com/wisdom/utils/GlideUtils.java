/*
 * Loads pictures into image views with Glide, centre-cropped and then given rounded corners, and
 * falls back to a default picture on error. The transformation class builds its equality, hash and
 * disk cache key from its radius, which is how Glide tells its outputs apart in its caches.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * Pictures with rounded corners.
 */
public class GlideUtils {
    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    /**
     * Loads url centre-cropped with corners of radius px; the default picture when it fails.
     */
    public void LoadContextRoundBitmap(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .transform(new GlideRoundTransform(context, radius))
                .error(R.mipmap.ic_default_img)
                .into(imageView);
    }

    /**
     * Centre crop, then round the corners by radius px.
     */
    public static class GlideRoundTransform extends BitmapTransformation {
        private final int radius;

        public GlideRoundTransform(Context context, int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            // Cropping first puts the rounded corners on the final bounds; rounding first would
            // let the crop cut them off.
            return TransformationUtils.roundedCorners(pool, cropped, radius);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The radius is part of the key, so pictures rounded by 8 px and by 12 px are cached
            // apart; change this together with equals and hashCode.
            messageDigest.update(("GlideRoundTransform" + radius).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Two transforms with the same radius are equal, which lets Glide reuse a cached
            // result for either.
            return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return 31 * GlideRoundTransform.class.hashCode() + radius;
        }
    }
}
