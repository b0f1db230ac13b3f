/*
 * Implements the picture library's image loading through Glide, using one shared stateless
 * instance. Every method first runs the library's context check and does nothing when that check
 * fails, so no request is started for a context it rejects.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector's picture loader, on Glide.
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    private static boolean usable(Context context) {
        return ActivityCompatHelper.assertValidRequest(context);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (usable(context)) {
            // Caps the decoded size at maxWidth x maxHeight instead of the view's size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            // asBitmap shows only the first frame of an animated picture; covers are decoded at
            // 180 px square and centre-cropped.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            // Grid cells are decoded at 200 px square and centre-cropped.
            Glide.with(context).load(url).override(200, 200)
                    .apply(new RequestOptions().centerCrop()).into(imageView);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        if (usable(context)) {
            // Pauses or resumes every Glide request tied to this context.
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (usable(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
