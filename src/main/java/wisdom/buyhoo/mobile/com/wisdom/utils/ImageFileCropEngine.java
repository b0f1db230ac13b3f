/*
 * Performs the picture library's crop step in place: it decodes the source, cuts out the centre
 * square, scales it down to at most 800 px and writes it as JPEG to the destination. It then
 * reports straight to the fragment's onActivityResult with the request code, either RESULT_OK with
 * size and aspect extras or a crop error carrying the exception.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop step without a crop screen (uCrop is not to be had): the picture is cut
 * to its centre square, scaled to at most 800 px, written to the destination and handed back as
 * the crop result.
 */
public class ImageFileCropEngine implements CropFileEngine {
    private static final int MAX_SIDE = 800;

    public ImageFileCropEngine(Context context) {
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Runs outside the try, so a fragment with no context throws here instead of reporting a
        // crop error.
        Context context = fragment.requireContext();
        Intent data = new Intent();
        try {
            Bitmap source;
            try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                // A stream that cannot be decoded gives null, and the NullPointerException on the
                // next line becomes a crop error.
                source = BitmapFactory.decodeStream(in);
            }
            int side = Math.min(source.getWidth(), source.getHeight());
            // For 1200 x 1600, the side is 1200 and the square starts at x 0, y 200.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            // That square is scaled down to 800 px, while a 600 px square keeps its size.
            int out = Math.min(side, MAX_SIDE);
            Bitmap result = Bitmap.createScaledBitmap(square, out, out, true);
            try (OutputStream os = context.getContentResolver().openOutputStream(destinationUri)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, out)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, out)
                    .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            // Delivered synchronously on the calling thread, as if a crop screen had returned.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
        }
    }
}
