/*
 * Contract for objects that can produce a Bitmap using a given Context.
 */
package wisdom.buyhoo.mobile.com.wisdom.view;

import android.content.Context;
import android.graphics.Bitmap;

public interface AsyncImage {

    public Bitmap getBitmap(Context context);

}
